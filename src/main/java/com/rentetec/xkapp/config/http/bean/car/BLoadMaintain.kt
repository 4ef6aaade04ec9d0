/*
 * Pairs one Maintenance object with an Int result value.
 */
package com.rentetec.xkapp.config.http.bean.car

data class BLoadMaintain(
    val maintenance: Maintenance,
    val result: Int
)
