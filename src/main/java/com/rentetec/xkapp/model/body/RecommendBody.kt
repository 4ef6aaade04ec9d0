package com.rentetec.xkapp.model.body

/**
 * 推荐
 * */
data class RecommendBody(
    val mid : Int//会员用户ID
)
