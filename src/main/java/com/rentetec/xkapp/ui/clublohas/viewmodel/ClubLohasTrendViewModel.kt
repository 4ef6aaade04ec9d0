/*
 * Fetches the trend list through the repository and gives lohasTrendData to launch as the target
 * for the response, so screens observe that stream rather than a return value.
 */
package com.rentetec.xkapp.ui.clublohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasTrendBody
import com.rentetec.xkapp.model.response.ClubLohasTrendResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.repository.ClubLohasTrendRepository

/**
 * 限客乐活趋势ViewModel
 */
class ClubLohasTrendViewModel : BaseViewModel() {

    private val repository by lazy { ClubLohasTrendRepository() }

    /**
     * Built lazily on first access; every later read returns the same instance, so observers and
     * launch share one stream.
     */
    val lohasTrendData by lazy { MutableLiveData<ClubLohasTrendResponse>() }

    /**
     * 获取趋势列表数据
     */
    fun getLohasTrend(
        body: ClubLohasTrendBody,
        loadingConfig: LoadingConfig = LoadingConfig(true)
    ) {
        // Callers that leave out loadingConfig get LoadingConfig(true), and pass another config to
        // override it.
        launch({
            repository.getClubLohasTrendList(body)
        }, lohasTrendData, loadingConfig)
    }
}
