package com.rentetec.xkapp.model.response

/**
 * 问卷调查显示
 */
 data class QuestionnaireInfo(
    val dealerCode: String,
    val vin: String
)
