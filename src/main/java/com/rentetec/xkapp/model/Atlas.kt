/*
 * Pairs an id with a cover value; isValid needs a nonzero id and a non-empty cover value.
 */
package com.rentetec.xkapp.model

import android.text.TextUtils
import java.io.Serializable

data class Atlas (
    val id: Int = 0,
    val coverVal: String = ""
) : Serializable {
    fun isValid() = id != 0 && !TextUtils.isEmpty(coverVal)
}
