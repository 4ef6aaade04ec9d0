/*
 * Immutable record of one message category, with display text, image and unread count.
 */
package com.rentetec.xkapp.model

data class MessageCategory(val id: Int, val category: Int, val content: String, val value: String, val imageUrl: String, val unreadNum: Int)
