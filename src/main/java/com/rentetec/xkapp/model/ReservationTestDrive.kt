/*
 * Immutable value for one test-drive reservation: the customer's name, mobile and sex, the car
 * model, dealer, province and city, plus ct and driveTime.
 */
package com.rentetec.xkapp.model

data class ReservationTestDrive(
    val carModelId: String,
    val cid: Int,
    val cityId: String,
    val cityName: String,
    val ct: Long,
    val dealerId: String,
    val dealerName: String,
    val driveTime: Long,
    val factory: Int,
    val id: Int,
    val mobile: String,
    val modelName: String,
    val name: String,
    val provinceId: String,
    val provinceName: String,
    val sex: Int,
    val types: Int
)
