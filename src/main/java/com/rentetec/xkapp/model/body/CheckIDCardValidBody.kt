/*
 * Carries front and back certificate image URLs, both required non-null strings.
 */
package com.rentetec.xkapp.model.body

data class CheckIDCardValidBody(
    val certFrontUrl:String,
    val certBackUrl:String
)
