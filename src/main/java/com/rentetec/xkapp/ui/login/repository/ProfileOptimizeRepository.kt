/*
 * Wraps three API calls (label paging, avatar upload and profile submission), each run through its
 * own ControlledRunner. The avatar path gets an OSS token, uploads the local cut image and, on
 * success, writes the returned url into the shared UploadImageData.
 */
package com.rentetec.xkapp.ui.login.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.ProfileOptimizeBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.LabelResponse

class ProfileOptimizeRepository  {

    var controlledRunner: ControlledRunner<BaseResult<LabelResponse>> = ControlledRunner()

    suspend fun getLabelList(page:Int):BaseResult<LabelResponse>{
        return controlledRunner.joinPreviousOrRun{
            apiService.getProfileLabel(PageBody(page))
        }
    }

    private val controlledRunner2: ControlledRunner<Int> by lazy {
        ControlledRunner()
    }

    suspend fun uploadAvatar(
        uploadData: UploadImageData
    ): Int {
        return controlledRunner2.cancelPreviousThenRun {
            // Data already marked uploaded returns at once, with no token request or upload.
            if (uploadData.isUploaded) {
                return@cancelPreviousThenRun 3
            }

            var result = apiService.getOssFileToken()
            // If the token result is invalid, nothing is uploaded and uploadData is left
            // unchanged.
            if (result.isValid()) {

                val path = uploadData.localMedia.cutPath
                // The name is the current millisecond time followed by a random four-digit number
                // from 1000 to 9999.
                val filename = "pic_android_${System.currentTimeMillis()}${(1000..9999).random()}"

                OssConfig.asyncUpload(
                    path, filename, result.data!!
                ).let {
                    // Only a non-empty result sets url and isUploaded, so after a null or empty
                    // result a later call tries the upload again.
                    if (!TextUtils.isEmpty(it)) {
                        uploadData.url = it!!
                        uploadData.isUploaded = true
                    }
                }

            }
            // Every path returns 3, so callers must check uploadData.isUploaded to learn the
            // outcome.
            return@cancelPreviousThenRun 3
        }
    }

    var controlledRunner3: ControlledRunner<BaseResult<Unit>> = ControlledRunner()
    suspend fun optimizeProfile(body: ProfileOptimizeBody):BaseResult<Unit>{
        return controlledRunner3.joinPreviousOrRun{
             apiService.profileOptimize(body)
        }
    }
}
