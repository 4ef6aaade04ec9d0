/*
 * Serializable factory record with a mutable selection flag and category list; defaults allow
 * no-argument construction.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class VehicleFactory(val id: Int = 0,
                          val name: String = "",
                          var selected: Boolean = false,
                          val categoryList: ArrayList<VehicleCategory> = arrayListOf())

    :Serializable
