package com.rentetec.xkapp.config.http.bean

// 消息
data class MessageModel(
	val category :Int,
	val cid :Int,
	val content :String, // 模板内容
	val ct: Long,
	val extra :String, // 模板扩展字段
	val id :Int,
	val involved :Int, // 相关人员id
	val types :Int, // 消息类型
	val nickname :String,
	val portrait :String,
	var attentioned :Boolean,
)
