/*
 * Uploads one video and its cover to OSS and then submits the post. upload does nothing when
 * isUploaded is already set. Otherwise it fetches one token and uploads the video file and the
 * cover image under generated names, storing each non-empty url on the UploadVideoData. publish
 * passes a CreateMediaBody to createMedia through a separate ControlledRunner.
 */
package com.rentetec.xkapp.ui.publish.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.UploadVideoData
import com.rentetec.xkapp.model.body.CreateMediaBody
import com.rentetec.xkapp.model.response.BaseResult

class PublishVideoRepository {

    private val controlledRunner by lazy { ControlledRunner<Int>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<Any>>() }

    /**
     * Returns 3 on every path, including a failed token request or a failed upload.
     */
    suspend fun upload(uploadVideoData: UploadVideoData): Int = controlledRunner.cancelPreviousThenRun {

        //已经上传过了则不需要再上传
        if (uploadVideoData.isUploaded) return@cancelPreviousThenRun 3


        //1.请求token
        val ossFileData = apiService.getOssFileToken()

        if (ossFileData.isValid()) {
            //获取到token，开始上传
            //上传视屏
            val videoPath = uploadVideoData.localVideo.videoPath
            //生成一个文件名字
            val videoObjectName = "vid_android_${System.currentTimeMillis()}${(1000..9999).random()}"
            val url = OssConfig.asyncUpload(videoPath, videoObjectName, ossFileData.data!!)
            if (!TextUtils.isEmpty(url)) {
                uploadVideoData.videoUrl = url
            }

            //上传封面
            val coverPath = uploadVideoData.localVideo.coverPath
            //生成一个文件名字
            val coverObjectName = "pic_android_${System.currentTimeMillis()}${(1000..9999).random()}"
            val coverUrl = OssConfig.asyncUpload(coverPath, coverObjectName, ossFileData.data!!)
            if (!TextUtils.isEmpty(coverUrl)) {
                uploadVideoData.coverUrl = coverUrl
            }

            // isUploaded needs both urls. If only one upload worked, the next call uploads both
            // files again, because the early check looks only at this flag.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(coverUrl)) {
                uploadVideoData.isUploaded = true
            }

        }

        return@cancelPreviousThenRun 3

    }

    suspend fun publish(body: CreateMediaBody)= controlledRunner2.joinPreviousOrRun {
        return@joinPreviousOrRun apiService.createMedia(body)
    }

}
