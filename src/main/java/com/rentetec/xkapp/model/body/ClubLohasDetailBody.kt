/*
 * Request by integer id; fmToken defaults to an empty string and stays reassignable.
 */
package com.rentetec.xkapp.model.body

data class ClubLohasDetailBody(
        val id: Int,
        var fmToken: String = ""
)
