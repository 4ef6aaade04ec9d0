/*
 * Wraps the image upload and the car-binding, VIN recognition, extra-information, driving-permit
 * and ID-card check requests. Each call goes through its own ControlledRunner, so calls to one
 * request are coordinated apart from the others. Image upload first gets an OSS token from
 * apiService, then uploads the compressed file and stores the returned URL on the given
 * UploadImageData.
 */
package com.rentetec.xkapp.ui.bindcar.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.BindCarBody
import com.rentetec.xkapp.model.body.CheckIDCardValidBody
import com.rentetec.xkapp.model.body.CheckValidDrivingPermitBody
import com.rentetec.xkapp.model.body.SubmitMoreInformationBody
import com.rentetec.xkapp.model.body.UrlBody
import com.rentetec.xkapp.model.response.BaseResult

class IdentifyRepository {
    private val controlledRunner by lazy { ControlledRunner<Int>() }

    /**
     * Success shows in the url and isUploaded fields of uploadData, not in the return value, which
     * is 3 on every path. A failed token check or an empty URL leaves uploadData unchanged, so a
     * later call tries again.
     */
    suspend fun uploadImage(uploadData:UploadImageData):Int{
        return controlledRunner.cancelPreviousThenRun {
            if (uploadData.isUploaded){
                3
            }else {
                val result = apiService.getOssFileToken()
                if (result.isValid()){
                    // The object name joins the current millis and a random number from 1000 to
                    // 9999. For example, millis 123 and 4821 give pic_android_1234821.
                    val url = OssConfig.asyncUpload(
                        uploadData.localMedia.compressPath,
                        "pic_android_${System.currentTimeMillis()}${(1000..9999).random()}",
                        result.data!!
                    )
                    if (!TextUtils.isEmpty(url)){
                       uploadData.url = url
                       uploadData.isUploaded =  true
                    }
                }
                3
            }
        }
    }

    /**
     * Each request type has its own runner, so a pending bindCar call is coordinated only with
     * other bindCar calls.
     */
    var controlledRunner2 = ControlledRunner<BaseResult<Unit>>()
    suspend fun bindCar(body: BindCarBody): BaseResult<Unit> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.bindCar(body)
        }
    }

    var controlledRunner3 = ControlledRunner<BaseResult<String>>()
    suspend fun recogniseVin(body: UrlBody): BaseResult<String> {
        return controlledRunner3.joinPreviousOrRun {
            apiService.recogniseVin(body)
        }
    }

    var controlledRunner4 = ControlledRunner<BaseResult<Any>>()
    suspend fun submitMoreInformation(body: SubmitMoreInformationBody): BaseResult<Any> {
        return controlledRunner4.joinPreviousOrRun {
            apiService.submitMoreInformation(body)
        }
    }

    var controlledRunner5 = ControlledRunner<BaseResult<Any>>()
    suspend fun checkValidDrivingPermit(body: CheckValidDrivingPermitBody): BaseResult<Any> {
        return controlledRunner5.joinPreviousOrRun {
            apiService.checkValidDrivingPermit(body)
        }
    }

    var controlledRunner6 = ControlledRunner<BaseResult<Any>>()
    suspend fun checkIdCardValid(body: CheckIDCardValidBody): BaseResult<Any> {
        return controlledRunner6.joinPreviousOrRun {
            apiService.checkIdCardValid(body)
        }
    }
}
