package com.rentetec.xkapp.model.body

/** 回答*/
data class QaSaveAnswerBody(
    val questionId : Int //问题列表ID
    ,val content : String //内容
)
