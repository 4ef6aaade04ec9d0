/*
 * Vote data model, serializable, whose setupVoteSuccess changes its own counts and option flags in
 * place after a vote.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class Vote(val id: Int,
                val cover: String,
                val startTime: Long,
                val endTime: Long,
                val endDay: Int,
                val status: Int,
                var ifJoin: Int,
                var member: Int,
                val remark: String,
                val title: String,
                val type: Int,
                val voteOptionList: List<VoteOption>?) : Serializable {
    companion object {
        const val TYPE_SINGLE_CHOICE = 1
        const val TYPE_MULTIPLE_CHOICE = 2
    }

    /**
     * Position 1 of three options gives option flags 0,1,0 and adds one to that option's num and
     * to member; an out-of-range position clears every flag.
     */
    fun setupVoteSuccess(position: Int) {
        ifJoin = 1
        member++
        voteOptionList?.forEachIndexed { index, voteOption ->
            if (index == position) {
                voteOption.ifJoin = 1
                voteOption.num++
            } else {
                voteOption.ifJoin = 0
            }
        }
    }
}
