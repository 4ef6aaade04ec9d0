package com.rentetec.xkapp.model

/**
 * @category 签到数据
 */
data class SignInfo(
    val yesterday: SignDay?,
    val today: SignDay?,
)
