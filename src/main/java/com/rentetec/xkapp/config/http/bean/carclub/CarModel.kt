/*
 * Holds four non-null fields (cover, id, lid and name), none with a default.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class CarModel(
        val cover: String,
        val id: Int,
        val lid: Int,
        val name: String
)
