/*
 * Pairs a bank card number with its bank name, both as plain strings.
 */
package com.rentetec.xkapp.model

data class IdentifyBankCardNumberByCardBean(
    val bankCardNo: String,
    val bankName: String
)
