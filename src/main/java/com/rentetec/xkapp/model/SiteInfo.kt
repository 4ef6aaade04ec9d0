/*
 * Holds city, province and address strings, Serializable so instances can pass between components.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class SiteInfo(
    var city: String = "",
    var province: String = "",
    var address: String = ""
) : Serializable
