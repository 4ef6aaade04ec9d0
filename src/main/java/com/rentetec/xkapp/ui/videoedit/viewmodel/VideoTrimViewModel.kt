/*
 * Trims a video and extracts a frame from it, wrapping each VideoTrimRepository call in launch2
 * together with the LiveData meant to receive the result. Trimming takes its LoadingConfig from
 * the caller, while frame extraction always passes LoadingConfig(false, false).
 */
package com.rentetec.xkapp.ui.videoedit.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.videoedit.repository.VideoTrimRepository

class VideoTrimViewModel : BaseViewModel() {

    /**
     * Created on first use, then shared by both launch2 calls.
     */
    private val repository by lazy {
        VideoTrimRepository()
    }

    /**
     * 视频裁剪结果，回调裁剪完成后的视频路径
     */
    val trimmedVideoPathData by lazy {
        MutableLiveData<String>()
    }

    val videoCoverData by lazy {
        MutableLiveData<Bitmap>()
    }

    /**
     * 裁剪视频
     * @param srcPath 源视频路径
     * @param outPath 输出视频路径
     * @param startTimeMs 开始时间 毫秒
     * @param endTimeMs 结束时间 毫秒
     */
    fun trimVideo(
        srcPath: String,
        outPath: String,
        startTimeMs: Double,
        endTimeMs: Double,
        loadingConfig: LoadingConfig
    ) {
        // Neither startTimeMs < endTimeMs nor outPath differing from srcPath is checked here; all
        // four values reach the repository exactly as given.
        launch2(
            { repository.trimVideo(srcPath, outPath, startTimeMs, endTimeMs) },
            trimmedVideoPathData,
            loadingConfig
        )
    }

    fun extractFrame(videoPath: String, progress: Int) {
        launch2(
            { repository.extractFrame(videoPath, progress) },
            videoCoverData, LoadingConfig(false, false)
        )
    }
}
