/*
 * Runs a label search through the repository and passes the call to the base launcher, which is
 * given labelData as its target.
 */
package com.rentetec.xkapp.ui.publish.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.LabelBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.publish.repository.SearchLabelRepository

class SelectLabelViewModel : BaseViewModel() {
    private val repository by lazy { SearchLabelRepository() }

    val labelData by lazy { MutableLiveData<ArrayList<Label>>() }

    fun searchLabel(body: LabelBody, loadingConfig: LoadingConfig) {
        // Each call starts a new launch, and all of them are given the same labelData.
        launch({ repository.searchLabel(body) }, labelData, loadingConfig)
    }
}
