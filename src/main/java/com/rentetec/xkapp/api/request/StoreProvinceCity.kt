/*
 * Fetches store provinces for a factory, and store cities for a factory and province, as View
 * extensions that pass the API call to requestData and forward its result to a callback.
 */
package com.rentetec.xkapp.api.request

import android.view.View
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.common.requestData
import com.rentetec.xkapp.model.StoreCity
import com.rentetec.xkapp.model.StoreProvince
import com.rentetec.xkapp.model.body.FactoryBody
import com.rentetec.xkapp.model.body.FactoryProvinceBody

fun View.getStoreProvince(factory: Int, callback: (ArrayList<StoreProvince>) -> Unit) {
    requestData({ apiService.getStoreProvince(FactoryBody(factory)) }) {
        // A null result is replaced by a new empty list, so the callback always gets a non-null
        // ArrayList.
        callback(it ?: arrayListOf())
    }
}

fun View.getStoreCity(factory: Int, provinceId: Int, callback: (ArrayList<StoreCity>) -> Unit) {
    requestData({ apiService.getStoreCity(FactoryProvinceBody(factory, provinceId)) }) {
        callback(it ?: arrayListOf())
    }
}

/** Plain-call form, getStoreProvince(view, factory) for view.getStoreProvince(factory). */
@JvmName("getStoreProvinceOf") fun getStoreProvince(view: View, factory: Int, callback: (ArrayList<StoreProvince>) -> Unit) = view.getStoreProvince(factory, callback)
