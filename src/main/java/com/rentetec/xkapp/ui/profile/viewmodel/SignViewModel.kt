/*
 * Gathers sign-in screen data and triggers the sign action through repository calls run inside the
 * base view model's launch helpers. getInitData fills one SignInitData from four responses,
 * keeping only valid ones, and passes it with initData and a shown-loading config to launch2;
 * userSign hands the sign request and signData to launch.
 */
package com.rentetec.xkapp.ui.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.SignInitData
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.profile.repository.SignRepository
import kotlinx.coroutines.async

class SignViewModel : BaseViewModel() {

    internal val repository: SignRepository by lazy { SignRepository() }

    // 初始化数据
    val initData: MutableLiveData<SignInitData> by lazy {
        MutableLiveData<SignInitData>()
    }

    // Each request is started and awaited in turn before the next one begins
    fun getInitData() {
        launch2({
            // A response that fails isValid leaves its field at SignInitData's default, and the
            // remaining requests still run.
            val signInitData = SignInitData()
            //签到信息
            val signInfoData = async { repository.getUserSignInfo() }
            signInfoData.await().let {
                if (it.isValid()) signInitData.signInfoData = it.data
            }
            //任务信息
            val taskData = async { repository.getUserTask() }
            taskData.await().let {
                if (it.isValid()) signInitData.taskData = it.data
            }
            //fmb余额信息
            val fmbData = async { repository.getUserFMB() }
            fmbData.await().let {
                // The balance goes through setEmptyToZero before it is stored, unlike the other
                // three fields.
                if (it.isValid()) signInitData.fmbData = it.data.setEmptyToZero()
            }
            //点赞收藏信息
            val collectLike = async { repository.getCollectLikeData() }
            collectLike.await().let {
                if (it.isValid()) signInitData.collectLike = it.data
            }
            // The assembled object is the block's result, handed to launch2 with initData.
            signInitData
        }, initData, LoadingConfig(show = true))
    }

    /**
     * Typed Unit, so it carries no sign-in payload.
     */
    val signData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    fun userSign() {
        launch({ repository.userSign() }, signData, LoadingConfig(show = true))
    }
}
