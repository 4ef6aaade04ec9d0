/*
 * Keeps JoinedMeetModel entries in a MutableList, plus result and stime, so the list stays
 * editable.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class BLoadJoinMeet(val list: MutableList<JoinedMeetModel>,
                         val result: Int, val stime: Long)
