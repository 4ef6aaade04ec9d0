/*
 * Holds three integer fields and three strings, each mutable and defaulting to zero or empty.
 */
package com.rentetec.xkapp.model.body

data class ReportBody(
    var entity: Int = 0,
    var target: Int = 0,
    var reason: Int = 0,
    var note: String = "",
    var imgUrl: String = "",
    var type: String = ""
)
