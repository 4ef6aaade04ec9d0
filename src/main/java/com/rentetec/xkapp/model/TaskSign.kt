/*
 * Holds a current count num alongside a target count, both immutable integers.
 */
package com.rentetec.xkapp.model

data class TaskSign(
    val num: Int,
    val target: Int
)
