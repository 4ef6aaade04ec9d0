/*
 * Carries an error code, message and room list as a LiveListResponse subtype.
 */
package com.rentetec.xkapp.model

import com.rentetec.xkapp.model.response.LiveListResponse
import java.util.ArrayList

data class LiveListBean(
    val errcode: Int,
    val errmsg: String,
    val roomInfo: ArrayList<RoomInfo>
) : LiveListResponse()
