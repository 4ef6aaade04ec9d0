/*
 * Holds a duration, a signed flag and the list of Value entries.
 */
package com.rentetec.xkapp.config.http.bean.mine

data class Signin(
    val duration: Int,
    val signed: Boolean,
    val values: List<Value>
)
