/*
 * Backs the bind bank card flow: uploading an image, recognising a card, looking up a card number,
 * and the final bind. Each step passes a repository call and its target LiveData to a base class
 * helper, tagged with apiIndex 1, 2, 4 and 3. Only the upload goes through launch2, and it reports
 * into an Int state instead of a result object.
 */
package com.rentetec.xkapp.ui.partner.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.IdentifyBankCardBean
import com.rentetec.xkapp.model.IdentifyBankCardResult
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.BindBankCardBody
import com.rentetec.xkapp.model.body.IdentifyBankCardBody
import com.rentetec.xkapp.model.body.IdentifyBankCardNumberByCardBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.partner.repository.BindBankCardRepository

class BindBankCardViewModel : BaseViewModel() {

    private val repository: BindBankCardRepository by lazy { BindBankCardRepository() }

    /**
     * Starts at 0 so observers have a value before any upload has begun.
     */
    val uploadStateData: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = 0 } }

    val identifyBankCardData: MutableLiveData<IdentifyBankCardBean> by lazy { MutableLiveData() }

    val identifyBankCardNumberByCardData: MutableLiveData<IdentifyBankCardResult> by lazy { MutableLiveData() }

    val bindBankCardData: MutableLiveData<Any> by lazy { MutableLiveData() }

    fun uploadImage(uploadImage: UploadImageData, loadingConfig: LoadingConfig) {
        // This is set synchronously before launching, so an observer sees 1 at once. LiveData
        // setValue requires the main thread, so uploadImage must be called from it.
        uploadStateData.value = 1
        launch2(
            {
                repository.uploadImage(uploadImage)
            },
            uploadStateData,
            loadingConfig,
            apiIndex = 1
        )
    }

    fun getIdentifyBankCard(body: IdentifyBankCardBody) {
        launch(
            { repository.getIdentifyBankCard(body) }, identifyBankCardData,
            LoadingConfig(
                show = true
            ), false, apiIndex = 2
        )
    }

    /**
     * Unlike the other requests, this lookup passes show = false, so it asks for no loading
     * display.
     */
    fun getBankCardNumberByCard(body: IdentifyBankCardNumberByCardBody) {
        launch(
            { repository.getBankCardNumberByCard(body) }, identifyBankCardNumberByCardData,
            LoadingConfig(
                show = false
            ), false, apiIndex = 4
        )
    }

    fun bindBankCard(body: BindBankCardBody) {
        launch(
            { repository.bindBankCard(body) }, bindBankCardData,
            LoadingConfig(
                show = true
            ), false, apiIndex = 3
        )
    }

}
