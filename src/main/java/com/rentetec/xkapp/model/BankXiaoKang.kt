/*
 * Holds a bank id and name with a read-only list of Ratio entries.
 */
package com.rentetec.xkapp.model

data class BankXiaoKang(
        val bankId: Int,
        val bankName: String,
        val ratios: List<Ratio>
)
