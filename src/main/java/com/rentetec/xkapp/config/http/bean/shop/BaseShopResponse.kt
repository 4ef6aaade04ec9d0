/*
 * Generic envelope with code, msg and log fields; data is nullable, so callers must check it
 * before use.
 */
package com.rentetec.xkapp.config.http.bean.shop

data class BaseShopResponse<T>(
    val code: Int,
    val data: T?,
    val log: Any,
    val msg: String
)
