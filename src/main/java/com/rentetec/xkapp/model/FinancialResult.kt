package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * 金融结果
 */
data class FinancialResult(
    val firstPay: String,
    val interest: String,
    val monthPay: String
) : Serializable
