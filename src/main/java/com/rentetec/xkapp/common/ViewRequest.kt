/*
 * Runs a suspend request on the IO dispatcher inside the View's viewScope and hands the result to
 * a callback back in that scope's own context. If the block throws, the handler logs and toasts
 * the message and the callback is never called. requestData unwraps a BaseResult, while
 * requestFullData passes the block's raw value.
 */
package com.rentetec.xkapp.common

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.utils.LogUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T: Any> View.requestData(block: suspend CoroutineScope.() -> BaseResult<T>,callback: (T?)-> Unit){
    val viewScope = this.viewScope
    viewScope.launch(CoroutineExceptionHandler { _, throwable ->
        LogUtil.e("请求异常>>${throwable.message}")
        ToastUtils.showShort(throwable.message)
    }){
        // withContext resumes in viewScope's context afterwards, so the callback does not run on
        // an IO thread.
        val response = withContext(Dispatchers.IO) {
            block()
        }

        // When isSuccess is false the callback still runs, with null, before msg is toasted, so
        // callers must handle null.
        if (response.isSuccess()){
            callback(response.data)
        }else{
            callback(null)
            ToastUtils.showShort(response.msg)
        }
    }
}

/**
 * With no BaseResult check, any value the block returns reaches the callback unchanged.
 */
fun <T: Any> View.requestFullData(block: suspend CoroutineScope.() -> T,callback: (T)-> Unit){
    val viewScope = this.viewScope
    viewScope.launch(CoroutineExceptionHandler { _, throwable ->
        LogUtil.e("请求异常>>${throwable.message}")
        ToastUtils.showShort(throwable.message)
    }){
        val response = withContext(Dispatchers.IO) {
            block()
        }
        callback(response)
    }
}

/** requestData in plain-call form, requestData(view, block) for view.requestData(block). */
@JvmName("requestDataOf")
fun <T: Any> requestData(view: View, block: suspend CoroutineScope.() -> BaseResult<T>, callback: (T?)-> Unit) =
    view.requestData(block, callback)
