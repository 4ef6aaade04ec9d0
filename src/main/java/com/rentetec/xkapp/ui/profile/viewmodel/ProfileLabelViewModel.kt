/*
 * Fetches one page of labels from the repository and hands the fetch, the target LiveData and the
 * loading settings to the inherited launch, which receives the result.
 */
package com.rentetec.xkapp.ui.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.response.LabelResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.profile.repository.ProfileLabelRepository

class ProfileLabelViewModel : BaseViewModel() {
    private val repository by lazy { ProfileLabelRepository() }
    /**
     * UI observes this to receive each fetched page of labels.
     */
    val labelData by lazy { MutableLiveData<LabelResponse>() }

    /**
     * Page is passed unchanged to the repository.
     */
    fun getLabel(page: Int, loadingConfig: LoadingConfig) {
        launch(
            block = { repository.getLabelList(page) },
            liveData = labelData,
            loadingConfig = loadingConfig
        )

    }
}
