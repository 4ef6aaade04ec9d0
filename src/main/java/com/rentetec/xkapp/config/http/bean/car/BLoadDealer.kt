/*
 * Holds a list of DealerModel entries with an Int result value.
 */
package com.rentetec.xkapp.config.http.bean.car

data class BLoadDealer(
    val list: List<DealerModel>,
    val result: Int
)
