/*
 * Runs the identity and vehicle-binding requests for this screen: image uploads, VIN recognition,
 * car binding, extra-information submission, and driving-permit and ID-card validation. Each
 * method hands a repository call, a loading config, a target LiveData and an apiIndex to
 * BaseViewModel's launch or launch2 helper, and observers read the outcomes from the public
 * LiveData fields. The five upload methods make the same repository call and differ only in which
 * state LiveData they set to 1 and pass on.
 */
package com.rentetec.xkapp.ui.bindcar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.BindCarBody
import com.rentetec.xkapp.model.body.CheckIDCardValidBody
import com.rentetec.xkapp.model.body.CheckValidDrivingPermitBody
import com.rentetec.xkapp.model.body.SubmitMoreInformationBody
import com.rentetec.xkapp.model.body.UrlBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.bindcar.repository.IdentifyRepository

class IdentifyViewModel : BaseViewModel() {
    /**
     * Built on first use and shared by every request this view model makes.
     */
    private val repository by lazy {
        IdentifyRepository()
    }

    /**
     * All five upload-state LiveData start at 0. Each upload method sets its own field to 1 with a
     * synchronous setValue, so it must be called on the main thread, and observers see 1 before
     * the request is launched.
     */
    val uploadStateData by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }
    /**
     * Front and side states are kept apart, so uploading the ID-card front changes only this field
     * and leaves the side state alone.
     */
    val uploadIdCardStateFrontData by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }
    val uploadIdCardStateSideData by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }
    val uploadDrivingStateFrontData by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }
    val uploadDrivingStateSideData by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }

    /**
     * The check and submit results are typed Any, so observers must cast whatever the helper
     * posts.
     */
    val checkDrivingData by lazy {
        MutableLiveData<Any>()
    }
    val checkIdCardData by lazy {
        MutableLiveData<Any>()
    }

    val submitMoreInformationData by lazy {
        MutableLiveData<Any>()
    }


    val vinRecogniseData by lazy {
        MutableLiveData<String>()
    }

    val bindCarData by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * Uses launch2 with the caller's loading config and apiIndex 1, the same index passed by all
     * four document uploads.
     */
    fun uploadImage(uploadImage: UploadImageData, loadingConfig: LoadingConfig) {
        uploadStateData.value = 1
        launch2(
            loadingConfig = loadingConfig,
            liveData = uploadStateData,
            block = {
                repository.uploadImage(uploadImage)
            },
            apiIndex = 1
        )
    }

    /**
     * Z pairs with the front-state LiveData; otherwise identical to uploadImage.
     */
    fun uploadIdCardZ(uploadImage: UploadImageData, loadingConfig: LoadingConfig) {
        uploadIdCardStateFrontData.value = 1
        launch2(
            loadingConfig = loadingConfig,
            liveData = uploadIdCardStateFrontData,
            block = {
                repository.uploadImage(uploadImage)
            },
            apiIndex = 1
        )
    }

    /**
     * F pairs with the side-state LiveData.
     */
    fun uploadIdCardF(uploadImage: UploadImageData, loadingConfig: LoadingConfig) {
        uploadIdCardStateSideData.value = 1
        launch2(
            loadingConfig = loadingConfig,
            liveData = uploadIdCardStateSideData,
            block = {
                repository.uploadImage(uploadImage)
            },
            apiIndex = 1
        )
    }

    /**
     * The same F-to-side pairing applies to the driving permit.
     */
    fun uploadDrivingF(uploadImage: UploadImageData, loadingConfig: LoadingConfig) {
        uploadDrivingStateSideData.value = 1
        launch2(
            loadingConfig = loadingConfig,
            liveData = uploadDrivingStateSideData,
            block = {
                repository.uploadImage(uploadImage)
            },
            apiIndex = 1
        )
    }

    fun uploadDrivingZ(uploadImage: UploadImageData, loadingConfig: LoadingConfig) {
        uploadDrivingStateFrontData.value = 1
        launch2(
            loadingConfig = loadingConfig,
            liveData = uploadDrivingStateFrontData,
            block = {
                repository.uploadImage(uploadImage)
            },
            apiIndex = 1
        )
    }

    /**
     * The only call with a fixed LoadingConfig(false, true) and no isListData argument, so the
     * helper's default for that parameter applies.
     */
    fun recogniseVin(body: UrlBody) {
        launch(
            loadingConfig = LoadingConfig(false, true),
            liveData = vinRecogniseData,
            block = {
                repository.recogniseVin(body)
            },
            apiIndex = 2
        )
    }

    /**
     * Passes isListData = false, with apiIndex 3 distinct from every other request here.
     */
    fun bindCar(body: BindCarBody) {
        launch(
            loadingConfig = LoadingConfig(show = true),
            liveData = bindCarData,
            block = {
                repository.bindCar(body)
            },
            isListData = false,
            apiIndex = 3
        )
    }

    fun submitMoreInformation(body: SubmitMoreInformationBody){
        launch(
            loadingConfig = LoadingConfig(show = true),
            liveData = submitMoreInformationData,
            block = {
                repository.submitMoreInformation(body)
            },
            isListData = false,
            apiIndex = 4
        )
    }

    /**
     * Uses launch2 like the uploads, not launch, and shows loading; apiIndex 5.
     */
    fun checkValidDrivingPermit(body: CheckValidDrivingPermitBody){
        launch2(
            loadingConfig = LoadingConfig(show = true),
            liveData = checkDrivingData,
            block = {
                repository.checkValidDrivingPermit(body)
            },
            isListData = false,
            apiIndex = 5
        )
    }

    /**
     * Mirrors checkValidDrivingPermit with apiIndex 6, posting to checkIdCardData.
     */
    fun checkIdCardValid(body: CheckIDCardValidBody){
        launch2(
            loadingConfig = LoadingConfig(show = true),
            liveData = checkIdCardData,
            block = {
                repository.checkIdCardValid(body)
            },
            isListData = false,
            apiIndex = 6
        )
    }
}
