package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.Label

/**
 * Description: 用户标签
 */
class LabelResponse(
    val data: ArrayList<Label>
): BasePageResponse()
