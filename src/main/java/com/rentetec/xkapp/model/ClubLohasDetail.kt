/*
 * Holds one activity's detail data as a Serializable value, with helpers that derive the fee label
 * and whether applying is allowed from raw fields.
 */
package com.rentetec.xkapp.model

import android.text.TextUtils
import java.io.Serializable

data class ClubLohasDetail(
    val address: String,
    val applyEnd: Long,
    val applyStart: Long,
    val applyStatus: Int,
    val applynumber: String,
    val atlas: Atlas?,
    val canApply: Int,
    val content: String,
    val coverVal: String,
    val id: String,
    val isApply: Int,
    val mid: Int,
    val notice: String,
    val phone: String,
    val pick: String,
    val remark: String,
    val status: Int,
    val outlay: String,
    val statusName: String,
    val timelineEnd: Long,
    val timelineStart: Long,
    val deaName: String,
    val deaCover: String,
    val title: String,
    val type: Int,
    var fmToken: String,
    val zanInfo: ZanInfoX,
    val zans: String
): Serializable {

    /**
     * Free means outlay is empty; TextUtils.isEmpty also treats null as empty.
     */
    fun isFree(): Boolean {
        return TextUtils.isEmpty(outlay)
    }

    /**
     * Uses the same emptiness test as isFree, so an empty outlay yields the fixed label instead of
     * a blank string.
     */
    fun getFree(): String {
        return if (TextUtils.isEmpty(outlay)) {
            "免费"
        } else {
            outlay
        }
    }

    /**
     * Any nonzero value, such as 2, also counts as allowed.
     */
    fun isCanApply(): Boolean {
//        0=不可以报名;1=可以报名
        return canApply != 0
    }
}
