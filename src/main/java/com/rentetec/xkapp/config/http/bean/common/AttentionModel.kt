/*
 * Flat immutable record of one entry's integer flags and ids, a Long ct, plus nickname, note and
 * portrait strings.
 */
package com.rentetec.xkapp.config.http.bean.common

data class AttentionModel(
    val adviser: Int,
    val attention: Int,
    val bonus: Int,
    val cd: Int,
    val certified: Int,
    val ct: Long,
    var foreach: Boolean,
    val fav: Int,
    val fid: Int,
    val follower: Int,
    val id: Int,
    val medal: Int,
    val nickname: String,
    val note: String,//备注
    val partner: Int,
    val portrait: String,//头像
    val staff: Int,//员工
    val status: Int
)
