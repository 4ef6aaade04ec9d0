/*
 * Holds one bank card record: the card and holder details, the owning user id, status fields and
 * two long values.
 */
package com.rentetec.xkapp.model

data class BankCardBean(
    val bankCardNo: String,
    val bankSimpName: String,
    val ct: Long,
    val defaultStatus: String,
    val id: Int,
    val idCertNo: String,
    val name: String,
    val status: Int,
    val userId: Int,
    val ut: Long
)
