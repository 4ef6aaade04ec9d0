/*
 * Holds nine mutable string fields for an accident rescue, including latitude and longitude kept
 * as strings.
 */
package com.rentetec.xkapp.model.body

data class AccidentRescueBody(
    var dealerCode: String,
    var latitude: String,
    var longitude: String,
    var model: String,
    var name: String,
    var note: String,
    var phone: String,
    var plate: String,
    var describeStr: String
)
