/*
 * Wraps a list of ShopBannerModel items with date, result and types fields.
 */
package com.rentetec.xkapp.config.http.bean.shop

data class BLoadBannerList(
    val date: String,
    val list: List<ShopBannerModel>,
    val result: Int,
    val types: Int
)
