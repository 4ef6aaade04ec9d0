/*
 * Holds one prize record as read-only values and implements Serializable, so whole instances can
 * go through Java object serialization.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class PrizeData(
    val addrs:String,
    val cid:Int,
    val ct:Long,
    val id:Int,
    val imgUrl:String,
    val name:String,
    val phone:String,
    val status:Int,
    val type:Int,
    val userName:String,
    val drawName:String
):Serializable {
}
