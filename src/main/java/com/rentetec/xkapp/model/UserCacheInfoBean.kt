/*
 * Holds a cached user's token, phone, id, city and partner value as one immutable record.
 */
package com.rentetec.xkapp.model

data class UserCacheInfoBean(
    val token: String,
    val phone: String,
    val id: Int,
    val city: String,
    val partner: Int
)
