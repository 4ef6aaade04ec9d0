package com.rentetec.xkapp.model

import com.contrarywind.interfaces.IPickerViewData

/**
 * A province of assets/province.json with its cities and each city's areas; pickerViewText is
 * the name a picker shows.
 */
data class JsonBean(
    val name: String = "",
    val cityList: List<CityBean> = listOf()
) : IPickerViewData {
    override fun getPickerViewText(): String = name

    data class CityBean(
        val name: String = "",
        val area: List<String> = listOf()
    )
}
