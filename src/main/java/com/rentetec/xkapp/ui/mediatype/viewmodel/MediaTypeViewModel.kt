/*
 * Requests a page of media by type and exposes the result as mediaData through the base class
 * launch helper.
 */
package com.rentetec.xkapp.ui.mediatype.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.mediatype.repository.MediaTypeRepository

class MediaTypeViewModel : BaseViewModel() {

    /**
     * One repository per view model, so a new request cancels the one still running.
     */
    private val repository by lazy { MediaTypeRepository() }

    val mediaData by lazy { MutableLiveData<MediaResponse>() }


    fun getMediaByType(body: TypePageBody, loadingConfig: LoadingConfig) {
        launch({ repository.getMediaByType(body) }, mediaData, loadingConfig)
    }

}
