/*
 * Holds a mutable bank card number string that has no default value.
 */
package com.rentetec.xkapp.model.body

data class IdentifyBankCardNumberByCardBody(
    var bankCardNo: String
)
