package com.rentetec.xkapp.ui.mine.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MyCommentResponse

class MyCommentRepository {
    val controlledRunner by lazy {
        ControlledRunner<BaseResult<MyCommentResponse>>()
    }

    /**
     * 获取我的评论; a new call cancels a running one, whose body may ask for another page
     */
    suspend fun getMyCommentList(body: PageBody) = controlledRunner.cancelPreviousThenRun {
        apiService.getMyCommentList(body)
    }

    /**
     * 删除我的评论
     */
    suspend fun removeMyComment(body: CommentIDBody): BaseResult<Any> =
        apiService.removeMyComment(body)

}
