package com.rentetec.xkapp.model.body

import java.io.Serializable

//经销商bean
data class DealerBody(
    val factory: Int, //车厂ID
    val cityId: Int, //城市ID
    val carSeriesId: Int, //品牌ID
    val seriesId: Int, //车系ID
) : Serializable
