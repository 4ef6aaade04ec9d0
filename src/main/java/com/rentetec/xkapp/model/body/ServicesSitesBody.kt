/*
 * Holds three required, read-only strings: a city, a city id kept as text, and a province.
 */
package com.rentetec.xkapp.model.body

data class ServicesSitesBody(
    val city: String,
    val cityId: String,
    val province: String
)
