/*
 * Receives Baidu location fixes and logs every fix. A fix is forwarded to the optional
 * onReceiveLocation callback only if it has both a province and a city. The callback stays null
 * until a caller assigns it.
 */
package com.rentetec.xkapp.config.map

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.utils.LogUtil

/**
 * @describe 百度定位监听
 */
class BaiduLocationListener : BDAbstractLocationListener() {

    var onReceiveLocation : ((BDLocation) -> Unit)? = null

    override fun onReceiveLocation(location: BDLocation?) {
        location?.run {

            val latitude = location.latitude.setEmptyToZero()
            val longitude = location.longitude.setEmptyToZero()
            val coorType = location.coorType.setEmptyToBlank()
            val errorCode = location.locType.setEmptyToZero()

            // Fixes without a province or city are not forwarded, though they are still logged
            // below.
            if (!location.province.isNullOrEmpty() && !location.city.isNullOrEmpty()) {
                onReceiveLocation?.invoke(location)
            }

            // locType 62 is logged as a failed fix. Any other code logs the coordinate type, city
            // and coordinates.
            when (errorCode) {
                62 -> LogUtil.e("onReceiveLocation: 定位失败")
                else -> LogUtil.e("$coorType ${location.city} --- $latitude -- $longitude")
            }
        } ?: LogUtil.e("onReceiveLocation: 定位失败")
    }
}
