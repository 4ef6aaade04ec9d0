/*
 * Holds one banner entry; only fileUrl is var, so it can be reassigned.
 */
package com.rentetec.xkapp.model

data class BannerBean(
    val id: Int,
    val bannerName: String,
    var fileUrl: String,
    val pagePath: String,
    val types: Int
)
