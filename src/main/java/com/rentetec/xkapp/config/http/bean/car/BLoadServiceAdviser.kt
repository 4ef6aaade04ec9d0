/*
 * Holds a list of ServiceAdviserModel entries with an Int result value.
 */
package com.rentetec.xkapp.config.http.bean.car

data class BLoadServiceAdviser(
    val list: List<ServiceAdviserModel>,
    val result: Int
)
