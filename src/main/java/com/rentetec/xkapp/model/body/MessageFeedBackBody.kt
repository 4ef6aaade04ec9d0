/*
 * Immutable holder pairing an integer id with an integer satisfyFlag; the trailing comma has no
 * effect.
 */
package com.rentetec.xkapp.model.body

data class MessageFeedBackBody(
    val id: Int,
    val satisfyFlag: Int,
)
