/*
 * Holds a token string and a msg string alongside an integer result code.
 */
package com.rentetec.xkapp.config.http.bean.common

data class BGetToken(
    val msg: String,
    val result: Int,
    val token: String
)
