/*
 * Holds one store's details as a Serializable data class. Every constructor parameter has a
 * default, so it can be built with no arguments, and dist is the only constructor property that
 * can be changed later.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * @category 门店信息
 */
data class ServiceStore(
    val adName: String = "",
    val adPhone: String = "",
    val adQrCode: String = "",
    val city: String = "",
    val cityId: String = "",
    val ct: Long = 0,
    val dealerAddress: String = "",
    val dealerCode: String = "",
    val dealerId: String = "",
    val dealerName: String = "",
    val ecall: String = "",
    val firstDealer: String = "",
    val id: Int = 0,
    val lat: String = "0.0",
    val lng: String = "0.0",
    val phone: String = "",
    val province: String = "",
    val salePhone: String = "",
    val topDealer: String = "",
    val types: Int = 0,
    var dist: Double = 0.0,
    val imgUrl: String = "",

) : Serializable {
    /**
     * Declared in the body, so the generated equals, hashCode, copy and toString ignore it.
     */
    var dataType: Int = 0

}
