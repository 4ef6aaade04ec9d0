/*
 * Province, city and types must be given and stay fixed, while level can change and defaults to
 * zero.
 */
package com.rentetec.xkapp.model.body

data class ServiceProviderBody(
    val province: String,
    val city: String,
    val types: Int,
    var level: Int = 0
) {
    companion object {
        const val TYPE_DEALER=1
        const val TYPE_STATION=2
    }
}
