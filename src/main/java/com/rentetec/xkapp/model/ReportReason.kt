/*
 * A selectable option whose fields all have defaults, so ReportReason() builds an unselected entry
 * with id zero.
 */
package com.rentetec.xkapp.model

data class ReportReason(
    val id: Int = 0,
    val paramValue: String = "",
    var selected: Boolean = false
)
