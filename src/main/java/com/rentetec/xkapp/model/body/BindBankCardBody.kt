package com.rentetec.xkapp.model.body

/**
 * @param bankCardNo 银行卡号
 * @param bankSimpName 银行名称
 */
data class BindBankCardBody(
    var bankCardNo: String,
    var bankSimpName: String
)
