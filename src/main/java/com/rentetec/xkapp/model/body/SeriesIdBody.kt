/*
 * Holds one required integer series id that cannot be reassigned.
 */
package com.rentetec.xkapp.model.body

data class SeriesIdBody(val seriesId: Int)
