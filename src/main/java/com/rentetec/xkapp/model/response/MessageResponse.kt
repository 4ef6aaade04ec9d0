package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.Message

/**
 * Description: 资讯情报
 */
data class MessageResponse(
    val data: ArrayList<Message>?
) : BasePageResponse()
