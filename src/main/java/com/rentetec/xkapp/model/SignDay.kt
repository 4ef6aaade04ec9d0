package com.rentetec.xkapp.model

/**
 * @category 签到日志
 */
data class SignDay(
    val id: Int,
    val cid: Int,
    val ct: Long,
    val cd: String,
    val duration: Int,
)
