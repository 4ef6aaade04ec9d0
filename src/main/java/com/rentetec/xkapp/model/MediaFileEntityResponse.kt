/*
 * Immutable record of a media file's id, mid and url, serializable as a whole.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class MediaFileEntityResponse(val id: Int, val mid: Int, val url: String):Serializable
