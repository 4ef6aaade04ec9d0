/*
 * Exposes user profile, followed, fans, search and follow/unfollow requests to the UI through
 * LiveData fields. Each method hands a FansFollowedRepository call to the inherited launch or
 * launchWithTag, together with the LiveData meant for its outcome, so screens observe fields
 * instead of reading return values. Own-user and other-user variants are given the same LiveData,
 * so an observer cannot tell from the value alone which variant produced it.
 */
package com.rentetec.xkapp.ui.searchuser.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.CIDBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.model.body.TargetBody
import com.rentetec.xkapp.model.response.SearchUserResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.searchuser.repository.FansFollowedRepository

class FansFollowedViewModel : BaseViewModel() {
    private val repository: FansFollowedRepository by lazy {
        FansFollowedRepository()
    }

    /**
     * Holds 0 until set from outside; no method in this class reads or changes it.
     */
    val otherUserIdData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply {
            value=0
        }
    }

    val profileData: MutableLiveData<UserProfile> by lazy {
        MutableLiveData<UserProfile>()
    }

    fun getUserProfile() {
        launch({ repository.getProfile() }, profileData,  loadingConfig = LoadingConfig(true))
    }

    /**
     * Wraps the given user id in CIDBody and targets profileData, the same field getUserProfile
     * uses.
     */
    fun getUserProfileOther(userId:Int) {
        launch({
            repository.getProfileOther(CIDBody(userId))
        }, profileData,  loadingConfig = LoadingConfig(true))
    }

    val followedData: MutableLiveData<SearchUserResponse> by lazy {
        MutableLiveData<SearchUserResponse>()
    }

    /**
     * The caller chooses the LoadingConfig here, unlike the profile calls, which always pass
     * LoadingConfig(true).
     */
    fun getFollowed(body: PageBody, loadingConfig: LoadingConfig) {
        launch({ repository.getFollowed(body) }, followedData, loadingConfig)
    }

    fun getFollowedOther(body: TargetBody, loadingConfig: LoadingConfig) {
        launch({ repository.getFollowedOther(body) }, followedData, loadingConfig)
    }

    val fansData: MutableLiveData<SearchUserResponse> by lazy {
        MutableLiveData<SearchUserResponse>()
    }

    fun getFans(body: PageBody, loadingConfig: LoadingConfig) {
        launch({ repository.getFans(body) }, fansData, loadingConfig)
    }
    fun getFansOther(body: TargetBody, loadingConfig: LoadingConfig) {
        launch({ repository.getFansOther(body) }, fansData, loadingConfig)
    }

    val resultData: MutableLiveData<SearchUserResponse> by lazy {
        MutableLiveData<SearchUserResponse>()
    }

    fun getSearchResult(body: SearchBody, loadingConfig: LoadingConfig) {
        launch({ repository.getSearchResult(body) }, resultData, loadingConfig)
    }

    val followData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }

    val unfollowData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }

    /**
     * position is handed to launchWithTag as the tag, matching the Int key type of TagResult. The
     * loading config is fixed to LoadingConfig(false, false) instead of being chosen by the
     * caller.
     */
    fun follow(body: FollowBody, position: Int) {
        launchWithTag({ repository.follow(body) }, followData, position, loadingConfig = LoadingConfig(false, false))
    }

    /**
     * Mirrors follow but targets unfollowData, so observers can tell follow outcomes from unfollow
     * outcomes.
     */
    fun unfollow(body: FollowBody, position: Int) {
        launchWithTag({ repository.unfollow(body) }, unfollowData, position, loadingConfig = LoadingConfig(false, false))
    }

}
