/*
 * Uploads the pending images of a status post to OSS and then submits the post. upload keeps only
 * items whose isUploaded is false, requests one OSS token for the whole batch, and uploads each
 * compressed file under a generated name. It writes the url and isUploaded back onto the item
 * itself. publish passes a CreateMediaBody to createMedia, and each method goes through its own
 * ControlledRunner.
 */
package com.rentetec.xkapp.ui.publish.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.CreateMediaBody
import com.rentetec.xkapp.model.response.BaseResult

class PublishStatusRepository {

    private val controlledRunner by lazy { ControlledRunner<Int>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<Any>>() }

    /**
     * Returns 3 on every path, so success shows only in the mutated items.
     */
    suspend fun upload(list: List<UploadImageData>): Int = controlledRunner.cancelPreviousThenRun {

        //得到没有上传过的图片
        val noUploadList = mutableListOf<UploadImageData>().apply {
            for (item in list) {
                if (item.isUploaded.not())
                    add(item)
            }
        }

        //如果没有更多图片需要上传
        if (noUploadList.isEmpty()) return@cancelPreviousThenRun 3

        //1.请求token
        val ossFileData = apiService.getOssFileToken()

        if (ossFileData.isValid()) {
            //获取到token，开始上传
            for (item in noUploadList) {

                //上传图片
                val localPath = item.localMedia.compressPath
                //生成一个文件名字
                val str = "pic_android_${System.currentTimeMillis()}${(1000..9999).random()}"
                val url = OssConfig.asyncUpload(localPath, str, ossFileData.data!!)
                // An empty url leaves the item pending, so the next call tries it again.
                if (!TextUtils.isEmpty(url)) {
                    item.url = url
                    item.isUploaded = true
                }
            }
        }

        return@cancelPreviousThenRun 3

    }

    suspend fun publish(body: CreateMediaBody)= controlledRunner2.joinPreviousOrRun {
        return@joinPreviousOrRun apiService.createMedia(body)
    }


}
