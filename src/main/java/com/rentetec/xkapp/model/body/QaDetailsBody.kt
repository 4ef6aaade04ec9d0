package com.rentetec.xkapp.model.body

/** 问答详情*/
data class QaDetailsBody(
    val id : Int //问题列表ID
)
