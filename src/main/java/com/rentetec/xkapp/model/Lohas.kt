/*
 * Describes a serializable activity with schedule, location, fee and author fields, status codes
 * and a free check.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class Lohas(
    val activityTypes: Int,
    val addrs: String,
    val banner: Int,
    val bannerImg: String,
    val cid: Int,
    val city: String,
    val comment: String,
    val content: String,
    val cover: String,
    val ct: Long,
    val endTime: Long,
    val fee: Int,
    val headImg: String,
    val id: Int,
    val idx: Int,
    val link: String,
    val mid: Int,
    val nickName: String,
    val province: String,
    val returnFlag: Int,
    val startTime: Long,
    val status: Int,
    val title: String,
    val types: Int
) : Serializable {

    /**
     * Status codes run 0 to 3; STATUS_ALL (0) stands for all activities, not one phase.
     */
    companion object {
        /**全部活动*/
        const val STATUS_ALL = 0

        /**预热*/
        const val STATUS_PRE_HEATING = 1

        /**进行中*/
        const val STATUS_GOING = 2

        /**已结束*/
        const val STATUS_END = 3
    }

}

/**
 * Free only when fee is exactly 0; for example, fee 5 or -1 gives false.
 */
fun Lohas.isFree(): Boolean {
    return this.fee == 0
}
