/*
 * Bundles Media and untyped lists with optional hot topic and vehicle.
 */
package com.rentetec.xkapp.model

data class CommunityAllInitData(
    val kocList:ArrayList<Media> = arrayListOf(),
    val dataList:ArrayList<Any> = arrayListOf(),
    var hotTopic:TopicRanking? = null,
    var hotVehicle:HotVehicle? = null,
)
