package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.LiveListBean
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.response.BaseResult

class ListBroadCastRoomsRepository {

    val controlledRunner by lazy { ControlledRunner<BaseResult<LiveListBean>>() }

    /**
     * 获取直播列表
     * @param page          Int                     页码
     * @param limit         Int                     每页显示数量
     * @param type          Int?                    直播类型
     */
    suspend fun getLiveRoomsList(page: Int, limit: Int, type: Int?): BaseResult<LiveListBean> {
        // type may be null and is passed to the service unchanged.
        return controlledRunner.joinPreviousOrRun {
            apiService.getLiveRoomsList(
                page, limit,type
            )
        }
    }

    suspend fun follow(body: FollowBody): BaseResult<Any> {
        // This calls the service directly, whereas the live list uses joinPreviousOrRun.
        return apiService.follow(body)
    }

    suspend fun unfollow(body: FollowBody) : BaseResult<Any> {
        return apiService.unfollow(body)
    }

}
