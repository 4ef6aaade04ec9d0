/*
 * Exposes topic loading and topic creation to the UI: each method hands a repository call, plus
 * the LiveData observers read, to the inherited launch with a loading indicator shown.
 */
package com.rentetec.xkapp.ui.publish.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.CreateTopicBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.publish.repository.SelectTopicRepository

class SelectTopicViewModel : BaseViewModel() {
    private val repository by lazy {
        SelectTopicRepository()
    }

    /**
     * Lazy and val, so observers and launch get the same instance.
     */
    val topicListData by lazy {
        MutableLiveData<ArrayList<Topic>>()
    }

    val createTopicData by lazy {
        MutableLiveData<Topic>()
    }

    fun getTopicList() {
        // This call uses apiIndex 1, while userCreateTopic uses 2.
        launch(
            {
                repository.getTopicList()
            },
            topicListData,
            loadingConfig = LoadingConfig(show = true),
            apiIndex = 1
        )
    }

    fun userCreateTopic(body: CreateTopicBody) {
        launch(
            {
                // The body is passed through unchanged.
                repository.userCreateTopic(body)
            },
            createTopicData,
            loadingConfig = LoadingConfig(show = true),
            apiIndex = 2
        )
    }
}
