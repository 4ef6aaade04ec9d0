/*
 * Pairs a city code and name with a mutable selected flag, defaulting false.
 */
package com.rentetec.xkapp.model

data class StoreCity(
    val cityCode: Int,
    val cityName : String,
    var selected: Boolean = false
)
