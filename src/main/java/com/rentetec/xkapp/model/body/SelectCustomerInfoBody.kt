/*
 * Wraps one nullable mobile string, which defaults to empty rather than null.
 */
package com.rentetec.xkapp.model.body

data class SelectCustomerInfoBody(
    val mobile: String? = ""
)
