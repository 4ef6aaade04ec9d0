/*
 * Serializable vote choice that holds its own join flag and count.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class VoteOption(val id: Int, val voteId: Int, var ifJoin: Int, var num: Int, val remark: String, val title: String):
    Serializable
