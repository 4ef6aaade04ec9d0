/*
 * Exposes message categories to the UI: getMessageCategory hands the repository fetch to the base
 * class's launch, with categoryData as the LiveData target.
 */
package com.rentetec.xkapp.ui.message.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.MessageCategory
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.message.repository.MessageCategoryRepository

class MessageCategoryViewModel : BaseViewModel() {
    /**
     * The repository is created on first use, so it is built only once a fetch runs.
     */
    private val repository: MessageCategoryRepository by lazy {
        MessageCategoryRepository()
    }

    var categoryData = MutableLiveData<ArrayList<MessageCategory>>()

    fun getMessageCategory() {
        launch({ repository.getMessageCategory() }, categoryData, LoadingConfig(true))
    }
}
