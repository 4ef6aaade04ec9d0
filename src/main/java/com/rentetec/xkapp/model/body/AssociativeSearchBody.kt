package com.rentetec.xkapp.model.body

/** The text typed so far, for which question titles are suggested. */
data class AssociativeSearchBody(
    val content: String
)
