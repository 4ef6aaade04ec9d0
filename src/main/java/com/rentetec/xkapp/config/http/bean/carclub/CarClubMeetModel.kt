/*
 * Holds seventeen non-null fields with no defaults, so each must be supplied, and the generated
 * equals and copy() cover all of them; ct is a Long while sdate and edate are Int.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class CarClubMeetModel(
        val addr: String,
        val cd: Int,
        val club: Int,
        val cover: String,
        val creator: Int,
        val ct: Long,
        val edate: Int,
        val id: Int,
        val joined: Int,
        val max: Int,
        val medal: Int,
        val nickname: String,
        val portrait: String,
        val position: String,
        val sdate: Int,
        val status: Int,
        val title: String
)
