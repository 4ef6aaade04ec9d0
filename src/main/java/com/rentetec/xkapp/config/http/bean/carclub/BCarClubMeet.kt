/*
 * Groups a list of CarClubMeetModel entries with result and stime.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class BCarClubMeet(
        val list: List<CarClubMeetModel>,
        val result: Int,
        val stime: Long
)
