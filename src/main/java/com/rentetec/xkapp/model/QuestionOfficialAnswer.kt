/*
 * Holds a serializable answer record tied to a question through questionId.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * No field has a default, so callers supply every value.
 */
data class QuestionOfficialAnswer(
    val answerId: Int,
    val certified: Int,
    val content: String,
    val createTime: Long,
    val id: Int,
    val nickName: String,
    val questionId: Int,
    val types: Int,
    val updateTime: Long
): Serializable
