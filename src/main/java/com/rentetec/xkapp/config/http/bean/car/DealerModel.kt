/*
 * Immutable record of six strings; lat and lon are kept as text, not numbers.
 */
package com.rentetec.xkapp.config.http.bean.car

data class DealerModel(
    val addr: String,
    val code: String,
    val lat: String,
    val lon: String,
    val mobile: String,
    val name: String
)
