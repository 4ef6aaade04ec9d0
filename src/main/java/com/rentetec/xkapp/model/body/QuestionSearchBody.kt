package com.rentetec.xkapp.model.body

/**
 * 问题搜索
 * */
data class QuestionSearchBody(
    val content : String
    ,val startDate : String
    ,val endDate : String
    ): PageBody()
