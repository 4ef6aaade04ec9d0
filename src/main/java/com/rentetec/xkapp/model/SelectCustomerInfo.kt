/*
 * Serializable holder for one customer id, which is nullable and has a default.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class SelectCustomerInfo(
    val id: String? = "",
) : Serializable
