/*
 * Holds card number, integer card type, bank name, holder name and valid date in snake_case
 * fields.
 */
package com.rentetec.xkapp.model

data class IdentifyBankCardResult(
    val bank_card_number: String,
    val bank_card_type: Int,
    val bank_name: String,
    val holder_name: String, //持卡人姓名
    val valid_date: String
)
