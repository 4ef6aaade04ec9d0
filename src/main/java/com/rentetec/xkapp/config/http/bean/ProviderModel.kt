/*
 * Immutable provider record whose latitude and longitude are held as strings, not numbers.
 */
package com.rentetec.xkapp.config.http.bean

data class ProviderModel(
	val addr: String,
	val code: String,
	val lat: String,
	val lon: String,
	val mobile: String,
	val name: String
)
