/*
 * Forwards page-start, page-end and event calls to StatService only after the user has agreed to
 * the privacy terms. Before that, every call is dropped without notice.
 */
package com.rentetec.xkapp.utils

import android.content.Context

import com.baidu.mobstat.StatService
import com.rentetec.xkapp.kv.AppKV

class BaiduStatisticsUtils {
    companion object {

        fun onPageStart(context: Context, info: String) {
            if (AppKV.instance.isPrivacyAgreed)
                StatService.onPageStart(context, info)
        }

        fun onPageEnd(context: Context, info: String) {
            if (AppKV.instance.isPrivacyAgreed)
                StatService.onPageEnd(context, info)
        }

        /**
         * count defaults to 1 when the caller leaves it out.
         */
        fun onEvent(context: Context, info: String, info2: String, count: Int = 1) {
            if (AppKV.instance.isPrivacyAgreed)
                StatService.onEvent(context, info, info2, count)
        }
    }
}
