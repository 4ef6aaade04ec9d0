/*
 * Holds a header alpha Float for observers through headerAlphaData.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreRepository

/**
 * 探索ViewModel
 */
class ExploreViewModel : BaseViewModel() {

    private val repository by lazy { ExploreRepository() }

    /**
     * Declared var, so reassigning it leaves observers on the old instance.
     */
    var headerAlphaData: MutableLiveData<Float> = MutableLiveData()
}
