/*
 * Fetches the Question list for a parent id, 0 by default, through requestData and calls back with
 * an empty list when the result is null. A plain-call overload forwards to the extension.
 */
package com.rentetec.xkapp.api.request

import android.view.View
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.common.requestData
import com.rentetec.xkapp.model.Question
import com.rentetec.xkapp.model.body.PIDBody

fun View.getQuestionType(
    pid: Int = 0,
    callback: (ArrayList<Question>) -> Unit
){
    requestData(this,{
        apiService.getQuestionType(PIDBody(pid))
    }){
        when{
            it != null -> callback(it)
            else -> callback(arrayListOf())
        }
    }
}

/** Plain-call form, getQuestionType(view) for view.getQuestionType(). */
@JvmName("getQuestionTypeOf") fun getQuestionType(view: View, pid: Int = 0, callback: (ArrayList<Question>) -> Unit) = view.getQuestionType(pid, callback)
