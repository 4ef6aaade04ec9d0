/*
 * Pairs a province id and name with a mutable selected flag, defaulting false.
 */
package com.rentetec.xkapp.model

data class StoreProvince(

    val provinceId: Int,
    val provinceName: String,
    var selected:Boolean = false
)
