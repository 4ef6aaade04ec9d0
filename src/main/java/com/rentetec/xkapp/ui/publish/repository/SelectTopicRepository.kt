/*
 * Fetches the topic list and creates user topics through apiService, with each request wrapped by
 * its own lazily created ControlledRunner typed to that endpoint's result.
 */
package com.rentetec.xkapp.ui.publish.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.CreateTopicBody
import com.rentetec.xkapp.model.response.BaseResult

/**
 * desc   : 选择话题——仓库
 *
 */
class SelectTopicRepository {
    val controlledRunner by lazy {
        ControlledRunner<BaseResult<ArrayList<Topic>>>()
    }

    // 话题列表
    suspend fun getTopicList(): BaseResult<ArrayList<Topic>> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getTopic()
        }
    }

    /**
     * A second runner, so topic creation never goes through the list runner, whose result type
     * differs.
     */
    val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<Topic>>()
    }

    // 添加话题
    suspend fun userCreateTopic(body: CreateTopicBody): BaseResult<Topic> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.userCreateTopic(body)
        }
    }
}
