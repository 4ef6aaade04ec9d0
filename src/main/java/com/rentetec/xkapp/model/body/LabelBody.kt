/*
 * Single-field holder for a name, which falls back to an empty string when the caller omits it.
 */
package com.rentetec.xkapp.model.body

data class LabelBody(val name: String = "")
