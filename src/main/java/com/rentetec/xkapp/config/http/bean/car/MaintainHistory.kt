/*
 * Every field is a String; only vin is var, so it can be reassigned after construction.
 */
package com.rentetec.xkapp.config.http.bean.car

data class MaintainHistory(
        val mileage: String,
        val timeNo: String,
        val upKeepDate: String,
        val cost: String,
        val repairType: String,
        var vin : String
)
