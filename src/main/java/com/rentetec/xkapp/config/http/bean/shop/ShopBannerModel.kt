/*
 * Immutable value holder for one shop banner's cover, link, date range, ordering and status
 * fields.
 */
package com.rentetec.xkapp.config.http.bean.shop

data class ShopBannerModel(
        val cd: Int,
        val cover: String,
        val ct: Long,
        val edate: Int,
        val id: Int,
        val link: String,
        val model: String,
        val sdate: Int,
        val seq: Int,
        val status: Int,
        val types: Int,
        val modelid: Int
)
