/*
 * Requests customer info through FlutterRepository. getSelectCustomerInfo passes the caller's body
 * and LoadingConfig to launch, with selectCustomerInfoData as the LiveData target.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.FlutterRepository

/**
 *  Flutter ViewModel
 */
class FlutterViewModel : BaseViewModel() {

    private val repository by lazy { FlutterRepository() }

    /**
     * 获取用户信息
     */
    val selectCustomerInfoData by lazy { MutableLiveData<SelectCustomerInfo>() }

    /**
     * Each call starts a new request, and nothing here cancels or merges overlapping ones.
     */
    fun getSelectCustomerInfo(body: SelectCustomerInfoBody, loadingConfig: LoadingConfig) {
        launch({ repository.getSelectCustomerInfo(body) }, selectCustomerInfoData, loadingConfig)
    }
}
