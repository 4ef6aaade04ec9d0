package com.rentetec.xkapp.config.map

import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.Utils

/**
 * The last position fix of the app-wide location client. Stays null until the first fix that has
 * a province and a city (see BaiduLocationListener).
 */
val ldLocation = MutableLiveData<BDLocation>()

/**
 * The app-wide Baidu location client: screens call start() once location is allowed, and each
 * fix is posted to ldLocation. Created on first use, which comes after privacy consent.
 */
val locationClient: LocationClient by lazy {
    LocationClient(Utils.getApp()).apply {
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        option.setOpenGps(true)
        // bd09ll: Baidu latitude/longitude, the type App sets for the map SDK.
        option.setCoorType("bd09ll")
        option.setIsNeedAddress(true)
        option.isOnceLocation = true
        setLocOption(option)
        registerLocationListener(BaiduLocationListener().apply {
            onReceiveLocation = { ldLocation.postValue(it) }
        })
    }
}
