/*
 * Wraps a questionnaire list and reports whether it holds any entries.
 */
package com.rentetec.xkapp.model.response

data class QuestionnaireResponse(
    val list: ArrayList<QuestionnaireInfo>
){

    fun hasQuestionnaire(): Boolean {
        return list.isNotEmpty()
    }
}
