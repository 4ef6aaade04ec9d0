/*
 * Holds one customer's profile as an immutable value; every property is read-only with no default,
 * so all values must be supplied when it is built.
 */
package com.rentetec.xkapp.model

/**
 * As a data class, equality, hashing and copy cover all of these fields.
 */
data class CustomerEntity(
    val age: Int,
    val attention: Int,
    val audience: String,
    val carMaster: Int,
    val cerDetail: String,
    val cerTime: Long,
    val certified: Int,
    val city: String,
    val ct: String,
    val fav: Int,
    val finish: Int,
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
    val openId: String,
    val partner: Int,
    val province: String,
    val realName: String,
    val staff: Int,
    val status: Int,
    val types: Int,
    val ut: String
)
