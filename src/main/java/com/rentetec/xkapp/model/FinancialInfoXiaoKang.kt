package com.rentetec.xkapp.model

/**
 * DESCRIPTION :小康的产品详情的实体
 */
data class FinancialInfoXiaoKang constructor(
    val list: List<BankXiaoKang>
)
