package com.rentetec.xkapp.model.response

/**
 * @Description: 猜你喜欢
 */
data class GuessKeywordResponse(
        val data: ArrayList<String>?
) : BasePageResponse()
