/*
 * Immutable holder carrying a single integer medalId, with value-based equality from the data
 * class.
 */
package com.rentetec.xkapp.model.body

data class MedalActionBody(val medalId: Int)
