package com.rentetec.xkapp.model

import com.rentetec.xkapp.model.response.BasePageResponse

/**
 * 俱乐部-我的评论
 */
data class ClubLohasMyCommentBean(
    val data: ArrayList<LohasMyComment>,
) : BasePageResponse()
