/*
 * Wraps a list of AddressModel entries with a result code; same shape as BLoadProvince.
 */
package com.rentetec.xkapp.config.http.bean.common

data class BLoadCity(
    val list: List<AddressModel>,
    val result: Int
)
