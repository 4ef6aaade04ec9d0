/*
 * Holds a city, its province and a mutable selection flag.
 */
package com.rentetec.xkapp.model

data class IsCity(
    val city: String,
    val province: String,
    var selected: Boolean
)
