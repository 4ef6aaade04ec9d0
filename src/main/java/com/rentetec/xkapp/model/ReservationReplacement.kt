/*
 * Holds one replacement reservation as an immutable value with generated equality, hashing and
 * copy. Note is typed Any, so it accepts any non-null value.
 */
package com.rentetec.xkapp.model

data class ReservationReplacement(
    val buyDate: String,
    val cid: Int,
    val cityName: String,
    val ct: Long,
    val dealerId: String,
    val dealerName: String,
    val id: Int,
    val mileage: String,
    val model: String,
    val modelNewId: String,
    val modelNewName: String,
    val name: String,
    val note: Any,
    val phone: String,
    val plate: String,
    val provinceName: String
)
