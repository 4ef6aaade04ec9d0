/*
 * Exposes image upload, question creation and vehicle series lookup to the UI; each call runs one
 * CreateQuestionRepository method inside a BaseViewModel launch helper, together with the LiveData
 * that matches it and a LoadingConfig. Upload progress is an Int in uploadStateData, which starts
 * at 0 and is set to 1 before the request; launch2 receives that LiveData and apiIndex 1.
 */
package com.rentetec.xkapp.ui.questions.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.CreateQuestionBody
import com.rentetec.xkapp.model.body.FactoryBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.questions.repository.CreateQuestionRepository

class CreateQuestionViewModel : BaseViewModel() {
    private val repository: CreateQuestionRepository by lazy { CreateQuestionRepository() }

    val uploadStateData: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = 0 } }
    val createData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val getVehicleSeriesData: MutableLiveData<ArrayList<VehicleSeries>> by lazy { MutableLiveData() }

    fun upload(list: List<UploadImageData>, loadingConfig: LoadingConfig) {
        // Set through value, so it must run on the main thread, and observers see 1 before the
        // request starts.
        uploadStateData.value = 1
        launch2(
            {
                repository.upload(list)
            },
            uploadStateData,
            loadingConfig,
            apiIndex = 1
        )
    }

    fun createQuestion(body: CreateQuestionBody, loadingConfig: LoadingConfig) {
        launch(
            {
                repository.createQuestion(body)
            },
            createData,
            loadingConfig
        )
    }

    fun getVehicleSeries(body: FactoryBody) {
        launch(
            {
                repository.getVehicleSeries(body)
            },
            getVehicleSeriesData,
            LoadingConfig(false)
        )
    }
}
