/*
 * Pairs an integer ratio with a read-only list of integers named mouth.
 */
package com.rentetec.xkapp.model

data class Ratio(
    val ratio: Int,
    val mouth: List<Int>
)
