/*
 * Holds one maintenance reservation as an immutable value. Equality, hashing, copy and toString
 * are generated from all seventeen constructor properties, and none of them is nullable.
 */
package com.rentetec.xkapp.model

data class ReservationMaintenance(
    val cid: Int,
    val cityName: String,
    val ct: Long,
    val date: String,
    val id: Int,
    val mileage: String,
    val model: String,
    val name: String,
    val phone: String,
    val plate: String,
    val provinceName: String,
    val repairType: String,
    val serviceCode: String,
    val serviceName: String,
    val status: Int,
    val time: String,
    val vin: String
)
