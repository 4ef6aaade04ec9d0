package com.rentetec.xkapp.model

/**
 * 账号数据对象
 */
data class SwitchAccountBean(
    var token: String,
    var phone: String,
    var id: Int,
    var province: String,
    var city: String,
    var partner: Int,
    var selected: Boolean
)
