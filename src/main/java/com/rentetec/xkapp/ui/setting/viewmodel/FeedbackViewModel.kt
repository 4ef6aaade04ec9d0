/*
 * Wraps the feedback text in a ContentBody and hands the repository call to BaseViewModel.launch.
 * It also passes feedbackData as the LiveData target and a LoadingConfig(true).
 */
package com.rentetec.xkapp.ui.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ContentBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.setting.repository.FeedbackRepository

class FeedbackViewModel : BaseViewModel() {
    private val repository by lazy { FeedbackRepository() }

    /**
     * Holds Unit, so an update carries no payload.
     */
    val feedbackData by lazy { MutableLiveData<Unit>() }

    fun sendFeedback(content: String) {
        launch({
            val body = ContentBody(content)
            repository.sendFeedback(body)
        }, feedbackData, LoadingConfig(true))
    }
}
