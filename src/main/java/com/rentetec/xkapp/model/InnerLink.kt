/*
 * Holds the route fields parm, pagePath and types, plus separate link and content strings.
 */
package com.rentetec.xkapp.model

data class InnerLink(
    //跳转路由的参数
    val parm: String,
    //跳转路由的path
    val pagePath: String,
    //跳转路由type
    val types: Int,
    val link: String,
    val content: String
)
