/*
 * Serializable record holding a topic's integer id, its text and an integer types value.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

data class TopicEntity(
    val id: Int, //主键
    val topic: String, //话题
    val types: Int
) : Serializable
