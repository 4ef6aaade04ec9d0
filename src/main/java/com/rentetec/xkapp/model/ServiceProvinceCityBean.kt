/*
 * Pairs a province name with its cities and a mutable selected flag.
 */
package com.rentetec.xkapp.model

import java.util.ArrayList

data class ServiceProvinceCityBean(
    val citys: ArrayList<IsCity>,
    val province: String,
    var selected: Boolean
)
