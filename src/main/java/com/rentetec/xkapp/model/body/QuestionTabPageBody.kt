package com.rentetec.xkapp.model.body

/**
 * 车系
 * */
data class QuestionTabPageBody(
    val carType : Int //车系ID
    ,val questionTypeFirst : Int //问题一级类型
): PageBody()
