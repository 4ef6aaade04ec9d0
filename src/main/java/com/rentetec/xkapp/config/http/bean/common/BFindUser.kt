/*
 * Wraps a list of UserModel entries together with an integer result code.
 */
package com.rentetec.xkapp.config.http.bean.common

data class BFindUser(
    val list: List<UserModel>,
    val result: Int
)
