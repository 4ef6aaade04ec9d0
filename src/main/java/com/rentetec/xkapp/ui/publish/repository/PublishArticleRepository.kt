/*
 * Uploads local images and videos to OSS, then creates the post through apiService. Each upload
 * method skips data already marked uploaded, fetches an OSS file token, uploads through
 * OssConfig.asyncUpload and writes each returned URL and isUploaded flag back onto the object it
 * was given. Callers read the outcome from those objects, because every upload path returns 3.
 * Each public method runs through its own ControlledRunner field.
 */
package com.rentetec.xkapp.ui.publish.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.UploadVideoData
import com.rentetec.xkapp.model.body.CreateMediaBody
import com.rentetec.xkapp.model.response.BaseResult

class PublishArticleRepository {

    /**
     * The upload runners are typed Int to match the upload methods, while controlledRunner4
     * carries the publish result.
     */
    private val controlledRunner by lazy { ControlledRunner<Int>() }

    private val controlledRunner2 by lazy { ControlledRunner<Int>() }

    private val controlledRunner3 by lazy { ControlledRunner<Int>() }

    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<Any>>() }

    /**
     * 上传压缩后的封面图片到 OSS
     */
    suspend fun uploadCover(uploadData: UploadImageData): Int {
        return controlledRunner.cancelPreviousThenRun {
            // If the cover is already uploaded, the method returns before any token request.
            if (uploadData.isUploaded) return@cancelPreviousThenRun 3
            val result = apiService.getOssFileToken()
            if (result.isValid()) {
                // The name is the prefix, the millis clock and a random number from 1000 to 9999,
                // so millis 5000 with random 4321 gives "pic_android_50004321".
                val uploadedUrl = OssConfig.asyncUpload(
                    file = uploadData.localMedia.compressPath
                    , name = "pic_android_${System.currentTimeMillis()}${(1000..9999).random()}"
                    , oss = result.data!!
                )
                // An empty URL leaves the data unchanged, so isUploaded stays false and the next
                // call tries again.
                if (!TextUtils.isEmpty(uploadedUrl)) {
                    uploadData.url = uploadedUrl
                    uploadData.isUploaded = true
                }
            }
            return@cancelPreviousThenRun 3
        }
    }

    /**
     * 上传压缩后的图片列表到 OSS
     */
    suspend fun uploadMultipleImage(list: List<UploadImageData>): Int {
        return controlledRunner2.cancelPreviousThenRun {
            val filtered = list.filter {
                !it.isUploaded
            }
            // When every image is already uploaded, no token is fetched.
            if (filtered.isEmpty()) return@cancelPreviousThenRun 3
            val result = apiService.getOssFileToken()
            if (result.isValid()) {
                // One token serves the whole batch, and each image's flag is set on its own, so
                // some images can succeed while others fail.
                filtered.forEach {
                    val uploadedUrl = OssConfig.asyncUpload(
                        file = it.localMedia.compressPath
                        , name = "pic_android_${System.currentTimeMillis()}${(1000..9999).random()}"
                        , oss = result.data!!
                    )
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        it.url = uploadedUrl
                        it.isUploaded = true
                    }
                }
            }
            return@cancelPreviousThenRun 3
        }
    }

    /**
     * 上传视频及其封面到 OSS
     */
    suspend fun uploadVideo(uploadVideoData: UploadVideoData): Int {
        return controlledRunner3.cancelPreviousThenRun {
            if (uploadVideoData.isUploaded) return@cancelPreviousThenRun 3
            val result = apiService.getOssFileToken()
            if (result.isValid()) {
                val videoUploadedUrl = OssConfig.asyncUpload(
                    file = uploadVideoData.localVideo.videoPath
                    , name = "vid_android_${System.currentTimeMillis()}${(1000..9999).random()}"
                    , oss = result.data!!
                )
                if (!TextUtils.isEmpty(videoUploadedUrl)) {
                    uploadVideoData.videoUrl = videoUploadedUrl
                }
                // The cover upload runs even when the video upload returned an empty URL.
                val coverUploadedUrl = OssConfig.asyncUpload(
                    file = uploadVideoData.localVideo.coverPath
                    , name = "pic_android_${System.currentTimeMillis()}${(1000..9999).random()}"
                    , oss = result.data!!
                )
                if (!TextUtils.isEmpty(coverUploadedUrl)) {
                    uploadVideoData.coverUrl = coverUploadedUrl
                }
                // isUploaded needs both URLs, so after a partial success the next call uploads
                // both files again.
                if (!TextUtils.isEmpty(videoUploadedUrl) && !TextUtils.isEmpty(coverUploadedUrl)) {
                    uploadVideoData.isUploaded = true
                }
            }
            return@cancelPreviousThenRun 3
        }
    }

    /**
     * 发布帖子
     */
    suspend fun publish(body: CreateMediaBody): BaseResult<Any> {
        // The body goes to createMedia unchecked, and its BaseResult is returned as is.
        return controlledRunner4.joinPreviousOrRun {
            apiService.createMedia(body)
        }
    }

}
