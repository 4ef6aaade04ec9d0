/*
 * Holds one car club's details, counts and banner list, and is Serializable so instances can be
 * written out whole.
 */
package com.rentetec.xkapp.model

import java.io.Serializable
import java.util.ArrayList

/**
 * isJoin and selected are mutable; selected defaults to false when omitted.
 */
data class CarClub(
    val activityNum: Int,
    val auditReason: Any,
    val carModel: String,
    val cid: Any,
    val city: String,
    val cover: String,
    val ct: Any,
    val id: Int,
    val mediaNum: Int,
    val memberNum: Int,
    val name: String,
    val province: String,
    val realName: String,
    val reason: String,
    val remark: String,
    val status: Int,
    var isJoin: Int,
    var selected: Boolean = false,
    val bannerList: ArrayList<CarClubBannerList>
) : Serializable
