/*
 * Groups a MaintainHistory list with msg, an Int ret, and the next mileage and date strings.
 */
package com.rentetec.xkapp.config.http.bean.car

data class Maintenance(
    val history: List<MaintainHistory>,
    val msg: String,
    val nextMileage: String,
    val nextupKeepDate: String,
    val ret: Int
)
