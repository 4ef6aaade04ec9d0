/*
 * Wraps a list of AddressModel entries with a result code; same shape as BLoadCity.
 */
package com.rentetec.xkapp.config.http.bean.common

data class BLoadProvince(
    val list: List<AddressModel>,
    val result: Int
)
