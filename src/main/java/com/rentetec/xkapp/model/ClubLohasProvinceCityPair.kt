package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * 省份+城市配对数据
 * @param province 选中的省份（含行政编码）
 * @param city 选中的城市（含行政编码）
 */
data class ClubLohasProvinceCityPair(
    val province: ClubLohasProvinceCity,
    val city: ClubLohasProvinceCity
) : Serializable
