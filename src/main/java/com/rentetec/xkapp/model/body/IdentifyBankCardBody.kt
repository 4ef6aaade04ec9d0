package com.rentetec.xkapp.model.body

/** The address of an uploaded bank card photo to read the card from. */
data class IdentifyBankCardBody(
    val url: String
)
