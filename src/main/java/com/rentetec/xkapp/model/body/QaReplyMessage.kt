package com.rentetec.xkapp.model.body

/**
 * 获取回复消息列表*/
data class QaReplyMessage(
    val id : Int //问题列表ID
): PageBody()
