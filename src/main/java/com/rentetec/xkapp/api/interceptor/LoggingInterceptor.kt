package com.rentetec.xkapp.api.interceptor

import com.rentetec.xkapp.utils.LogUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request (method, URL, small text body) and its response (code, time taken, first
 * 64 KB of the body) through LogUtil's network log. Headers, and so the token, are not logged.
 * The response body is read with peekBody, so the caller still gets all of it.
 */
class LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only small text bodies (JSON, forms) are copied for the log; files are not.
        val requestBody = request.body()?.takeIf { body ->
            val type = body.contentType()
            (type == null || type.type() == "text" || type.subtype().contains("json") ||
                    type.subtype().contains("x-www-form-urlencoded")) &&
                    body.contentLength() in 0..MAX_LOGGED_BYTES
        }?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        }
        LogUtil.showHttpLog("--> ${request.method()} ${request.url()} ${requestBody.orEmpty()}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            LogUtil.showHttpLog("<-- HTTP FAILED ${request.url()}: ${e.message}")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val responseBody = response.peekBody(MAX_LOGGED_BYTES).string()
        LogUtil.showHttpLog("<-- ${response.code()} ${request.url()} (${tookMs}ms) $responseBody")
        return response
    }

    private companion object {
        const val MAX_LOGGED_BYTES = 64 * 1024L
    }
}
