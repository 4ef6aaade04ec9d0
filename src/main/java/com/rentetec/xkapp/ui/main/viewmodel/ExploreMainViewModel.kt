/*
 * Loads the data for an explore screen and publishes each result through LiveData for the UI to
 * observe. firstLoad fills a single ExploreInitData with banners, hot news and media and posts it
 * to initData, while getListData_2 posts a media list to listData. Like, unlike, follow and
 * unfollow each post to their own LiveData and also pass the list position. Every request goes
 * through ExploreRepository and the launch helpers of BaseViewModel, which take the target
 * LiveData and a LoadingConfig.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.model.ExploreInitData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreRepository
import kotlinx.coroutines.async

class ExploreMainViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by every request of this ViewModel.
     */
    private val repository: ExploreRepository by lazy { ExploreRepository() }

    val initData: MutableLiveData<ExploreInitData> by lazy { MutableLiveData() }

    val listData: MutableLiveData<ArrayList<Media>> by lazy { MutableLiveData() }

    /**
     * The Int in TagResult matches the position argument that the four action methods pass to
     * launchWithTag.
     */
    val likeContentData: MutableLiveData<TagResult<Int, Any>> by lazy { MutableLiveData() }
    val unlikeContentData: MutableLiveData<TagResult<Int, Any>> by lazy { MutableLiveData() }
    val followContentData: MutableLiveData<TagResult<Int, Any>> by lazy { MutableLiveData() }
    val unfollowContentData: MutableLiveData<TagResult<Int, Any>> by lazy { MutableLiveData() }

    fun firstLoad(loadingConfig: LoadingConfig) {
        // Each async is awaited right after it starts, so the requests run one after another, in
        // the order below, all inside one launch2 call.
        launch2<ExploreInitData>({
            ExploreInitData().apply {
                //Banner
                val bannerListDef = async { repository.getBannerList() }
                // When isValid() is true, data is taken as non-null; the !! would throw otherwise.
                if (bannerListDef.await().isValid()) {
                    if (bannerListDef.await().data!!.isNotEmpty())
                        bannerList.addAll(bannerListDef.await().data!!)
                }

                //hot news
                val hotNewsDef = async { repository.getHotNewsList() }
                if (hotNewsDef.await().isValid()) {
                    if (hotNewsDef.await().data!!.isNotEmpty())
                        hotNewsList.addAll(hotNewsDef.await().data!!)
                }

                //media first request
                val mediaTopDef = async { repository.getMediaTop() }
                if (mediaTopDef.await().isValid()) {
                    if (mediaTopDef.await().data!!.isNotEmpty()) {
                        mediaList.addAll(mediaTopDef.await().data!!)
                        // Leaves the apply block, so a non-empty top list skips the getMediaList
                        // request; an invalid or empty result falls through to it.
                        return@apply
                    }
                }

                //media second request, only when the first one gave nothing
                val mediaList2Def = async { repository.getMediaList() }
                if (mediaList2Def.await().isValid()) {
                    if (mediaList2Def.await().data!!.isNotEmpty())
                        mediaList.addAll(mediaList2Def.await().data!!)
                }
            }
        }, initData, loadingConfig)
    }

    fun getListData_2() {
        launch({
            repository.getMediaList()
        }, listData, LoadingConfig(false))
    }

    fun likeContent(body: LikeBody, position: Int) {
        launchWithTag({
            repository.like(body)
        }, likeContentData, position, LoadingConfig(false, false))
    }

    fun unlikeContent(body: LikeBody, position: Int) {
        launchWithTag({
            repository.unlike(body)
        }, unlikeContentData, position, LoadingConfig(false, false))
    }

    fun followMedia(body: FollowBody, position: Int) {
        launchWithTag({
            repository.follow(body)
        }, followContentData, position, LoadingConfig(false, false))
    }

    fun unfollowMedia(body: FollowBody, position: Int) {
        launchWithTag({
            repository.unfollow(body)
        }, unfollowContentData, position, LoadingConfig(false, false))
    }

    /**
     * The result goes to getOpenMenuValue from the common package, not to a field of this
     * ViewModel.
     */
    fun getOpenMenuData() {
        launch({
            repository.getOpenMenuData()
        }, getOpenMenuValue, LoadingConfig(false))
    }

}
