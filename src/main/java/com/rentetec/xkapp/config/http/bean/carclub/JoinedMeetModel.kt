/*
 * Carries one meet that a user has joined, as a plain data holder. The dates sdate and edate stay
 * raw strings, and numeric fields such as club and creator are bare Int ids.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class JoinedMeetModel(val addr: String,
                           val club: Int,
                           val cover: String,
                           val creator: Int,
                           val edate: String,
                           val id: Int,
                           val joined: Int,
                           val max: Int,
                           val medal: Int,
                           val nickname: String,
                           val portrait: String,
                           val sdate: String,
                           val title: String)
