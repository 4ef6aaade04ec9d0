/*
 * Immutable holder carrying a single integer pid, with value-based equality from the data class.
 */
package com.rentetec.xkapp.model.body

data class PIDBody(val pid: Int)
