/*
 * Holds a Room Customer entity, a result code and a time value.
 */
package com.rentetec.xkapp.config.http.bean

import com.rentetec.xkapp.config.room.entity.Customer

data class BLoadCustomer(val customer: Customer, val result: Int, val time: Long)
