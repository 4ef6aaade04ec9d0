/*
 * An image URL together with its integer height and width.
 */
package com.rentetec.xkapp.model

data class ImgUrl(
    val url: String,
    val height: Int,
    val width: Int
)
