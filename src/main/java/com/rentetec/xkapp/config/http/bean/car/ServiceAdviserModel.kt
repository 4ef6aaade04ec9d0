/*
 * phone and serviceAdName are fixed, while companyName and code can be reassigned after
 * construction.
 */
package com.rentetec.xkapp.config.http.bean.car

data class ServiceAdviserModel(
    val phone: String,
    val serviceAdName: String,
    var companyName: String,
    var code: String
)
