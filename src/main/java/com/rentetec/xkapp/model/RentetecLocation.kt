/*
 * Pairs a province and city name with latitude and longitude as doubles.
 */
package com.rentetec.xkapp.model

data class RentetecLocation(
    val province: String,
    val city: String,
    val lat: Double,
    val lng: Double
)
