package com.rentetec.xkapp.model.body

/**
 * 用户绑定车辆
 */
data class BindCarBody(var vin: String = "")
