/*
 * Wraps the partner bank-card API calls, each method going through its own ControlledRunner, so
 * calls of one kind share a runner. uploadImage sends a local image to OSS and records the
 * resulting URL on the UploadImageData it was given; the other three methods return the API's
 * BaseResult unchanged.
 */
package com.rentetec.xkapp.ui.partner.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.IdentifyBankCardBean
import com.rentetec.xkapp.model.IdentifyBankCardResult
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.BindBankCardBody
import com.rentetec.xkapp.model.body.IdentifyBankCardBody
import com.rentetec.xkapp.model.body.IdentifyBankCardNumberByCardBody
import com.rentetec.xkapp.model.response.BaseResult

class BindBankCardRepository {
    private val controlledRunner: ControlledRunner<Int> by lazy { ControlledRunner() }

    var controlledRunner2 = ControlledRunner<BaseResult<IdentifyBankCardBean>>()
    var controlledRunner3 = ControlledRunner<BaseResult<IdentifyBankCardResult>>()
    var controlledRunner4 = ControlledRunner<BaseResult<Any>>()

    suspend fun uploadImage(uploadData: UploadImageData): Int {
        return controlledRunner.cancelPreviousThenRun {
            run {
                // Data already marked as uploaded skips the token request and the upload, so a
                // repeated call makes no network request.
                if (uploadData.isUploaded) {
                    return@run 3
                }
                //upload
                run rerun@{
                    // A new OSS token is fetched for each upload attempt; an invalid result skips
                    // to the final status and leaves uploadData unchanged.
                    val result = apiService.getOssFileToken()
                    if (result.isValid()) {
                        val path = uploadData.localMedia.compressPath
                        // The name is the current time in milliseconds followed by a random value
                        // in 1000..9999, so two uploads in the same millisecond differ unless the
                        // random parts match.
                        val orderName =
                            "pic_android_" + System.currentTimeMillis() + (1000..9999).random()
                        val imgUrl =
                            OssConfig.asyncUpload(path, orderName, result.data!!)
                        // An empty or null URL counts as a failure: url and isUploaded keep their
                        // old values, so a later call tries the upload again.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            uploadData.url = imgUrl
                            uploadData.isUploaded = true
                            // This leaves only the inner block; control still reaches the shared
                            // status below.
                            return@rerun
                        }
                    }
                    //upload failure
                }
                // the same status is returned whether or not the upload succeeded
                3
            }
        }
    }

    suspend fun getIdentifyBankCard(body: IdentifyBankCardBody) = controlledRunner2.joinPreviousOrRun {
        apiService.getIdentifyBankCard(body)
    }

    suspend fun getBankCardNumberByCard(body: IdentifyBankCardNumberByCardBody) = controlledRunner3.joinPreviousOrRun {
        apiService.getBankCardNumberByCard(body)
    }

    suspend fun bindBankCard(body: BindBankCardBody) = controlledRunner4.joinPreviousOrRun {
        apiService.bindBankCard(body)
    }
}
