package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.QABean

/**
 * Description: 问答
 */
data class QAResponse(
    val data: ArrayList<QABean>?
) : BasePageResponse()
