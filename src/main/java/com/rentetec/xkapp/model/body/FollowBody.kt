/*
 * Wraps a single required attention id in an immutable data class.
 */
package com.rentetec.xkapp.model.body

data class FollowBody(
    val attentionId: Int
)
