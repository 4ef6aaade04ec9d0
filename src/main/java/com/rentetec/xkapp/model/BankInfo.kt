/*
 * Holds a bank id and name with a mutable list of RatioInfo entries, empty by default.
 */
package com.rentetec.xkapp.model

data class BankInfo(
        var id: Int = 0,
        var name: String = "",
        val ratioInfoList: ArrayList<RatioInfo> = ArrayList()
)
