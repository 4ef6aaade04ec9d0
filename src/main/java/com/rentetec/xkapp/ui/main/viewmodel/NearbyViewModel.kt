package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ServiceStoreRepository

/**
 * The nearby service stores screen's list, shared by its list and map pages (they read it from
 * the activity's view model).
 */
class NearbyViewModel : BaseViewModel() {

    private val repository by lazy { ServiceStoreRepository() }

    /** The stores of the chosen province; the screen sets an empty list while it has none. */
    val resultData by lazy { MutableLiveData<MutableList<ServiceStore>>() }

    fun getServiceStoreResult(body: ServiceStoreBody, loadingConfig: LoadingConfig) {
        launch({ repository.getServiceStoreList(body) }, resultData, loadingConfig)
    }
}
