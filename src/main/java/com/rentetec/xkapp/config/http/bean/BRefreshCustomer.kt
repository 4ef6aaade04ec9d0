/*
 * Pairs an integer result with a Customer entity from the room entity package.
 */
package com.rentetec.xkapp.config.http.bean

import com.rentetec.xkapp.config.room.entity.Customer

data class BRefreshCustomer(val result: Int,val customer: Customer)
