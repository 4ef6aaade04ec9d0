package com.rentetec.xkapp.model

import java.io.Serializable
import java.util.ArrayList

/**
 *@Description: 附近经销商 列表
 */
data class ConsultingRelatedList(
    val id: Int,
    val dealerId: String,
    val dealerCode: String,
    val dealerName: String,
    val dealerAddress: String,
    val lat: String,
    val lng: String,
    val phone: String,
    val province: String,
    val city: String,
    val status: Int,
    val ct: Long,
    val types: Int,
    val ecall: String,
    val firstDealer: String,
    val topDealer: String,
    val depId: String,
    val cityId: String,
    var dist: Double,
    val adviserEntities: ArrayList<ConsultingRelatedAdviserEntitiesList>,
    val staffEntities: ArrayList<ConsultingRelatedStaffEntities>,
    val title: String
) : Serializable
