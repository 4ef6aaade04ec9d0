/*
 * Exposes a video's cover frame and its duration as LiveData. Each extract call hands launch2
 * three things: a lambda calling the matching VideoExtractRepository method, the LiveData to fill
 * and a fixed LoadingConfig(false, false).
 */
package com.rentetec.xkapp.ui.videoedit.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.videoedit.repository.VideoExtractRepository

class VideoExtractViewModel : BaseViewModel() {

    private val repository by lazy {
        VideoExtractRepository()
    }

    val videoCoverData by lazy {
        MutableLiveData<Bitmap>()
    }


    /**
     * progress goes unchanged to repository.extractFrame, and no range check happens here.
     */
    fun extractFrame(videoPath: String, progress: Int) {
        launch2(
            { repository.extractFrame(videoPath, progress) },
            videoCoverData, LoadingConfig(false, false)
        )
    }

    val videoDurationData by lazy {
        // Seeded with 0L, so an observer that subscribes before extractDuration runs reads 0
        // rather than no value.
        MutableLiveData<Long>().apply { value = 0L }
    }

    fun extractDuration(videoPath: String) {
        launch2(
            { repository.extractDuration(videoPath) },
            videoDurationData, LoadingConfig(false, false)
        )
    }
}
