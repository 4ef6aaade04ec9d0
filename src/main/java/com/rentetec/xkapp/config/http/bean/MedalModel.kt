/*
 * Immutable data holder pairing a period string with an integer types code.
 */
package com.rentetec.xkapp.config.http.bean

data class MedalModel(
	val period :String, // 期别
	val types :Int,
)
