/*
 * Serializable province record; selected is the only var and is part of equals and hashCode, so
 * toggling it changes equality.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class Province(
    val provinceId: Int,
    val provinceName: String,
    val type: Int,
    val imageUrl: String,
    var selected: Boolean
):Serializable
