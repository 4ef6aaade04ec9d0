package com.rentetec.xkapp.model.body

/** A text sent as is, e.g. a feedback. */
data class ContentBody(
    val content: String
)
