/*
 * Runs the report screen's network calls, each kind through its own ControlledRunner so
 * overlapping calls of one kind are coordinated without touching the others. Upload writes its
 * results into the passed UploadImageData objects, so callers read url and isUploaded from those
 * items afterwards.
 */
package com.rentetec.xkapp.ui.report.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.config.oss.OssConfig
import com.rentetec.xkapp.model.ReportReason
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.ReportBody
import com.rentetec.xkapp.model.response.BaseResult

class ReportRepository {
    private val controlledRunner by lazy { ControlledRunner<Int>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<ArrayList<ReportReason>>>() }
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<Any>>() }

    // Uploads the images that are not uploaded yet to OSS and stores the returned urls.
    suspend fun upload(list: List<UploadImageData>) = controlledRunner.cancelPreviousThenRun {
        val array = list.filter { data -> !data.isUploaded }
        // The value is 3 on every path, so success per image shows only in the items themselves.
        if (array.isEmpty()) return@cancelPreviousThenRun 3
        // One token serves every file in the batch; if it is invalid, no item changes.
        val result = apiService.getOssFileToken()
        if (result.isValid()) {
            array.forEach { data ->
                val compressPath = data.localMedia.compressPath
                val fileName =
                    "pic_android_" + System.currentTimeMillis() + (1000..9999).random()
                val url = OssConfig.asyncUpload(compressPath, fileName, result.data!!)
                // A null or empty url leaves the item pending, so a later call retries it.
                if (!TextUtils.isEmpty(url)) {
                    data.url = url!!
                    data.isUploaded = true
                }
            }
        }
        return@cancelPreviousThenRun 3
    }

    /**
     * Overlapping requests share one result.
     */
    suspend fun getReportReason() = controlledRunner2.joinPreviousOrRun {
        apiService.getReportReason()
    }

    suspend fun report(body: ReportBody) =
        controlledRunner3.cancelPreviousThenRun { apiService.report(body) }
}
