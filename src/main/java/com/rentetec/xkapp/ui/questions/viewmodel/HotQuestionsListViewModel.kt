/*
 * Loads question-and-answer data into qaListData and sends follow and unfollow requests, each
 * through the BaseViewModel launch helpers with a repository call and the LiveData for the UI to
 * observe. Follow and unfollow report into their own LiveData and carry the row position as a tag,
 * so their replies never mix with the list load. Nothing in the class is built until it is first
 * used.
 */
package com.rentetec.xkapp.ui.questions.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.HotQuestionsListBody
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.questions.repository.HotQuestionsListRepository

class HotQuestionsListViewModel : BaseViewModel() {

    private val repository by lazy { HotQuestionsListRepository() }

    val qaListData by lazy { MutableLiveData<QAResponse>() }
    /**
     * Follow and unfollow results are TagResult values with an Int tag, which is the position
     * passed to followMedia or unfollowMedia.
     */
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }
    val unfollowContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    fun getQaList(body: HotQuestionsListBody) {
        launch(
            { repository.getQaList(body) }, qaListData,
            LoadingConfig(show = false), apiIndex = 1
        )
    }

    fun followMedia(body: FollowBody, position: Int) {
        launchWithTag(
            { repository.follow(body) }, followContentData, position, LoadingConfig(false, false)
        )
    }

    fun unfollowMedia(body: FollowBody, position: Int) {
        launchWithTag(
            { repository.unfollow(body) }, unfollowContentData, position, LoadingConfig(false, false)
        )
    }
}
