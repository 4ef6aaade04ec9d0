/*
 * Fetches selected-customer info and publishes it through one lazily created LiveData field. The
 * request method passes the repository call, that field and a loading configuration to the
 * inherited launch helper, leaving apiIndex unset so launch's default applies.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ServiceStoreListRepository

class ServiceStoreListModel : BaseViewModel() {
    private val repository: ServiceStoreListRepository by lazy { ServiceStoreListRepository() }

    val selectCustomerInfoData: MutableLiveData<SelectCustomerInfo> by lazy {
        MutableLiveData<SelectCustomerInfo>()
    }

    fun getSelectCustomerInfo(body: SelectCustomerInfoBody, loadingConfig: LoadingConfig){
        launch({ repository.getSelectCustomerInfo(body) }, selectCustomerInfoData, loadingConfig)
    }
}
