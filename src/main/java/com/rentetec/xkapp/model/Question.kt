/*
 * Holds a serializable question node that nests child questions under children, with mutable level
 * and selection state.
 */
package com.rentetec.xkapp.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Both timestamps default to construction time, and each instance gets its own empty children
 * list.
 */
data class Question(
    val id: Int = 0,
    val pid: Int = 0,
    val content: String = "",
    val hasNext: Boolean = false,
    val createTime: Long = System.currentTimeMillis(),
    val updateTime: Long = System.currentTimeMillis(),
    val children: ArrayList<Question> = arrayListOf(),
    var level: Int = 1,//问题的层级
    var selected: Boolean = false
) : Serializable
