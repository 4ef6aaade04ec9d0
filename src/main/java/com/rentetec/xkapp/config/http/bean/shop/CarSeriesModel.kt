/*
 * Describes a car series by id, name, intro, price and image strings, where only coverImg may be
 * null.
 */
package com.rentetec.xkapp.config.http.bean.shop

data class CarSeriesModel(
    val carSeriesId: String,
    val carSeriesImg: String,
    val carSeriesIntro: String,
    val carSeriesName: String,
    val carSeriesPrice: String,
    val coverImg: String?
)
