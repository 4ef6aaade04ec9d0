/*
 * Pairs a province code and name with a city code and name; only provinceName can be reassigned
 * after construction.
 */
package com.rentetec.xkapp.config.http.bean.common

data class AddressModel(
    val provinceCode: Int,
    var provinceName: String,
    val cityCode: Int,
    val cityName: String
)
