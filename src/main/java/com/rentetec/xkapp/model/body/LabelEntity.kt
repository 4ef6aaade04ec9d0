/*
 * Pairs an integer id with a type code that defaults to TYPE_CONTENT, which is 2, and can be
 * passed through Java serialization.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

data class LabelEntity(val id: Int, val types: Int = TYPE_CONTENT): Serializable {
    companion object {
        const val TYPE_SYSTEM = 1
        const val TYPE_CONTENT = 2
    }
}
