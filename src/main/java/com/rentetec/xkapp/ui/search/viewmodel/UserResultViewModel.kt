/*
 * Backs a user search screen by passing SearchUserRepository calls to BaseViewModel's launch
 * helpers, each feeding its own LiveData. Follow and unfollow go through launchWithTag with the
 * list position, so the TagResult seen on followData or unfollowData carries an Int that matches
 * it back to the changed row.
 */
package com.rentetec.xkapp.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.model.response.SearchUserResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.search.repository.SearchUserRepository

class UserResultViewModel : BaseViewModel() {
    private val repository by lazy { SearchUserRepository() }
    val resultData by lazy { MutableLiveData<SearchUserResponse>() }
    val followData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val unfollowData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    /**显示loading的弹框和布局*/
    fun getSearchResult(body: SearchBody, loadingConfig: LoadingConfig) {
        launch({repository.getSearchResult(body)}, resultData, loadingConfig)
    }

    fun follow(body: FollowBody, position: Int) {
        // Takes a fixed LoadingConfig(false, false) instead of one from the caller, unlike
        // getSearchResult.
        launchWithTag({repository.follow(body)}, followData, position, LoadingConfig(false, false))
    }
    fun unfollow(body: FollowBody, position: Int) {
        launchWithTag({repository.unfollow(body)}, unfollowData, position, LoadingConfig(false, false))
    }

}
