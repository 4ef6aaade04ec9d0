/*
 * Mobile must be supplied, while randStr and ticket default to empty strings.
 */
package com.rentetec.xkapp.model.body

data class SendSMSForLoginBody(
    val mobile: String, val randStr: String="", val ticket: String=""
)
