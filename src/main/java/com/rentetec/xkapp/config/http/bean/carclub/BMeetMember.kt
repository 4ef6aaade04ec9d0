/*
 * Groups a read-only list of MeetMemberModel entries with result.
 */
package com.rentetec.xkapp.config.http.bean.carclub

data class BMeetMember(val list: List<MeetMemberModel>, val result: Int)
