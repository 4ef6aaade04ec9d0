/*
 * Fetches pages of topics through ExploreTopicRepository. firstLoad wraps the first page in a
 * TopicInitData and gives it to launch2 with initData and the caller's LoadingConfig. getTopicList
 * gives each later page to launch with listData.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.TopicInitData
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.TopicResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreTopicRepository
import kotlinx.coroutines.async

/**
 * 探索-话题ViewModel
 */
class ExploreTopicViewModel : BaseViewModel() {
    private val repository by lazy { ExploreTopicRepository() }

    /**
     * 初始化
     */
    val initData by lazy { MutableLiveData<TopicInitData>() }

    /**
     * 首次加载
     * @param page
     */
    fun firstLoad(page: Int, loadingConfig: LoadingConfig) {
        launch2 ({
            val result = TopicInitData()
            // The async block is awaited at once, so nothing runs in parallel. If the response is
            // not valid, topicResponse keeps its default and the TopicInitData is still returned.
            async { repository.getTopicList(PageBody(page)) }.await().let {
                if (it.isValid()) result.topicResponse = it.data
            }
            result
        }, initData, loadingConfig)
    }

    /**
     * 话题
     */
    val listData by lazy { MutableLiveData<TopicResponse>() }

    /**
     * Unlike firstLoad, the raw response goes with listData without an isValid check, and the
     * LoadingConfig is fixed rather than the caller's.
     */
    fun getTopicList(page: Int) {
        launch({ repository.getTopicList(PageBody(page)) }, listData, LoadingConfig(false))
    }
}
