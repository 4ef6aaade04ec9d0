package com.rentetec.xkapp.model

/**
 * DESCRIPTION :风光产品详情实体
 */
data class FinancialInfoFengGuang constructor(
    val bank: List<BankFengGuang>,
    val ratio: List<Int>,
    val month: List<Int>
)
