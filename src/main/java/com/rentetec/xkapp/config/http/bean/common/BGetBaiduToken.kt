/*
 * Holds a single baiduToken string next to an integer result code.
 */
package com.rentetec.xkapp.config.http.bean.common

data class BGetBaiduToken(
    val baiduToken: String,
    val result: Int

)
