/*
 * One entry of the Signin values list, pairing a day string with an integer value.
 */
package com.rentetec.xkapp.config.http.bean.mine

data class Value(
    val day: String,
    val value: Int
)
