/*
 * Builds the shared HTTP stack: a cookie jar persisted in shared preferences feeds one
 * OkHttpClient, which backs a Gson-converting Retrofit instance that creates apiService. Because
 * retrofit is not lazy, first touching any property here builds okHttpClient and the cookie jar,
 * so App.getInstance() must already return the app.
 */
package com.rentetec.xkapp.api.retrofit

import com.rentetec.xkapp.App
import com.rentetec.xkapp.BuildConfig
import com.rentetec.xkapp.api.ApiService
import com.rentetec.xkapp.api.interceptor.LoggingInterceptor
import com.rentetec.xkapp.api.interceptor.NetInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private val cookieJar: PersistentCookieJar by lazy {
    PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(App.getInstance()))
}

val okHttpClient: OkHttpClient by lazy {
    // Connects, reads and writes each wait at most 30 seconds, NO_PROXY bypasses any system proxy,
    // and NetInterceptor runs before LoggingInterceptor.
    OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .proxy(Proxy.NO_PROXY)
        .cookieJar(cookieJar)

        //设置请求头拦截器
        .addInterceptor(NetInterceptor())

        .addInterceptor(LoggingInterceptor())

        .build()
}
private val retrofit: Retrofit = Retrofit.Builder()
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create())
    .baseUrl(BuildConfig.API_DOMAIN)
    .build()

val apiService: ApiService by lazy { retrofit.create(ApiService::class.java) }
