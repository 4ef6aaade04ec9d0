/*
 * View extensions that request the province list, or the cities for an address code, through
 * requestData and apiService, and pass the callback a list, replacing a null one with an empty
 * list.
 */
package com.rentetec.xkapp.api.request

import android.view.View
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.common.requestData
import com.rentetec.xkapp.model.ClubLohasProvinceCity
import com.rentetec.xkapp.model.body.AddressCodeBody

fun View.getClubLohasProvince(callback: (ArrayList<ClubLohasProvinceCity>) -> Unit) {
    requestData({ apiService.getClubLohasProvince() }) { list ->
        if (list != null) {
            callback(list)
        } else {
            // A null list becomes an empty one, so callers never need a null check.
            callback(arrayListOf())
        }
    }
}

fun View.getClubLohasCity(
    addressCode: String,
    callback: (ArrayList<ClubLohasProvinceCity>) -> Unit
) {
    // The address code goes in an AddressCodeBody.
    requestData({
        apiService.getClubLohasCity(
            AddressCodeBody(addressCode)
        )
    }) { list ->
        if (list != null) {
            callback(list)
        } else {
            callback(arrayListOf())
        }
    }
}

// Plain-call forms, getClubLohasProvince(view) for view.getClubLohasProvince(), as the dialogs call them.
@JvmName("getClubLohasProvinceOf") fun getClubLohasProvince(view: View, callback: (ArrayList<ClubLohasProvinceCity>) -> Unit) = view.getClubLohasProvince(callback)
/**
 * The JvmName renames are required, because each plain form has the same JVM signature as its
 * extension.
 */
@JvmName("getClubLohasCityOf") fun getClubLohasCity(view: View, addressCode: String, callback: (ArrayList<ClubLohasProvinceCity>) -> Unit) = view.getClubLohasCity(addressCode, callback)
