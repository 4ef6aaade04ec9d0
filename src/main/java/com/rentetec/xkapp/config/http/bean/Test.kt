/*
 * Groups a Customer entity with an integer result and a token string.
 */
package com.rentetec.xkapp.config.http.bean

import com.rentetec.xkapp.config.room.entity.Customer

data class Test(
    val customer: Customer,
    val result: Int,
    val token: String
)
