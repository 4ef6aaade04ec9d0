/*
 * Holds one search suggestion: an id, its content and its local content.
 */
package com.rentetec.xkapp.model

data class AssociativeSearchBean(
    val id: Int,
    var content: String,
    var localContent: String
)
