/*
 * Smaller form of a car series that pairs its id with its name.
 */
package com.rentetec.xkapp.config.http.bean.shop

data class CarSortModel(
    val carSeriesId: String,
    val carSeriesName: String
)
