/*
 * Carries one user record for the HTTP layer; all fields are non-null, and only attentioned can
 * change after construction.
 */
package com.rentetec.xkapp.config.http.bean.common

/**
 * Changing attentioned alters the generated equals and hashCode results.
 */
data class UserModel(
        val adviser: Int,
        val age: String,
        val attention: Int,
        var attentioned: Boolean, //关联关注人  状态
        val bonus: Int,
        val car: String,
        val cd: Int,
        val certified: Int,
        val city: String,
        val ct: Long,
        val fav: Int,
        val follower: Int,
        val gender: Int,
        val id: Int,
        val medal: Int,
        val mobile: String,
        val nickname: String,
        val note: String,
        val partner: Int,
        val portrait: String,
        val province: String,
        val status: Int
)
