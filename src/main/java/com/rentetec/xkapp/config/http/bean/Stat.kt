/*
 * Holds four nullable strings under numeric property names, also readable as num1–num4, plus a
 * message list.
 */
package com.rentetec.xkapp.config.http.bean

data class Stat(var `1`: String?, var `2`: String?, var `3`: String?, var `4`: String?, var list: List<MessageModel>) {
    val num1: String?
        get() = `1`

    val num2: String?
        get() = `2`

    val num3: String?
        get() = `3`

    val num4: String?
        get() = `4`
}
