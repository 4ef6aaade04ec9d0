/*
 * Fetches labels and guess-you-want-to-search keywords from the API as suspend functions. Each
 * endpoint has its own lazily created runner, and both go through joinPreviousOrRun, so a label
 * request is never coordinated with a keyword request.
 */
package com.rentetec.xkapp.ui.search.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.body.LabelBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.GuessKeywordResponse

//控制器
class SearchRepository{

    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<Label>>>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<GuessKeywordResponse>>() }

    /**
     * 调用接口获取标签
     */
    suspend fun getLabel(body: LabelBody) : BaseResult<ArrayList<Label>> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getLabel(body)
        }
    }

    /**
     * 调用接口获取猜你想搜结果
     */
    suspend fun getGuessKeyword(body: PageBody) : BaseResult<GuessKeywordResponse> {
        // Uses controlledRunner2, because controlledRunner is typed for label results and cannot
        // hold a GuessKeywordResponse.
        return controlledRunner2.joinPreviousOrRun {
            apiService.getGuessKeyword(body)
        }
    }
}
