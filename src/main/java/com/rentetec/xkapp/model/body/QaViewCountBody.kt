package com.rentetec.xkapp.model.body

/**
 * 新增访问量*/
data class QaViewCountBody(
    val id : Int //问题列表ID
)
