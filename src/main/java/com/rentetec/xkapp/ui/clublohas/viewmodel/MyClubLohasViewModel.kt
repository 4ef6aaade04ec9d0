/*
 * Fetches club data for the screen through a lazily created repository and exposes each kind of
 * result as its own LiveData. Every public method builds or forwards a request body and passes a
 * repository call to the inherited launch, along with the LiveData that should receive the result,
 * a LoadingConfig and an apiIndex.
 */
package com.rentetec.xkapp.ui.clublohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.ClubLohasList
import com.rentetec.xkapp.model.ClubLohasMyCommentBean
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasMyCommentBody
import com.rentetec.xkapp.model.body.ClubLohasWantGoBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.MyClubLohasBody
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.repository.MyClubLohasRepository

/**
 * @功能:俱乐部啦哈界面ViewModel
 */
class MyClubLohasViewModel :BaseViewModel(){

    /**
     * Built on first use and then shared by every request from this ViewModel.
     */
    private val repository: MyClubLohasRepository by lazy { MyClubLohasRepository() }

    /**
     * Each LiveData is created only when it is first read, whether by an observer or by a launch
     * call.
     */
    val fmTokenData by lazy { MutableLiveData<String>() }
    val lohasListData by lazy { MutableLiveData<ClubLohasList>() }
    val iWantGoListData by lazy { MutableLiveData<ClubLohasList>() }
    val myCommentListDta by lazy { MutableLiveData<ClubLohasMyCommentBean>() }
    val removeComment by lazy { MutableLiveData<Any>() }

    //获取FmToken
    fun getFmToken(phone:String){
        // The token request always passes LoadingConfig(false), while the list loaders take their
        // config from the caller.
        launch({
                repository.getFmToken(PhoneBody(phone)) },
            fmTokenData, LoadingConfig(false), apiIndex = 1)
    }

    fun getLohasData(body: MyClubLohasBody, loadingConfig: LoadingConfig){

        launch({repository.getLohasList(body)}, lohasListData,loadingConfig, apiIndex = 2)
    }

    fun getClubLohasIWantGo(body: ClubLohasWantGoBody, loadingConfig: LoadingConfig){

        launch({repository.getClubLohasIWantGo(body)}, iWantGoListData,loadingConfig, apiIndex = 3)
    }

    fun getClubLohasMyComment(body: ClubLohasMyCommentBody, loadingConfig: LoadingConfig){

        launch({repository.getClubLohasMyComment(body)}, myCommentListDta,loadingConfig, apiIndex = 3)
    }

    fun removeMyComment(body: CommentIDBody){

        // Removal always passes LoadingConfig(true), and its LiveData is typed Any, so observers
        // get no typed payload.
        launch({repository.removeMyComment(body)}, removeComment,LoadingConfig(true), apiIndex = 4)
    }

}
