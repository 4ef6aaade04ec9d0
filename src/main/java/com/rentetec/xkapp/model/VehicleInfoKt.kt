/*
 * Masks a 17-character VIN by starring each occurrence of its characters 6–10; otherwise yields
 * empty.
 */
@file:JvmName("VehicleInfoKt")

package com.rentetec.xkapp.model

import android.text.TextUtils

val VehicleInfo.encryptVin
    get() = if (!TextUtils.isEmpty(vin) && vin.length == 17)
        vin.replace(vin.substring(6, 11), "*****")
    else
        ""
