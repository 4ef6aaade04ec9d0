/*
 * Wraps one required integer id in an immutable data class.
 */
package com.rentetec.xkapp.model.body

data class IDBody(
    val id: Int
)
