/*
 * Serializable holder of a fixed province and types and a mutable level defaulting to zero, with
 * no city field.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

data class ServiceStoreBody(
    val province: String,
    val types: Int,
    var level: Int = 0
) :Serializable{
    companion object {
        const val TYPE_DEALER=1
        const val TYPE_STATION=2
    }
}
