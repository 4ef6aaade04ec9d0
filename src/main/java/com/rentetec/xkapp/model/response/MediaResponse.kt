package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.Media

/**
 * @Description: 风格集资讯
 */
data class MediaResponse(
        val data: ArrayList<Media>?
) : BasePageResponse()
