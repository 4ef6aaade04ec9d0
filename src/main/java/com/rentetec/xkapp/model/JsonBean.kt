package com.rentetec.xkapp.model

/**
 * One province of assets/province.json, as the city pickers read it: its cities, each with its
 * areas.
 */
data class JsonBean(
    val name: String = "",
    val cityList: List<CityBean> = listOf()
) {
    /** The text the option picker shows for this province. */
    val pickerViewText: String
        get() = name

    override fun toString(): String = name

    data class CityBean(
        val name: String = "",
        val area: List<String> = listOf()
    )
}
