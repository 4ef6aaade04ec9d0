/*
 * Immutable holder grouping a mobile number, a verify code and an audience string together.
 */
package com.rentetec.xkapp.model.body

data class LoginBody (
    val mobile: String,
    val verifyCode: String,
    val audience: String
)
