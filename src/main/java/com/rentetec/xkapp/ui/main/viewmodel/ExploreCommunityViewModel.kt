/*
 * Loads the list of community labels. getLabelList sends a default LabelBody to the repository and
 * publishes the labels to labelData, with show and dismissWhenEnd both false in its LoadingConfig.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.LabelBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreCommunityRepository

class ExploreCommunityViewModel : BaseViewModel() {
    private val repository by lazy { ExploreCommunityRepository() }
    val labelData  by lazy { MutableLiveData<ArrayList<Label>>() }

    fun getLabelList(){
        launch(block = { repository.getLabel(LabelBody()) }, liveData = labelData,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false))
    }


}
