/*
 * Runs four partner identity-verification requests through the base class's launch, each with its
 * own LiveData, a shown loading indicator and an apiIndex; the ID card front and side share one
 * repository upload call and apiIndex 1.
 */
package com.rentetec.xkapp.ui.partner.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.CertifiedPartnerBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.partner.repository.UploadIdCardRepository
import okhttp3.RequestBody

class UploadIdCardViewModel : BaseViewModel() {

    private val repository by lazy { UploadIdCardRepository() }

    /**
     * Typed as Any, so observers must cast whatever value arrives.
     */
    val upLoadidCardFrontData by lazy { MutableLiveData<Any>() }
    val upLoadidCardSideData by lazy { MutableLiveData<Any>() }
    val verifyCodeData by lazy { MutableLiveData<Any>() }
    val certifiedPartnerData by lazy { MutableLiveData<Any>() }

    fun upLoadIdCardFront(body: RequestBody) {

        launch({

            repository.upLoadIdCard(body)
        }, upLoadidCardFrontData, loadingConfig = LoadingConfig(show = true), apiIndex = 1)
    }

    /**
     * Same request as upLoadIdCardFront; only the target LiveData tells front from side apart.
     */
    fun upLoadIdCardSide(body: RequestBody) {

        launch({

            repository.upLoadIdCard(body)
        }, upLoadidCardSideData, loadingConfig = LoadingConfig(show = true), apiIndex = 1)
    }

    /**
     * Takes no input, so the repository alone decides where the code is sent.
     */
    fun getSmsVerifyCode() {

        launch({

            repository.getSmsVerifyCode()
        }, verifyCodeData, loadingConfig = LoadingConfig(show = true), apiIndex = 2)
    }

    fun certifiedPartner(body: CertifiedPartnerBody) {

        launch({

            repository.certifiedPartner(body)
        }, certifiedPartnerData, loadingConfig = LoadingConfig(show = true), apiIndex = 3)
    }
}
