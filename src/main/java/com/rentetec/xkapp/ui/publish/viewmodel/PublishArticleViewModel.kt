/*
 * Starts uploads of a cover image, content images and a content video, and publishes an article,
 * by handing repository calls to the launch helpers of BaseViewModel. Each upload has its own Int
 * state LiveData that starts at 0. The upload method sets that state to 1 on the main thread, then
 * passes it to launch2. Publishing sends its result to publishData through launch.
 */
package com.rentetec.xkapp.ui.publish.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.UploadVideoData
import com.rentetec.xkapp.model.body.CreateMediaBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.publish.repository.PublishArticleRepository

/**
 * desc   : 发布文章 - ViewModel
 *
 */
class PublishArticleViewModel : BaseViewModel() {
    // Repository
    private val repository by lazy { PublishArticleRepository() }

    /**
     * 发布文章
     */
    val publishData by lazy { MutableLiveData<Any>() }

    /**
     * 上传封面图片 状态
     *  0 初始空闲状态
     *  1 上传进行中
     */
    val uploadCoverStateData by lazy { MutableLiveData<Int>().apply { value = 0 } }

    // 上传多张内容图片 状态
    val uploadImageStateData by lazy { MutableLiveData<Int>().apply { value = 0 } }

    // 上传视频（正文）状态
    val uploadVideoStateData by lazy { MutableLiveData<Int>().apply { value = 0 } }


    /**
     * 上传封面图片
     */
    fun uploadCover(uploadCover: UploadImageData, loadingConfig: LoadingConfig) {
        // Set to 1 synchronously so observers see the upload as in progress before launch2 starts
        // the request.
        uploadCoverStateData.value = 1
        launch2(
            { repository.uploadCover(uploadCover) },
            uploadCoverStateData, loadingConfig, false, 1
        )
    }

    /**
     * 上传图片（正文）
     */
    fun uploadContentImage(list: MutableList<UploadImageData>, loadingConfig: LoadingConfig) {
        // Same state step as for the cover, and the whole list goes to the repository in one call.
        uploadImageStateData.value = 1
        launch2(
            {
                repository.uploadMultipleImage(list)
            },
            uploadImageStateData, loadingConfig, false, 2
        )
    }


    /**
     * 上传视频（正文）
     */
    fun uploadContentVideo(uploadVideoData: UploadVideoData, loadingConfig: LoadingConfig) {
        uploadVideoStateData.value = 1
        launch2(
            { repository.uploadVideo(uploadVideoData) },
            uploadVideoStateData, loadingConfig, false, 3
        )
    }

    /**
     * 发布文章
     */
    fun publish(body: CreateMediaBody, loadingConfig: LoadingConfig) {
        // Unlike the uploads, no busy state is set here, and only publishData is passed.
        launch({ repository.publish(body) }, publishData, loadingConfig)
    }


}
