package com.rentetec.xkapp.model.response

/**
 * Description: Fmb记录
 */
data class FmbLog(
        val fmb: Int,
        val fmbDate: String,
        val fmbType: String,
        val happenName: String,
        val overDate: String,
        val vin: String
)
