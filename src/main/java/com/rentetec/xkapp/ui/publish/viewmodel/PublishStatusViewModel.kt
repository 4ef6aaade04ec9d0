/*
 * Sends an image upload and a create-media publish request, passing each repository call to a
 * base-class launcher with the LiveData that observers read. upload writes 1 to uploadStateData
 * and then calls launch2; publish calls launch with publishData.
 */
package com.rentetec.xkapp.ui.publish.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.CreateMediaBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.publish.repository.PublishStatusRepository

class PublishStatusViewModel : BaseViewModel() {
    private val repository by lazy { PublishStatusRepository() }

    val publishData by lazy { MutableLiveData<Any>() }

    /**
     * The apply block runs only once, on first read, so the value starts at 0.
     */
    val uploadStateData by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }

    fun upload(list: List<UploadImageData>, loadingConfig: LoadingConfig) {
        // Set before launch2 starts, so observers see 1 right away. LiveData.value must be
        // assigned on the main thread, so upload must be called from it.
        uploadStateData.value = 1
        launch2(
            { repository.upload(list) },
            uploadStateData,
            loadingConfig, apiIndex = 1
        )
    }


    fun publish(body: CreateMediaBody, loadingConfig: LoadingConfig) {
        launch({ repository.publish(body) }, publishData, loadingConfig)
    }
}
