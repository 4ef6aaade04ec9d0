/*
 * Pairs a Customer entity with an integer result, nullable msg and token.
 */
package com.rentetec.xkapp.config.http.bean

import com.rentetec.xkapp.config.room.entity.Customer

data class BLogin(val customer: Customer, val result: Int, var msg:String?, val token:String)
