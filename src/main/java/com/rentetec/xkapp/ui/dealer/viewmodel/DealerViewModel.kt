/*
 * Fetches the dealer service-store list for a screen: getDealerResult passes the repository call,
 * the shared resultData LiveData and the caller's loading config to the base class's launch.
 */
package com.rentetec.xkapp.ui.dealer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.DealerBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dealer.repository.DealerRepository

class DealerViewModel : BaseViewModel() {
    private val repository by lazy { DealerRepository() }
    val resultData by lazy { MutableLiveData<ArrayList<ServiceStore>>() }

    fun getDealerResult(
        body: DealerBody,
        loadingConfig: LoadingConfig,
    ) {
        launch({ repository.getDealerList(body) }, resultData, loadingConfig)
    }

}
