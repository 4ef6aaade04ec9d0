/*
 * Wraps a single read-only integer property, clueId, with no default.
 */
package com.rentetec.xkapp.model.body

data class CarClubIDBody(val clueId:Int)
