package com.rentetec.xkapp.ui.hotnews.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.HotNewsBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreQARepository

/** One page at a time of the hot-news list. */
class HotNewsViewModel : BaseViewModel() {

    private val repository by lazy { ExploreQARepository() }

    val mediaData by lazy { MutableLiveData<MediaResponse>() }

    /** The caller decides whether this page shows the loading dialog. */
    fun getHotNews(body: HotNewsBody, loadingConfig: LoadingConfig) {
        launch({ repository.getHotNews(body) }, mediaData, loadingConfig)
    }
}
