/*
 * Fetches the vehicle series list through requestData as a View extension, with a plain-function
 * form under its own JVM name; a null result reaches the callback as an empty list.
 */
package com.rentetec.xkapp.api.request

import android.view.View
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.common.requestData
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.FactoryBody

fun View.getVehicleType(callback: (ArrayList<VehicleSeries>) -> Unit) {
    requestData({ apiService.getVehicleSeries(FactoryBody()) }) {
        callback(it ?: arrayListOf())
    }
}

/** Plain-call form, getVehicleType(view) for view.getVehicleType(). */
@JvmName("getVehicleTypeOf") fun getVehicleType(view: View, callback: (ArrayList<VehicleSeries>) -> Unit) = view.getVehicleType(callback)
