/*
 * Pairs a name and id with a mutable selected flag that has no default.
 */
package com.rentetec.xkapp.model

data class TimeScreenBean(
    val name: String,
    val id: Int,
    var selected: Boolean
)
