package com.rentetec.xkapp.model

import java.io.Serializable

/**
 *@Description: 附近售后 列表
 */
data class ConsultingRelatedStaffEntities(
    val id: String,
    val name: String,
    val phone: String,
    val serviceCode: String,
    var title: String,
    var serviceAdPhone: String,
    var isCheck: Boolean
) : Serializable
