/*
 * Holds one banner's name, its mutable fileUrl and the routing fields pagePath, types and sonType.
 */
package com.rentetec.xkapp.model

data class FlutterHotActivityBannerBean(
    //路由参数
    val id: Int,
    val bannerName: String,

    var fileUrl: String,
    //flutter参数
    val pagePath: String,
    //根据type 判断跳转routetype
    val types: Int,
    //路由页面类型
    val sonType: String
)
