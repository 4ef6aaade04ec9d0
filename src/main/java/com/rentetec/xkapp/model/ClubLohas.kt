/*
 * Holds one club activity, with its apply and timeline windows as Long values, a free check based
 * on the outlay text, and Int status codes.
 */
package com.rentetec.xkapp.model

import android.text.TextUtils
import java.io.Serializable

data class ClubLohas(
        val applyEnd: Long,
        val applyStart: Long,
        val applynumber: Int,
        val coverVal: String,
        val deaName: String,
        val id: Int,
        val iscarowner: String,
        val outlay: String,
        val status: Int,
        val statusName: String,
        val timelineEnd: Long,
        val timelineStart: Long,
        val title: String,
        val type: Int,
        val applyStatus: Int
) : Serializable{
    /**
     * Counts the activity as free only when outlay has length zero, so an outlay of " " still
     * makes it not free.
     */
    fun isFree(): Boolean {
        return TextUtils.isEmpty(outlay)
    }

    companion object {
        // 全部
        const val STATUS_ALL = 1
        // 报名未开始
        const val STATUS_REGISTER_NOT_START = 2
        // 报名中
        const val STATUS_REGISTERING = 3
        // 未开始
        const val STATUS_NOT_START = 4
        // 进行中
        const val STATUS_GOING = 5
        // 已结束
        const val STATUS_END = 6
    }
}
