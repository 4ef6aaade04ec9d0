/*
 * Converts a product detail that shares one set of ratios and months across banks into the common
 * FinancialInfo form, copying those same ratio entries to every bank.
 */
package com.rentetec.xkapp.model

import com.rentetec.xkapp.ext.setEmptyToBlank

/**
 * DESCRIPTION :风光产品详情实体
 */
data class FinancialInfoFengGuang constructor(
    val bank: List<BankFengGuang>,
    val ratio: List<Int>,
    val month: List<Int>
)

/**
 * DESCRIPTION : 将实体类进行转换 转换成小康可用的
 */

fun FinancialInfoFengGuang?.parseData(): FinancialInfo? {
    val model = this ?: return null
    /**
     * An empty bank list yields null, not an empty FinancialInfo.
     */
    if (model.bank.isEmpty()) {
        return null
    }
    val financialInfo = FinancialInfo()
    model.bank.forEach({
        val bankInfo = BankInfo().apply {
            id = it.id
            name = it.value.setEmptyToBlank()

        }
        // Each bank gets one RatioInfo per ratio, each holding every month; 2 banks and 3 ratios
        // give 6 entries.
        model.ratio.forEach {
            val ratioInfo = RatioInfo()
            ratioInfo.ratio = it
            ratioInfo.monthList.addAll(model.month)
            bankInfo.ratioInfoList.add(ratioInfo)
        }
        financialInfo.bankList.add(bankInfo)
    })
    return financialInfo
}
