/*
 * Fetches one club highlight record for the id in an IDBody and exposes it through detailData.
 */
package com.rentetec.xkapp.ui.clublohas.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.ClubLohasHighlight
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.repository.ClubLohasHighlightRepository

class ClubLohasHighlightViewModel : BaseViewModel() {
    private val repository by lazy { ClubLohasHighlightRepository() }

    val detailData by lazy { MutableLiveData<ClubLohasHighlight>() }

    fun getHighlightData(body: IDBody) {
        // The loading config is fixed to LoadingConfig(true), so callers pass only the id body.
        launch({ repository.getHighlight(body) }, detailData, LoadingConfig(true), apiIndex = 1)
    }
}
