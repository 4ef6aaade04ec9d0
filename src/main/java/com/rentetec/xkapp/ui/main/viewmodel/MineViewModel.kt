/*
 * Fetches the data behind the "mine" screen and publishes it through LiveData fields for the UI to
 * observe. Every public method pairs one MineRepository call with a target LiveData and a
 * LoadingConfig, then hands all three to the inherited launch. Most targets are fields of this
 * view model, but vehicle, open-menu and unread-message results go to LiveData imported from the
 * common package, which other code can also observe.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.common.getUnreadMessagesData
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.OpenMenuBean
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.SignDay
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.VehicleInfo
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.MineRepository

class MineViewModel : BaseViewModel() {
    /**
     * Created on first use and then shared by every request this view model makes.
     */
    private val repository: MineRepository by lazy { MineRepository() }

    /**
     * 用户信息
     */
    var userProfileData = MutableLiveData<UserProfile>()

    /**
     * 车费宝余额
     */
    var fmbCountData = MutableLiveData<Int>()

    /**
     * 我的优惠券数量
     */
    var couponCountData = MutableLiveData<Int>()

    /**
     * 签到情况
     */
    var signStatusData = MutableLiveData<SignDay>()

    /**
     * 服务门店或是合作门店列表
     */
    val resultData by lazy { MutableLiveData<ArrayList<ServiceStore>>() }

    /**
     * 同步车架号
     */
    val syncVinData by lazy { MutableLiveData<Any>() }

    /**
     * 合作商客户信息
     */
    val selectCustomerInfoData by lazy { MutableLiveData<SelectCustomerInfo>() }

    /**
     * 检查合作商状态
     */
    val checkPartnerData by lazy { MutableLiveData<Boolean>() }

    /**
     * 获取用户信息，显示加载框
     */
    fun getUserProfile() {
        // Of the methods that fix their own LoadingConfig, this is the only one that passes true;
        // the rest pass show = false.
        launch(
            { repository.getProfile() },
            userProfileData,
            LoadingConfig(true)
        )
    }

    /**
     * 获取车费宝余额，不显示加载框
     */
    fun getFmbCount() {
        launch(
            { repository.getUserFMBCount() },
            fmbCountData,
            LoadingConfig(show = false)
        )
    }

    /**
     * 获取优惠券数量，不显示加载框
     */
    fun getCouponCount() {
        launch(
            { repository.getUserCouponCount() },
            couponCountData,
            LoadingConfig(show = false)
        )
    }

    /**
     * 获取车辆信息，不显示加载框
     */
    fun getVehicle() {
        // vehicleInfoData is shared from the common package, so observers outside this view model
        // also see the result.
        launch(
            { repository.getVehicle() },
            vehicleInfoData,
            LoadingConfig(show = false)
        )
    }

    /**
     * 签到情况
     */
    fun getSignStatus() {
        launch({ repository.getUserSignCheck() },
            signStatusData,
            LoadingConfig(show = false)
        )
    }

    /**
     * 请求服务/合作门店列表
     */
    fun getServiceStoreResult(body: ServiceStoreBody, loadingConfig: LoadingConfig) {
        // The caller supplies the LoadingConfig, so the same request can run with or without a
        // loading dialog.
        launch({ repository.getServiceStoreList(body) }, resultData, loadingConfig)
    }

    /**
     * 同步车架号
     */
    fun syncVin(){
        // syncVinData is typed Any, so observers cannot rely on the shape of the value, only on
        // its arrival.
        launch({ repository.syncVin() }, syncVinData, LoadingConfig(show = false))
    }

    /**
     * 获取合作商客户信息
     */
    fun getSelectCustomerInfo(body: SelectCustomerInfoBody, loadingConfig: LoadingConfig) {
        launch({ repository.getSelectCustomerInfo(body) }, selectCustomerInfoData, loadingConfig)
    }

    /**
     * 检查合作商状态
     */
    fun checkPartner() {
        launch({ repository.checkPartner() }, checkPartnerData, LoadingConfig(show = false))
    }

    /**
     * Writes to the shared getOpenMenuValue rather than to a field of this view model.
     */
    fun getOpenMenuData(){
        launch({
            repository.getOpenMenuData()
        },getOpenMenuValue,LoadingConfig(show = false))
    }

    fun getUnreadMessage(){
        // Writes to the shared getUnreadMessagesData rather than to a field of this view model.
        launch({repository.getUnreadMessage()},getUnreadMessagesData,LoadingConfig(show = false))
    }
}
