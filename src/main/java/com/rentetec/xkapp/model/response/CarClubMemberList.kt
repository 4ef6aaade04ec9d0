/*
 * Holds one car club member's profile as a Serializable data class, so instances can go through
 * Java serialization. Many fields are typed Any, which leaves their concrete shape open.
 */
package com.rentetec.xkapp.model.response

import java.io.Serializable

/**
 * follow is the only var, so a member's follow flag can be changed in place without copying.
 */
data class CarClubMemberList(
    val age: Any,
    val attention: Int,
    val audience: Any,
    val carMaster: Any,
    val cerDetail: String,
    val cerTime: Any,
    val certified: Int,
    val city: Any,
    val ct: Any,
    val customerLabelEntityList: Any,
    val fav: Int,
    val finish: Int,
    var follow: Int,
    val follower: Int,
    val gender: Int,
    val headImg: String,
    val id: Int,
    val identifyEntityList: Any,
    val ip: Any,
    val levelFlag: Int,
    val medalUrl: String,
    val mobile: Any,
    val nickName: String,
    val notes: Any,
    val param: Any,
    val partner: Int,
    val province: Any,
    val realName: Any,
    val staff: Int,
    val status: Int,
    val types: Int,
    val ut: Any
) : Serializable
