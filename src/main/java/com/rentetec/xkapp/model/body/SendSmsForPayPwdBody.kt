/*
 * Holds a single required, non-null mobile string that cannot be reassigned.
 */
package com.rentetec.xkapp.model.body

data class SendSmsForPayPwdBody(
    val mobile: String
)
