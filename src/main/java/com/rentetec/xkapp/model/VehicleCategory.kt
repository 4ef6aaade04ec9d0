/*
 * Holds a named, selectable vehicle category with its series list and ids.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class VehicleCategory(var name: String="",
                           var selected: Boolean=false,
                           val vehicleList:ArrayList<VehicleSeries> = ArrayList(),
                           var factoryId: Int=0,
                           var classicId: Int=0
    )
    : Serializable
