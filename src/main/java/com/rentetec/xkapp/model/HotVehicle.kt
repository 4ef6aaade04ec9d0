/*
 * Wraps a list of BannerBean entries, which starts empty when no list is given.
 */
package com.rentetec.xkapp.model

data class HotVehicle(
    val dataList: ArrayList<BannerBean> = ArrayList()
)
