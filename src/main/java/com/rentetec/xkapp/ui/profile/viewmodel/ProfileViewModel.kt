/*
 * Runs the profile screen's requests through ProfileRepository and publishes their outcomes in
 * LiveData fields that the UI observes. Each public method hands three things to the base class's
 * launch or launchWithTag: a block calling one repository method, the LiveData for that operation,
 * and a LoadingConfig. Plain loads use launch: the profile, works, medals, comments and car clubs.
 * The six per-item actions on works and comments use launchWithTag, and their LiveData each hold a
 * TagResult<Int, Any>. The class itself imposes no order between calls.
 */
package com.rentetec.xkapp.ui.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Medal
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.CIDPageBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MedalActionBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.profile.repository.ProfileRepository

/**
 * 个人中心 ViewModel
 */
class ProfileViewModel : BaseViewModel() {

    /**
     * Kotlin's lazy delegate builds this on first use and synchronizes that step by default, so
     * every call shares one repository instance.
     */
    private val repository by lazy { ProfileRepository() }

    // 用户资料
    val profileData by lazy { MutableLiveData<UserProfile>() }

    // 作品列表
    val worksData by lazy { MutableLiveData<MediaResponse>() }

    // 勋章列表
    val medalData by lazy { MutableLiveData<ArrayList<Medal>>() }

    // 评论列表
    val qaData by lazy { MutableLiveData<QAResponse>() }

    // 佩戴勋章
    val wearMedalData by lazy { MutableLiveData<Unit>() }

    // 卸下勋章
    val takeDownMedalData by lazy { MutableLiveData<Unit>() }

    // 点赞作品
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 取消点赞作品
    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 删除作品
    val removeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 点赞评论
    val likeQaData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 取消点赞评论
    val unlikeQaData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 删除评论
    val removeQaData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    /**
     * Holds the car clubs loaded by getMyCarClub; like every field here it is created lazily on
     * first access.
     */
    val myClubData by lazy { MutableLiveData<ArrayList<CarClub>>() }

    // region 获取个人资料

    /**
     * 获取个人资料
     */
    fun getUserProfile() {
        // Only the profile load and the two medal actions pass show = true; every list load and
        // item action passes false.
        launch(
            { repository.getProfile() },
            profileData,
            loadingConfig = LoadingConfig(show = true)
        )
    }

    // endregion

    // region 作品操作

    /**
     * 获取作品列表
     */
    fun getWorks(page: Int) {
        // page goes into PageBody unchanged, so paging bounds are left to the repository and
        // server.
        launch(
            { repository.getWorks(PageBody(page)) },
            worksData,
            loadingConfig = LoadingConfig(show = false)
        )
    }

    /**
     * 点赞作品
     */
    fun likeContent(body: LikeBody, position: Int) {
        // position becomes the Int tag of the TagResult in likeContentData, letting an observer
        // match the reply to the tapped row; the other five item actions follow the same scheme.
        launchWithTag(
            { repository.like(body) },
            likeContentData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * 取消点赞作品
     */
    fun unlikeContent(body: LikeBody, position: Int) {
        // Mirrors likeContent but calls repository.unlike and writes to its own LiveData, so like
        // and unlike replies never share a field.
        launchWithTag(
            { repository.unlike(body) },
            unlikeContentData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * 删除作品
     */
    fun removeContent(body: IDBody, position: Int) {
        // The body carries the content id, while position travels only as the tag.
        launchWithTag(
            { repository.remove(body) },
            removeContentData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    // endregion

    // region 勋章

    /**
     * 获取勋章列表
     */
    fun getMedal() {
        launch(
            { repository.getMedal() },
            medalData,
            loadingConfig = LoadingConfig(show = false)
        )
    }

    /**
     * 获取评论列表
     */
    fun getQA(userId: Int, page: Int) {
        // CIDPageBody is built empty and filled field by field, e.g. getQA(42, 1) sends cid 42 and
        // startPage 1.
        val body = CIDPageBody()
        body.cid = userId
        body.startPage = page
        launch(
            { repository.getQa(body) },
            qaData,
            loadingConfig = LoadingConfig(show = false)
        )
    }

    /**
     * 佩戴勋章
     */
    fun wearMedal(medalId: Int) {
        // wearMedal and takeDownMedal both send MedalActionBody(medalId) and differ only in
        // repository call and target; both LiveData hold Unit, so no payload reaches observers.
        launch(
            { repository.wearMedal(MedalActionBody(medalId)) },
            wearMedalData,
            loadingConfig = LoadingConfig(show = true)
        )
    }

    /**
     * 卸下勋章
     */
    fun takeDownMedal(medalId: Int) {
        launch(
            { repository.takeDownMedal(MedalActionBody(medalId)) },
            takeDownMedalData,
            loadingConfig = LoadingConfig(show = true)
        )
    }

    // endregion

    // region 评论操作

    /**
     * 点赞评论
     */
    fun likeQa(body: QaLikesBody, position: Int) {
        // Uses QaLikesBody instead of LikeBody but the same position tag as the work likes.
        launchWithTag(
            { repository.likeQa(body) },
            likeQaData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * 取消点赞评论
     */
    fun unlikeQa(body: QaLikesBody, position: Int) {
        launchWithTag(
            { repository.unlikeQa(body) },
            unlikeQaData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * 删除评论
     */
    fun removeQa(body: IDBody, position: Int) {
        // Shares IDBody with removeContent; only the repository method decides which item kind is
        // removed.
        launchWithTag(
            { repository.removeQa(body) },
            removeQaData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    // endregion

    fun getMyCarClub() {
        // Unlike the other plain loads, this one also passes dismissWhenEnd = false, as the item
        // actions do.
        launch(
            { repository.getMyCarClub() },
            myClubData,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

}
