/*
 * Holds one serializable string tagged as text (1) or image (2).
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class ClubLohasTrendData(val str: String, val type: Int) : Serializable {
    companion object{
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
    }
}
