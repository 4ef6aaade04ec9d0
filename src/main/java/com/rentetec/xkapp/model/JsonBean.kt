package com.rentetec.xkapp.model

/**
 * A province of assets/province.json with its cities and each city's areas; pickerViewText is
 * the name a picker shows.
 */
data class JsonBean(
    val name: String = "",
    val cityList: List<CityBean> = listOf()
) {
    val pickerViewText: String get() = name

    data class CityBean(
        val name: String = "",
        val area: List<String> = listOf()
    )
}
