/*
 * Serializable vote payload; its companion codes 1 (media) and 2 (topic) are for the type field.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

data class VoteJoinBody(
        val voteId: Int,
        val ids: String,
        val type: Int,
        val target: Int
) : Serializable {
    companion object {
        const val TYPE_MEDIA = 1
        const val TYPE_TOPIC = 2
    }
}
