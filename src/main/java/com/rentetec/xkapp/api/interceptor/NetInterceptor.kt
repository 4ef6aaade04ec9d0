/*
 * Adds device and token headers to each outgoing request while a user token is stored in AppKV,
 * then forwards it down the OkHttp chain. When a request carries flag_save_token, that header is
 * stripped before sending, and a non-empty token from the response replaces the stored one.
 */
package com.rentetec.xkapp.api.interceptor

import android.os.Build

import com.blankj.utilcode.util.DeviceUtils
import com.rentetec.xkapp.kv.AppKV

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBuilder = request.newBuilder()
        val token = AppKV.getInstance().getUserToken()
        if (!token.isNullOrEmpty()) {
            // Without privacy consent only the version is sent; after consent, OS release,
            // manufacturer and model are added.
            var detail = "{\"version\":\"1.5.4\"}"
            if (AppKV.getInstance().isPrivacyAgreed()) {
                detail =
                    "{\"version\":\"1.5.4\",\"system\":\"${Build.VERSION.RELEASE}\",\"manufacturer\":\"${Build.MANUFACTURER}\",\"model\":\"${DeviceUtils.getModel()}\"}"
            }

            request =
                requestBuilder.addHeader("detail", detail).addHeader("platform", "Android")
                    .addHeader("token", token).build()
        }

        // 发起请求
        val response = chain.proceed(request.newBuilder().removeHeader("flag_save_token").build())

        // 当在请求头添加了特定字段时，去响应头中取出 token
        val saveTokenKeyList = request.headers("flag_save_token")
        // request still holds flag_save_token here, because only the copy passed to proceed had it
        // removed.
        if (saveTokenKeyList.isNotEmpty()) {
            // response 中获取 token，使用 response中的token替换掉本地存储的值
            val newToken = response.header("token")
            if (!newToken.isNullOrEmpty()) {
                AppKV.getInstance().setUserToken(newToken)
            }
        }

        return response
    }
}
