/*
 * Serves ranking lists to the UI by passing the repository call, resultData and the loading
 * settings to BaseViewModel.launch.
 */
package com.rentetec.xkapp.ui.ranking.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.RankingBean
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.ranking.repository.RankingListRepository

class RankingListViewModel : BaseViewModel() {

    private val repository by lazy { RankingListRepository() }

    /**
     * A single LiveData serves all types, so the value alone does not say which ranking type it
     * holds.
     */
    val resultData by lazy { MutableLiveData<ArrayList<RankingBean>>() }

    fun getRankingResult(type: Int, loadingConfig: LoadingConfig) {
        launch({ repository.getRankingResult(type) }, resultData, loadingConfig)
    }
}
