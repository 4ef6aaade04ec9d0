package com.rentetec.xkapp.model.body

/** 问答点赞*/
data class QaLikesBody(
    val id : Int //问题列表ID
)
