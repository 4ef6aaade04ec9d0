package com.rentetec.xkapp.model

/**
 * description：解绑车辆请求体
 */
data class UnbindCarBody(val vin: String, val verifyCode: String)
