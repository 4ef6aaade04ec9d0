/*
 * Immutable holder for one meet's fields; as a Kotlin data class it gets generated equals,
 * hashCode, toString and copy, and has no other logic.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class MeetDetailModel(
    val addr:String,
    val cd:Int,
    val club:Int,
    val cover:String,
    val creator:Int,
    val ct:Long,
    val edate:String,
    val id:Int,
    val join:Boolean,
    val joined:Int,
    val max:Int,
    val nickname:String,
    val note:String,
    val portrait:String,
    val position:String,
    val sdate:String,
    val status:Int,
    val title:String
)
