/*
 * Loads and edits the user profile and uploads an avatar image, with a separate ControlledRunner
 * per operation. Loading and editing use joinPreviousOrRun, while the upload uses
 * cancelPreviousThenRun and records the uploaded URL on the UploadImageData it is given.
 */
package com.rentetec.xkapp.ui.profile.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.ProfileOptimizeBody
import com.rentetec.xkapp.model.response.BaseResult

class ProfileEditRepository {
    private val controlledRunner by lazy {
        ControlledRunner<BaseResult<UserProfile>>()
    }

    private val controlledRunner2 by lazy {
        ControlledRunner<Int>()
    }

    var controlledRunner3 = ControlledRunner<BaseResult<Unit>>()

    suspend fun getProfile() = controlledRunner.joinPreviousOrRun {
        apiService.getUserProfile()
    }

    suspend fun uploadAvatar(uploadData: UploadImageData) =
        controlledRunner2.cancelPreviousThenRun {
            // An image already marked as uploaded skips both the token request and the upload.
            if (uploadData.isUploaded) {
                return@cancelPreviousThenRun 3
            }

            val apiService = com.rentetec.xkapp.api.retrofit.apiService
            val result = apiService.getOssFileToken()
            if (result.isValid()) {
                val media = uploadData.localMedia
                val filePath = media.cutPath
                // The name joins the prefix, the current epoch milliseconds and a random number
                // from 1000 to 9999, with no separators.
                val fileName = ("pic_android_" + System.currentTimeMillis()
                        + (1000..9999).random())
                val url = OssConfig.asyncUpload(filePath, fileName, result.data!!)
                // An empty or null URL leaves isUploaded false, so a later call tries again.
                if (!TextUtils.isEmpty(url)) {
                    uploadData.url = url
                    uploadData.isUploaded = true
                }
            }
            // The return is 3 on every path, including a failed upload, so callers must read
            // uploadData.isUploaded.
            3
        }

    suspend fun editProfile(body: ProfileOptimizeBody) =
        controlledRunner3.joinPreviousOrRun {
            apiService.profileOptimize(body)
        }

}
