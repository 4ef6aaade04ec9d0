/*
 * Drives the screen showing another user's profile: each public method wraps one ProfileRepository
 * call in a block and hands it to the inherited launch or launchWithTag helper, together with the
 * LiveData meant to receive the result. The profile, works and QA lists each have their own
 * LiveData, while like and unlike results for works and QA go to four tagged fields. The methods
 * share no state beyond the lazily created repository and LiveData, so they can be called in any
 * order.
 */
package com.rentetec.xkapp.ui.profile.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.CIDBody
import com.rentetec.xkapp.model.body.CIDPageBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.profile.repository.ProfileRepository

/**
 * 查看其他用户主页 ViewModel
 *
 * 职责：
 * - 获取指定用户的资料
 * - 获取用户作品列表（分页）
 * - 获取用户问答列表（分页）
 * - 点赞/取消点赞作品
 * - 点赞/取消点赞问答
 */
class ProfileOtherViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by all seven request methods below.
     */
    private val repository by lazy { ProfileRepository() }

    /**
     * 用户资料数据
     */
    val profileData by lazy { MutableLiveData<UserProfile>() }

    /**
     * 用户作品数据
     */
    val worksData by lazy { MutableLiveData<MediaResponse>() }

    /**
     * 用户问答数据
     */
    val qaData by lazy { MutableLiveData<QAResponse>() }

    /**
     * 作品点赞结果（带标签）
     */
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    /**
     * 作品取消点赞结果（带标签）
     */
    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    /**
     * 问答点赞结果（带标签）
     */
    val likeQaData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    /**
     * 问答取消点赞结果（带标签）
     */
    val unlikeQaData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // ==================== 对方的信息接口 ====================

    /**
     * 获取用户资料
     * @param cid 用户 ID
     */
    fun getUserProfile(cid: Int) {
        // This is the only request here that passes show = true; the two paged list requests pass
        // show = false.
        launch(
            block = { repository.getProfile(CIDBody(cid)) },
            liveData = profileData,
            loadingConfig = LoadingConfig(show = true)
        )
    }

    /**
     * 获取用户作品列表
     * @param userId 用户 ID
     * @param page 页码
     */
    fun getOtherWorks(userId: Int, page: Int) {
        // The body is built before launch and captured by the block; page goes into startPage
        // unchanged with no range check, so callers must use the numbering the repository expects.
        val body = CIDPageBody().apply {
            cid = userId
            startPage = page
        }
        launch(
            block = { repository.getOtherWorks(body) },
            liveData = worksData,
            loadingConfig = LoadingConfig(show = false)
        )
    }

    /**
     * 获取用户问答列表
     * @param userId 用户 ID
     * @param page 页码
     */
    fun getQA(userId: Int, page: Int) {
        // Same body shape as the works request; only the repository method and the target LiveData
        // differ.
        val body = CIDPageBody().apply {
            cid = userId
            startPage = page
        }
        launch(
            block = { repository.getQa(body) },
            liveData = qaData,
            loadingConfig = LoadingConfig(show = false)
        )
    }

    // ==================== 点赞相关接口 ====================

    /**
     * 点赞作品
     * @param body 点赞请求体
     * @param position 列表位置
     */
    fun likeContent(body: LikeBody, position: Int) {
        // The list position is passed as the Int tag of the TagResult, so an observer can match
        // each response to its row even when several likes are in flight.
        launchWithTag(
            block = { repository.like(body) },
            liveData = likeContentData,
            tag = position,
            loadingConfig = LoadingConfig(false, false)
        )
    }

    /**
     * 取消点赞作品
     * @param body 取消点赞请求体
     * @param position 列表位置
     */
    fun unlikeContent(body: LikeBody, position: Int) {
        // Unlike results go to a different LiveData from likes, so observers tell the two actions
        // apart by which field fires.
        launchWithTag(
            block = { repository.unlike(body) },
            liveData = unlikeContentData,
            tag = position,
            loadingConfig = LoadingConfig(false, false)
        )
    }

    /**
     * 点赞问答
     * @param body 点赞请求体
     * @param position 列表位置
     */
    fun likeQa(body: QaLikesBody, position: Int) {
        // QA likes use QaLikesBody and their own pair of LiveData, so a QA row and a works row at
        // the same position are not confused.
        launchWithTag(
            block = { repository.likeQa(body) },
            liveData = likeQaData,
            tag = position,
            loadingConfig = LoadingConfig(false, false)
        )
    }

    /**
     * 取消点赞问答
     * @param body 取消点赞请求体
     * @param position 列表位置
     */
    fun unlikeQa(body: QaLikesBody, position: Int) {
        // Mirrors likeQa but calls the repository's unlikeQa, using the same position tag.
        launchWithTag(
            block = { repository.unlikeQa(body) },
            liveData = unlikeQaData,
            tag = position,
            loadingConfig = LoadingConfig(false, false)
        )
    }
}
