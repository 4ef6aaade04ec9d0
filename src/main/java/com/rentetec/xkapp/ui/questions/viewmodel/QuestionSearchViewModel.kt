/*
 * Searches questions into qaSearchData and sends like and unlike requests, each reporting through
 * its own LiveData. Every call hands a repository lambda and its target LiveData to the
 * BaseViewModel launch helpers. The repository and all LiveData objects are created lazily on
 * first access.
 */
package com.rentetec.xkapp.ui.questions.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.body.QuestionSearchBody
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.questions.repository.QuestionSearchRepository

class QuestionSearchViewModel : BaseViewModel() {
    private val repository by lazy { QuestionSearchRepository() }

    val likeQaData by lazy { MutableLiveData<TagResult<Int, Any?>>() }
    val unlikeQaData by lazy { MutableLiveData<TagResult<Int, Any?>>() }
    val qaSearchData by lazy { MutableLiveData<QAResponse>() }

    fun getQaSearchContent(body: QuestionSearchBody) {
        launch(
            { repository.getQaSearchContent(body) }, qaSearchData,
            LoadingConfig(show = false), apiIndex = 1
        )
    }

    fun likeQa(body: QaLikesBody, position: Int) {
        // Like and unlike both pass apiIndex 2, while the search passes 1. The position becomes
        // the Int tag of the TagResult, so an observer can match each reply to its row.
        launchWithTag(
            { repository.likeQa(body) }, likeQaData, position,
            LoadingConfig(false, false), apiIndex = 2
        )
    }

    fun unlikeQa(body: QaLikesBody, position: Int) {
        launchWithTag(
            { repository.unlikeQa(body) }, unlikeQaData, position,
            LoadingConfig(false, false), apiIndex = 2
        )
    }
}
