/*
 * Groups four strings, a dealer code, ad name, ad phone and vin, into one payload.
 */
package com.rentetec.xkapp.model.body

data class UpdateServiceAD(
    val dealerCode: String,
    val adName: String,
    val adPhone: String,
    val vin: String
)
