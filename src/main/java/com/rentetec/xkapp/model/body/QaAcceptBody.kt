package com.rentetec.xkapp.model.body

/** 采纳问题*/
data class QaAcceptBody(
    val id : Int //问题列表ID
)
