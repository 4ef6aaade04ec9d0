/*
 * Bundles loading-indicator options: hidden, dismissed at end, cancellable and "加载中" text by
 * default.
 */
package com.rentetec.xkapp.model

data class LoadingConfig(
    val show: Boolean = false,
    val dismissWhenEnd: Boolean = true,
    val loadingText: String = "加载中",
    val loadingCancellable: Boolean = true,
)
