/*
 * Wraps the question-creation network calls: uploading picked images to OSS, submitting the
 * question and fetching vehicle series. Each call uses its own lazily created ControlledRunner.
 * Upload results are written back into the passed image objects, not returned.
 */
package com.rentetec.xkapp.ui.questions.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.CreateQuestionBody
import com.rentetec.xkapp.model.body.FactoryBody
import com.rentetec.xkapp.model.response.BaseResult

class CreateQuestionRepository {

    /**
     * 每个请求各用一个 ControlledRunner
     */
    private val controlledRunner by lazy {
        ControlledRunner<Int>()
    }
    private val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }
    private val controlledRunner3 by lazy {
        ControlledRunner<BaseResult<ArrayList<VehicleSeries>>>()
    }


    suspend fun upload(list: List<UploadImageData>): Int {
        return controlledRunner.cancelPreviousThenRun {
            // Only images not yet uploaded are sent, so calling again after a partial failure
            // retries just the missing ones.
            val find = list.filter { !it.isUploaded }
            if (find.isEmpty()) {
                // 如果find为空，则不执行任何操作
                return@cancelPreviousThenRun 3
            }
            //拿到上传的token
            val result = apiService.getOssFileToken()
            if (result.isValid()) {
                //可以上传了
                //上传图片
                find.forEach {
                    val path = it.localMedia.compressPath
                    // The name is the prefix, the current millis and a random 1000–9999 value,
                    // such as pic_android_ plus millis plus 4821.
                    val imgName = "pic_android_" + System.currentTimeMillis() + (1000..9999).random()
                    val upload = OssConfig.asyncUpload(path, imgName, result.data!!)
                    // On a null or empty URL the image stays not uploaded and is sent again on the
                    // next call.
                    if (upload != null && !upload.isEmpty()) {
                        it.url = upload
                        it.isUploaded = true
                    }
                }
            }
            // 3 is returned whether or not the token was valid or any upload worked, so callers
            // must read isUploaded on the list.
            3
        }
    }

    /**
     * 创建问题
     */
    suspend fun createQuestion(body: CreateQuestionBody):
            BaseResult<Any> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.createQuestion(body)
        }
    }

    suspend fun getVehicleSeries(body: FactoryBody):
            BaseResult<ArrayList<VehicleSeries>> {
        return controlledRunner3.joinPreviousOrRun {
            apiService.getVehicleSeries(body)
        }
    }
}
