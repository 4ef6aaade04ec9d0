/*
 * Request body holding one url, an empty string when not given.
 */
package com.rentetec.xkapp.model.body

data class UrlBody(
        val url: String = ""
)
