/*
 * Bundles an integer id with a name, phone and address string for submission.
 */
package com.rentetec.xkapp.model.body

data class SubmitAddressBody(
    val id: Int,
    val userName: String,
    val phone: String,
    val addrs: String
)
