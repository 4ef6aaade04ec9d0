/*
 * Works like the image publish flow but uploads a single UploadVideoData. upload writes 1 to
 * uploadStateData and then passes repository.upload to launch2 with apiIndex 1; publish passes the
 * create-media body to launch with publishData.
 */
package com.rentetec.xkapp.ui.publish.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadVideoData
import com.rentetec.xkapp.model.body.CreateMediaBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.publish.repository.PublishVideoRepository

class PublishVideoViewModel : BaseViewModel() {
    private val repository by lazy { PublishVideoRepository() }
    val publishData by lazy { MutableLiveData<Any>() }

    /**
     * Starts at 0 on first access, so observers read 0 before any upload is started.
     */
    val uploadStateData by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }


    fun upload(uploadVideoData: UploadVideoData, loadingConfig: LoadingConfig) {
        // Set on the calling thread before the request is launched. This is a direct
        // LiveData.value write, so upload must run on the main thread.
        uploadStateData.value = 1
        launch2(
            { repository.upload(uploadVideoData) },
            uploadStateData,
            loadingConfig, apiIndex = 1
        )
    }


    fun publish(body: CreateMediaBody, loadingConfig: LoadingConfig) {
        launch({ repository.publish(body) }, publishData, loadingConfig)
    }
}
