/*
 * Serializable record of a store's id, name, address, district, tel, longitude and latitude.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class Nearby4SStore(
    val id: Int,
    val name:String,
    val address:String,
    val district:String,
    val tel:String,
    val lng:Double,
    val lat:Double,
):Serializable
