/*
 * Groups bank entries; both product-detail conversions build this shared shape.
 */
package com.rentetec.xkapp.model

data class FinancialInfo constructor(
    val bankList: ArrayList<BankInfo> = arrayListOf()
)
