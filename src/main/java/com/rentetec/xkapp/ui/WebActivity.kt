package com.rentetec.xkapp.ui

import android.os.Bundle

/**
 * Each getter reads viewModel.state first. If the value is missing, it reads the intent extra and
 * stores it in state. A null extra is not stored, so the intent is read again on the next call.
 */
val WebActivity.mBundle: Bundle?
            get() {
                return viewModel.state.get<Bundle>("INTENT_TAG_BUNDLE")
                    ?: run {
                        val bundle = intent.getBundleExtra("INTENT_TAG_BUNDLE")
                        if (null != bundle) {
                            viewModel.state.set("INTENT_TAG_BUNDLE", bundle)
                        }
                        bundle
                    }
            }

val WebActivity.mUrl: String?
            get() {
                return viewModel.state.get<String>("INTENT_TAG_URL")
                    ?: run {
                        val url = intent.getStringExtra("INTENT_TAG_URL")
                        if (null != url) {
                            viewModel.state.set("INTENT_TAG_URL", url)
                        }
                        url
                    }
            }

val WebActivity.mAction: String?
            get() {
                return viewModel.state.get<String>("INTENT_TAG_ACTION")
                    ?: run {
                        val action = intent.getStringExtra("INTENT_TAG_ACTION")
                        if (null != action) {
                            viewModel.state.set("INTENT_TAG_ACTION", action)
                        }
                        action
                    }
            }
