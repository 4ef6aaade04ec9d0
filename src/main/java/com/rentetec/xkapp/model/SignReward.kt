/*
 * Holds a reward, a signed flag and a date label defaulting to today as "M.d", e.g. "3.7".
 */
package com.rentetec.xkapp.model

import com.blankj.utilcode.util.TimeUtils

data class SignReward(
    val reward: Int = 0,
    val date: String = TimeUtils.millis2String(System.currentTimeMillis(), "M.d"),
    val signed: Boolean = false
)
