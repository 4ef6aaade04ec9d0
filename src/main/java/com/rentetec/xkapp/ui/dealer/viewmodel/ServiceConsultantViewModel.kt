/*
 * Loads consultant data for a dealer code into serviceConsultantData through the base class's
 * launch.
 */
package com.rentetec.xkapp.ui.dealer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.ConsultingRelatedList
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.DealerCodeBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dealer.repository.ServiceConsultantRepository

class ServiceConsultantViewModel : BaseViewModel() {
    private val repository by lazy { ServiceConsultantRepository() }
    val serviceConsultantData by lazy { MutableLiveData<ConsultingRelatedList>() }

    /**
     * 获取客服信息
     * */
    fun getServiceConsultantData(body: DealerCodeBody) {
        // Unlike DealerViewModel, the loading config is fixed here with show = true rather than
        // passed in by the caller; the trailing false and 1 go to launch as they stand.
        launch(
            { repository.getServiceConsultantData(body) },
            serviceConsultantData,
            LoadingConfig(
                show = true
            ),
            false,
            1
        )
    }
}
