package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * 用户主页
 */
data class UserProfile(
    val id: Int,
    val nickName: String,
    val mobile: String,
    val age: Int,
    val attention: Int,
    val audience: String,
    val cerDetail: String,
    val cerTime: Long,
    val certified: Int,
    val city: String,
    val ct: Long,
    val fav: Int,
    val finish: Int,
    var follow: Int,
    val follower: Int,
    val gender: Int,
    val headImg: String,
    val medalUrl: String,
    val ip: String,
    val levelFlag: Int,
    val notes: String,
    val partner: Int,
    val province: String,
    val realName: String,
    val staff: Int,
    val status: Int,
    val types: Int,
    val ut: Long,
    val customerLabelEntityList: List<UserLabel>,
    val identifyEntityList: List<IdentifyEntity>,
    val param: ParamEntity?
) : Serializable
