package com.rentetec.xkapp.model

/**
 * 银行数据.
 */
data class BankFengGuang(
        val id: Int,
        val value: String
)
