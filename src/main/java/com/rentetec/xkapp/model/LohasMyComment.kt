/*
 * Immutable comment record; all seven fields are required non-null values, compared by value.
 */
package com.rentetec.xkapp.model

data class LohasMyComment(
        val content: String,
        val ct: Long,
        val head_img: String,
        val nick_name: String,
        val title: String,
        val activity_id: Int,
        val comment_id: Int)
