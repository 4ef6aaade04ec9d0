/*
 * Holds one mutable factory code, plus two named code constants, in a Serializable data class.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

data class FactoryBody(
    var factory: Int = 0
) : Serializable {
    companion object {
        const val TYPE_XIAOKANG = 1
        const val TYPE_FEGNGUANG = 2
    }
}
