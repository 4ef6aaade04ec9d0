/*
 * Immutable holder carrying a single integer mid, with value-based equality from the data class.
 */
package com.rentetec.xkapp.model.body

data class MIDBody(val mid: Int)
