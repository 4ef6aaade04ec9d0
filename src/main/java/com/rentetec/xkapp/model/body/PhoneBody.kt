/*
 * Immutable holder carrying a single phone string, with value-based equality and copy from the
 * data class.
 */
package com.rentetec.xkapp.model.body

data class PhoneBody (
    val phone: String,
)
