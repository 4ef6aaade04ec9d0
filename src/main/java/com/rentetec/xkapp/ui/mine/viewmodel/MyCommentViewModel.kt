/*
 * Loads the user's comment list into listData and removes single comments. Each removal result
 * goes to removeCommentData, tagged with the list position passed in, so the observer knows which
 * row it concerns.
 */
package com.rentetec.xkapp.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.MyCommentResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.mine.repository.MyCommentRepository

class MyCommentViewModel : BaseViewModel() {
    private val repository by lazy { MyCommentRepository() }
    val listData by lazy { MutableLiveData<MyCommentResponse>() }
    //删除留言成功
    val removeCommentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    //移除留言
    fun removeComment(body: CommentIDBody, position: Int) { launchWithTag({ repository.removeMyComment(body) }, removeCommentData, position, loadingConfig = LoadingConfig(false, false)) }
    //获取我的留言列表
    fun getMyCommentList(body: PageBody, loadingConfig: LoadingConfig = LoadingConfig(true)) { launch({ repository.getMyCommentList(body) }, listData, loadingConfig, false, 1) }
}
