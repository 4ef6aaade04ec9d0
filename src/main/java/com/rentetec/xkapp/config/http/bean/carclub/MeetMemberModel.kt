/*
 * Holds one meet member; only attentioned can change after construction.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class MeetMemberModel(
val province:String,
val city:String,
    val car:String,
    var attentioned:Boolean,
    val followed:Boolean,
    val id:Int,
val nickname:String,
val portrait:String
)
