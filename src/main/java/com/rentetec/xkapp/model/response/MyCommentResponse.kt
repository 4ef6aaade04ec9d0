package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.MyComment

/**
 * @Description: 我的评论
 */
data class MyCommentResponse(
        val data: ArrayList<MyComment>?
) : BasePageResponse()
