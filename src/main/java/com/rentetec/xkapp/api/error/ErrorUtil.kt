/*
 * Turns a thrown exception into an ErrorResult. An HttpException keeps its message and status
 * code. ConnectException and UnknownHostException get fixed Chinese messages. Any message still
 * empty afterwards falls back to a generic retry message.
 */
package com.rentetec.xkapp.api.error

import java.net.ConnectException
import java.net.UnknownHostException

import retrofit2.HttpException

object ErrorUtil {

    /**
     * errorCode stays 0 unless e is an HttpException, and apiIndex stays 0.
     */
    fun getError(e: Throwable): ErrorResult {
        val errorResult = ErrorResult()
        errorResult.errorMsg = e.message

        if (e is HttpException) {
            errorResult.errorCode = e.code()
        } else if (e is ConnectException) {
            errorResult.errorMsg = "网络连接超时，请稍后再试"
        } else if (e is UnknownHostException) {
            errorResult.errorMsg = "网络连接异常，请稍后再试"
        } 

        // Covers a null or empty e.message, so errorMsg is never returned empty.
        if (errorResult.errorMsg.isNullOrEmpty()) {
            errorResult.errorMsg = "网络请求失败，请重试"
        }
        return errorResult
    }

    /**
     * Same mapping as getError(e), but the result also carries apiIndex.
     */
    fun getError(apiIndex: Int, e: Throwable): ErrorResult {
        val errorResult = ErrorResult()
        errorResult.apiIndex = apiIndex
        errorResult.errorMsg = e.message

        if (e is HttpException) {
            errorResult.errorCode = e.code()
        } else if (e is ConnectException) {
            errorResult.errorMsg = "网络连接超时，请稍后再试"
        } else if (e is UnknownHostException) {
            errorResult.errorMsg = "网络连接异常，请稍后再试"
        }

        if (errorResult.errorMsg.isNullOrEmpty()) {
            errorResult.errorMsg = "网络请求失败，请重试"
        }
        return errorResult
    }

}
