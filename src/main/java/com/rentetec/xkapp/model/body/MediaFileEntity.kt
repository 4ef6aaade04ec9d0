package com.rentetec.xkapp.model.body

import java.io.Serializable

/** A file (its address) sent with a new post in CreateMediaBody.mediaFileEntityList. */
data class MediaFileEntity(
    val url: String = ""
) : Serializable
