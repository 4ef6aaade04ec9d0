/*
 * Pairs an integer result code with one Signin record, which cannot be null.
 */
package com.rentetec.xkapp.config.http.bean.mine

data class BGetSignInfo(
    val result: Int,
    val signin: Signin
)
