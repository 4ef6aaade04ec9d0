/*
 * Drives a phone-number login flow: each public call hands a repository request, the LiveData
 * meant for its result and a loading config to the inherited launch, and the UI observes the three
 * LiveData fields.
 */
package com.rentetec.xkapp.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.response.UserInfo
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.login.repository.LoginRepository

class LoginViewModel : BaseViewModel() {

    /**
     * Created on the first call of any request method, after which the one instance serves all
     * three requests.
     */
    private val repository by lazy {
        LoginRepository()
    }
    //检查是否需要图片验证
    val imgVerifyData by lazy { MutableLiveData<Boolean>() }
    //发送短信验证码
    val sendSMSData by lazy { MutableLiveData<String>() }
    //登录验证
    val userInfoData by lazy { MutableLiveData<UserInfo>() }


    fun checkImgVerify(phoneNumber: String, loadingConfig: LoadingConfig) {
        launch({ repository.checkImgVerify(phoneNumber) },
            imgVerifyData, loadingConfig)
    }
    /**
     * randStr and ticket go to the repository unchanged, alongside the phone number.
     */
    fun sendSMSForLogin(phoneNumber: String, randStr: String, ticket: String,  loadingConfig: LoadingConfig) {
        launch({ repository.sendSMSForLogin(phoneNumber, randStr, ticket) },
            sendSMSData, loadingConfig)
    }

    fun login(phoneNumber: String, verifyCode: String, audience:String, loadingConfig: LoadingConfig) {
        launch({ repository.login(phoneNumber, verifyCode, audience) },
            userInfoData, loadingConfig)
    }

}
