/*
 * Holds one record of profile, account and status fields, mostly plain values. Implementing
 * Serializable lets a whole instance go through Java object serialization.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * Only isfollow is a var, so follow state can change in place. Because it is a constructor
 * property, changing it also changes equals and hashCode.
 */
data class RecommenderList(
    val age: Int,
    val attention: Int,
    val audience: String,
    val carMaster: String,
    val cerDetail: String,
    val cerTime: String,
    val certified: Int,
    val city: String,
    val ct: Long,
    val fav: Int,
    val finish: Int,
    var isfollow:Boolean,
    val follower: Int,
    val gender: Int,
    val headImg: String,
    val id: Int,
    val ip: String,
    val levelFlag: Int,
    val medalUrl: String,
    val mobile: String,
    val nickName: String,
    val notes: String,
    val param: String,
    val partner: Int,
    val payPassword: String,
    val province: String,
    val realName: String,
    val staff: Int,
    val status: Int,
    val talentType: Int,
    val types: Int,
    val unreadMsgNum: Int,
    val ut: String
):Serializable
