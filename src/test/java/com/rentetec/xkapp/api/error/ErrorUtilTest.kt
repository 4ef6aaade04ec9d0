/*
 * Checks how ErrorUtil.getError turns an exception into an error record, with or without a call
 * index. An HTTP failure keeps its status code and Retrofit's message. Connection failures get
 * fixed texts with code 0. Any other exception keeps its own message, or gets a generic text when
 * it has none.
 */
package com.rentetec.xkapp.api.error

import java.net.ConnectException
import java.net.UnknownHostException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorUtilTest {

    @Test
    fun httpFailureKeepsItsStatusCodeAndTheCallIndex() {
        // Response.error builds a 401 response, so HttpException's message becomes "HTTP 401
        // Response.error()".
        val e = HttpException(Response.error<Any>(401, ResponseBody.create(MediaType.parse("text/plain"), "")))
        val result = ErrorUtil.getError(3, e)
        assertEquals(401, result.errorCode)
        assertEquals(3, result.apiIndex)
        assertEquals("HTTP 401 Response.error()", result.errorMsg)
    }

    @Test
    fun networkFailuresGetTheirOwnTextsAndNoCode() {
        // ConnectException and UnknownHostException map to different texts; the first is passed
        // through the overload without an index.
        assertEquals("网络连接超时，请稍后再试", ErrorUtil.getError(ConnectException("refused")).errorMsg)
        assertEquals("网络连接异常，请稍后再试", ErrorUtil.getError(1, UnknownHostException("x")).errorMsg)
        assertEquals(0, ErrorUtil.getError(ConnectException()).errorCode)
    }

    @Test
    fun failureWithoutMessageGetsTheGenericText() {
        // A null message gets the generic text, while a message that is present passes through
        // unchanged.
        assertEquals("网络请求失败，请重试", ErrorUtil.getError(IllegalStateException()).errorMsg)
        assertEquals("boom", ErrorUtil.getError(2, IllegalStateException("boom")).errorMsg)
    }
}
