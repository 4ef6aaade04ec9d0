/*
 * Immutable value pairing cover, city and name strings with integer club and category fields.
 */
package com.rentetec.xkapp.config.http.bean.message

data class ClubMessageModel(
    val cover: String,
    val city: String,
    val club: Int,
    val name: String,
    val category: Int
)
