/*
 * Mutable registration values that default to empty strings and sex 0.
 */
package com.rentetec.xkapp.model

data class ClubLohasRegisterUser(
    var name: String = "",
    var sex: Int = 0,
    var phone: String = ""
)
