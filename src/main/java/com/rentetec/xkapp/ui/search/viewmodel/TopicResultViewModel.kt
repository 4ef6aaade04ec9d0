/*
 * Runs a topic search for the UI: getSearchResult passes the repository call, resultData and the
 * caller's LoadingConfig to the launch helper inherited from BaseViewModel, and screens observe
 * resultData for the TopicResponse.
 */
package com.rentetec.xkapp.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.model.response.TopicResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.search.repository.SearchTopicRepository

class TopicResultViewModel : BaseViewModel() {
    private val repository by lazy { SearchTopicRepository() }
    /**
     * Lazily created once, so observers and later launch calls share the same LiveData instance.
     */
    val resultData by lazy { MutableLiveData<TopicResponse>() }
    /**显示loading的弹框和布局*/
    fun getSearchResult(body: SearchBody, loadingConfig: LoadingConfig) {
        launch({repository.getSearchResult(body)}, resultData, loadingConfig)
    }

}
