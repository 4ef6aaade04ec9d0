/*
 * Exposes topic-vote results as LiveData: getTopicMyVote hands the repository call, listData and
 * the loading config to the inherited launch.
 */
package com.rentetec.xkapp.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.TopicResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.mine.repository.TopicVoteRepository

class TopicVoteViewModel : BaseViewModel() {

    private val repository by lazy { TopicVoteRepository() }

    val listData: MutableLiveData<TopicResponse> by lazy { MutableLiveData<TopicResponse>() }

    fun getTopicMyVote(body: TypePageBody, loadingConfig: LoadingConfig) {
        // The block is only passed here, so the request runs wherever launch decides.
        launch({
            repository.getTopicMyVote(body)
        }, listData, loadingConfig)
    }
}
