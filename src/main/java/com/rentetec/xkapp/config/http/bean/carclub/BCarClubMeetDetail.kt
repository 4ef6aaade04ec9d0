/*
 * Wraps one MeetDetailModel with result and stime, all three required.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class BCarClubMeetDetail(
        val meet: MeetDetailModel,
        val result: Int,
        val stime: Long
)
