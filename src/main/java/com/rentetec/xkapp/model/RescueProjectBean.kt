/*
 * A named item with an id and a mutable selected flag; no field has a default, so each one must be
 * passed.
 */
package com.rentetec.xkapp.model

data class RescueProjectBean(
    val name: String,
    val id: Int,
    var selected:Boolean,
)
