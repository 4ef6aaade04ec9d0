package com.rentetec.xkapp.model.body

/**
 * 获取车友会 - 搜索，取全部。
 */
data class AllCarClubBody(
    var carModel: String,
    var city: String,
    var name: String,
    var province: String
) : PageBody()
