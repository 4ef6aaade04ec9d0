/*
 * Holds report reasons, report results and image-upload state as LiveData for a screen to observe.
 * Each public method passes a repository call to a base-class launch helper, together with the
 * LiveData that should receive the outcome. The repository and every LiveData are created lazily
 * on first access.
 */
package com.rentetec.xkapp.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ReportReason
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.ReportBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.report.repository.ReportRepository

class ReportViewModel : BaseViewModel() {

    private val repository by lazy {
        ReportRepository()
    }

    val reportReasonData by lazy {
        MutableLiveData<ArrayList<ReportReason>>()
    }
    val reportResultData by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Starts at 0, and upload sets it to 1 before its request begins.
     */
    val uploadStateData by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }

    fun upload(
        list: List<UploadImageData>,
        loadingConfig: LoadingConfig
    ) {
        // This is set synchronously, so observers see 1 before launch2 runs, and LiveData.value
        // may only be assigned on the main thread.
        uploadStateData.value = 1
        launch2({
            repository.upload(list)
        }, uploadStateData, loadingConfig, apiIndex = 1)
    }


    fun getReportReason() {
        launch({
            repository.getReportReason()
        }, reportReasonData, LoadingConfig(show = true))
    }


    fun report(body: ReportBody, loadingConfig: LoadingConfig) {
        launch({
            repository.report(body)
        }, reportResultData, loadingConfig)
    }


}
