/*
 * Loads a page of the user's votes as MediaResponse into mediaData. getMyVote hands the repository
 * call, the target LiveData and the caller's loading config to the base launch.
 */
package com.rentetec.xkapp.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.mine.repository.ArticleVoteRepository

class ArticleVoteViewModel : BaseViewModel() {
    private val repository by lazy { ArticleVoteRepository() }
    /**
     * Created on first access, so observers and later getMyVote results share one instance.
     */
    val mediaData by lazy { MutableLiveData<MediaResponse>() }
    fun getMyVote(body: TypePageBody, loadingConfig: LoadingConfig) {
        launch({ repository.getMyVote(body) }, mediaData, loadingConfig)
    }
}
