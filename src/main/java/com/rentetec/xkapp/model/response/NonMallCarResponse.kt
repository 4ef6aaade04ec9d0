package com.rentetec.xkapp.model.response

import java.io.Serializable

/**
 * Description: 非官网购买车系列表
 */
data class NonMallCarResponse(
    val carSeriesId: String,
    val cover: String,
    val dcsModelCode: String,
    val dcsModelName: String,
    val modelShowName: String,
    val seriesName: String,
    val sideCover: String,
    val zhbModelId: String,
    val zhbModelName: String,
    var selected: Boolean
) : Serializable
