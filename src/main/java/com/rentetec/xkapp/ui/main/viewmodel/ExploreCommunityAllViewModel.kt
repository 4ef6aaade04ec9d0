/*
 * Loads the community feed's first screen and handles like and follow actions on its items.
 * firstLoad fetches, in order, hot topics, banner data, KOC media, top media and the regular media
 * list. It merges them into one CommunityAllInitData, which launch2 delivers through initData.
 * getListData_2 sends a fresh media list to listData. The like, unlike, follow and unfollow
 * methods each post a TagResult to their own LiveData, together with the item's position.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.CommunityAllInitData
import com.rentetec.xkapp.model.HotVehicle
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.TopicRanking
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreCommunityAllRepository
import kotlinx.coroutines.async

class ExploreCommunityAllViewModel : BaseViewModel() {

    /**
     * One lazily created repository serves every request in this ViewModel.
     */
    private val repository by lazy { ExploreCommunityAllRepository() }
    // 首屏数据
    val initData by lazy { MutableLiveData<CommunityAllInitData>() }

    // 获取更多列表数据
    val listData by lazy { MutableLiveData<ArrayList<Media>>() }

    // 点赞(喜欢)结果
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    // 取消点赞(喜欢)结果
    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    // 关注结果
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    // 取消关注结果
    val unfollowContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    fun firstLoad(loadingConfig: LoadingConfig) {
        launch2(
            {
                val data = CommunityAllInitData()
                // 获取热门话题列表
                val topicTask = async { repository.getTopicList() }
                val topicResult = topicTask.await()
                // hotTopic is set only for a valid, non-empty result; otherwise it keeps
                // CommunityAllInitData's initial value.
                if (topicResult.isValid()) {
                    if (topicResult.data!!.isNotEmpty()) {
                        data.hotTopic = TopicRanking(topicResult.data!!)
                    }
                }

                // 获取热门车型对应的横幅数据列表
                val hotVehicleTask = async { repository.getBannerData(9) }
                val hotVehicleResult = hotVehicleTask.await()
                if (hotVehicleResult.isValid()) {
                    if (hotVehicleResult.data!!.isNotEmpty()) {
                        data.hotVehicle = HotVehicle(hotVehicleResult.data!!)
                    }
                }

                // 获取kocList对应的数据列表
                val kocTask = async { repository.getMediaKOC() }
                val kocResult = kocTask.await()
                if (kocResult.isValid()) {
                    if (kocResult.data!!.isNotEmpty()) {
                        data.kocList.addAll(kocResult.data!!)
                    }
                }

                // Top items come first, then the regular list. For example, 2 top items and 10
                // list items give 12 entries, and only the first two have top set.
                val dataList = ArrayList<Media>()
                // 获取推荐列表数据
                val topTask = async { repository.getMediaTop() }
                val topResult = topTask.await()
                if (topResult.isValid()) {
                    if (topResult.data!!.isNotEmpty()) {
                        for (media in topResult.data!!) {
                            // Each recommended item is marked with top = 1 so it can be told apart
                            // from the list items appended after it.
                            media.top = 1
                        }
                        dataList.addAll(topResult.data!!)
                    }
                }

                // 获取动态数据列表
                val listTask = async { repository.getMediaList() }
                val listResult = listTask.await()
                if (listResult.isValid()) {
                    if (listResult.data!!.isNotEmpty()) {
                        dataList.addAll(listResult.data!!)
                    }
                }
                // The merged list is added to data only after both the top and list requests have
                // finished.
                data.dataList.addAll(dataList)

                // This last expression is the lambda's result, which launch2 pairs with initData
                // and loadingConfig.
                data
            },
            initData,
            loadingConfig
        )
    }

    /**
     * Calls the same getMediaList used in firstLoad, with no arguments, and sends its result to
     * listData.
     */
    fun getListData_2() {
        launch(
            {
                repository.getMediaList()
            },
            listData,
            LoadingConfig(false)
        )
    }

    /**
     * 喜欢
     */
    fun likeContent(body: LikeBody, position: Int) {
        // position goes to launchWithTag with likeContentData, matching TagResult's Int tag type,
        // so the result can be tied to the item that was liked.
        launchWithTag(
            {
                repository.like(body)
            },
            likeContentData,
            position,
            LoadingConfig(false, false)
        )
    }

    /**
     * 取消喜欢
     */
    fun unlikeContent(body: LikeBody, position: Int) {
        // Same pattern as likeContent, but calls unlike and reports through unlikeContentData.
        launchWithTag(
            {
                repository.unlike(body)
            },
            unlikeContentData,
            position,
            LoadingConfig(false, false)
        )
    }

    /**
     * 关注
     */
    fun followMedia(body: FollowBody, position: Int) {
        // The follow result is tagged with position and posted to followContentData.
        launchWithTag(
            {
                repository.follow(body)
            },
            followContentData,
            position,
            LoadingConfig(false, false)
        )
    }

    /**
     * 取消关注
     */
    fun unfollowMedia(body: FollowBody, position: Int) {
        // The unfollow result is tagged with position and posted to unfollowContentData.
        launchWithTag(
            {
                repository.unfollow(body)
            },
            unfollowContentData,
            position,
            LoadingConfig(false, false)
        )
    }
}
