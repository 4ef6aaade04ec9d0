/*
 * Pairs an integer direction and a Long log_id with one IdentifyBankCardResult.
 */
package com.rentetec.xkapp.model

data class IdentifyBankCardBean(
    val direction: Int,
    val log_id: Long,
    val result: IdentifyBankCardResult
)
