/*
 * Converts a product detail where each bank carries its own ratios and months into the common
 * FinancialInfo form.
 */
package com.rentetec.xkapp.model

import com.rentetec.xkapp.ext.setEmptyToBlank

/**
 * DESCRIPTION :小康的产品详情的实体
 */
data class FinancialInfoXiaoKang constructor(
    val list: List<BankXiaoKang>
)

fun FinancialInfoXiaoKang?.parseData(): FinancialInfo? {
    /**
     * A null receiver or an empty bank list returns null.
     */
    if (this == null || list.isNullOrEmpty()) {
        return null
    }

    val financialInfo = FinancialInfo()
    list.forEach {
        val bankInfo = BankInfo()
        bankInfo.id = it.bankId
        bankInfo.name = it.bankName.setEmptyToBlank()
        // Ratio entries and month lists come from this bank only, kept in their given order.
        it.ratios.forEach { ratio->
            val ratioInfo = RatioInfo()
            ratioInfo.ratio = ratio.ratio
            ratioInfo.monthList.addAll(ratio.mouth)
            bankInfo.ratioInfoList.add(ratioInfo)
        }
        financialInfo.bankList.add(bankInfo)
    }
    return financialInfo
}
