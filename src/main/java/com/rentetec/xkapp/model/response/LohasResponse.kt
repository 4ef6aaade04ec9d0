package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.Lohas

/**
 * @Description: 风格集
 */
data class LohasResponse(
        val data: ArrayList<Lohas>?
) : BasePageResponse()
