/*
 * Fetches message categories from the API service, passing each request through one runner held by
 * the repository.
 */
package com.rentetec.xkapp.ui.message.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.MessageCategory
import com.rentetec.xkapp.model.response.BaseResult
import java.util.ArrayList

class MessageCategoryRepository {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share a single runner.
     */
    private val controlledRunner by lazy {
        ControlledRunner<BaseResult<ArrayList<MessageCategory>>>()
    }

    suspend fun getMessageCategory() = controlledRunner.joinPreviousOrRun {
        apiService.getMessageCategory()
    }
}
