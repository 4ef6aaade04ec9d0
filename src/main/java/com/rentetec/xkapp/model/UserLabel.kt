/*
 * Serializable user label whose lid acts as its key in hashed collections.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class UserLabel (
    val lid: Int, // id
    val name: String, // 15-20岁
    val types: Int // 年龄
): Serializable {
    // 仅按lid判断是否为同一个label
    override fun equals(other: Any?): Boolean {
        // Name and types are ignored, so differing labels with one lid match.
        return if (other == null || other !is UserLabel) {
            false
        } else {
            lid == other.lid
        }
    }

    override fun hashCode(): Int {
        var result = lid
        // The hash depends on lid only, matching equals; lid 2 gives 62.
        result = 31 * result
        return result
    }
}
