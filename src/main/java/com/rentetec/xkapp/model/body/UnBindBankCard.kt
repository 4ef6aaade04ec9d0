/*
 * Carries one integer bankId as the whole request payload.
 */
package com.rentetec.xkapp.model.body

data class UnBindBankCard(
    val bankId: Int
)
