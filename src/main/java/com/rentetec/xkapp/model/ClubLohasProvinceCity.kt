/*
 * Holds one province or city with its administrative code and a mutable selection flag;
 * Serializable, so it can be passed whole.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class ClubLohasProvinceCity(
    val addressCode: String,      // 行政编码
    val name: String,
    var selected: Boolean = false
) : Serializable
