/*
 * Serializable record of ids, name, phone, dealer and QR codes, status and Long ct/ut values.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class ConsultingRelatedAdviserEntitiesList(
    val channel: Int,
    val ct: Long,
    val dealerCode: String,
    val depUserId: String,
    val id: Int,
    val name: String,
    val phone: String,
    val qrCode: String,
    val status: Int,
    val ut: Long
): Serializable
