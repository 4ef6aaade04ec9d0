/*
 * Serves a question tab page: it loads the tab's question list and follows or unfollows users.
 * Each public method wraps one repository call in a lambda and passes it to BaseViewModel's launch
 * or launchWithTag, together with the LiveData that observers read. The follow and unfollow calls
 * also pass the list position, so their TagResult<Int, Any> values let the observer match a
 * response to its list item.
 */
package com.rentetec.xkapp.ui.questions.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.QuestionTabPageBody
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.questions.repository.QuestionTabPageRepository

class QuestionTabPageViewModel: BaseViewModel() {

    /**
     * The repository is built lazily, on the first request made through this ViewModel.
     */
    private val repository by lazy { QuestionTabPageRepository() }

    val qaTabPageListData: MutableLiveData<QAResponse> by lazy { MutableLiveData<QAResponse>() }

    /**
     * 获取 Tab 数据
     */
    fun getQaTabPageList(body: QuestionTabPageBody) {
        // The result is delivered to qaTabPageListData, which observers watch, not returned to the
        // caller.
        launch(
            { repository.getQaTabPageList(body) },
            qaTabPageListData,
            LoadingConfig(false),
            apiIndex = 1
        )
    }

    val followContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    /**
     * 关注用户
     * @param body 关注用户请求实体类
     * @param position ContentBean在list下标的位置
     */
    fun followMedia(body: FollowBody, position: Int) {
        // The position is passed as the tag, so the follow result can be matched to the list item
        // that triggered it.
        launchWithTag(
            { repository.follow(body) },
            followContentData,
            position,
            LoadingConfig(false, false),
            apiIndex = 2
        )
    }

    val unfollowContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    /**
     * 取消关注用户
     * @param body 关注用户请求实体类
     * @param position ContentBean在list下标的位置
     */
    fun unfollowMedia(body: FollowBody, position: Int) {
        // This mirrors followMedia but posts to its own LiveData, so observers can tell an
        // unfollow result from a follow result.
        launchWithTag(
            { repository.unfollow(body) },
            unfollowContentData,
            position,
            LoadingConfig(false, false),
            apiIndex = 2
        )
    }
}
