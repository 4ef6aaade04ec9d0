/*
 * Drives a home-style explore screen made of a banner carousel, a row of menu shortcut buttons, a
 * horizontal hot news strip and a vertically paged media feed, all inside a scroll view with
 * pull-to-refresh and load-more. Loading starts in lazyLoadData and the refresh listeners, which
 * ask the fragment's view model for data, and each result comes back through the LiveData
 * observers set up in initVM. Those observers fill the adapters, update single feed items after
 * like or follow calls, and show or hide buttons from the shared open-menu configuration. The
 * scroll position is turned into a header alpha and pushed into the parent fragment's
 * ExploreViewModel.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.FragmentExploreMainBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.constant.PageAfterLogin
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.clublohas.ClubLohasActivity
import com.rentetec.xkapp.ui.main.ListBroadCastRoomsActivity
import com.rentetec.xkapp.ui.main.NearbyServiceStoreActivity
import com.rentetec.xkapp.ui.main.adapter.AppBannerAdapter
import com.rentetec.xkapp.ui.main.adapter.HotNewsAdapter
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreMainViewModel
import com.rentetec.xkapp.ui.main.viewmodel.ExploreViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.rentetec.xkapp.widget.divider.LinearItemDecorationHorizontalDIY
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus

class ExploreMainFragment : BaseFragment<ExploreMainViewModel, FragmentExploreMainBinding>() {

    /**
     * Scoped to the parent fragment so this page and its parent share one instance; it is null
     * when there is no parent fragment, and then the safe calls below skip the header alpha
     * update.
     */
    private val exploreViewModel by lazy { parentFragment?.let { ViewModelProvider(it).get(ExploreViewModel::class.java) } }

    /**
     * Backing list for the media feed; the adapter reads it and the like/follow observers change
     * its items in place by position.
     */
    val list by lazy { arrayListOf<Media>() }
    /**
     * Casts mContext to Activity, so it must be an Activity when the adapter is first used. Each
     * callback gets an adapter position and reads the item from list at that position.
     */
    val adapter by lazy {
        MediaContentListAdapter(
            mContext as Activity,
            list,
            object : MediaContentListAdapter.ActionListener {
                override fun onItemClick(position: Int) {
                    // 内容详情
                    val media = list[position]
                    ContentUtils.jumpMediaDetail(mContext, media)
                }

                // mediaLike 0 means not yet liked and sends a like; any other value sends an
                // unlike. The position is handed to the view model and comes back as tagData in
                // the result observers.
                override fun onLikeClick(position: Int) {
                    if (!checkLogin()) return
                    val media = list[position]
                    if (media.mediaLike == 0) {
                        // 点赞
                        vm.likeContent(LikeBody(media.id, 1), position)
                    } else {
                        // 取消点赞
                        vm.unlikeContent(LikeBody(media.id, 1), position)
                    }
                }

                // follow 0 sends a follow for the item's cid; any other value unfollows. The
                // position travels with the request like in onLikeClick.
                override fun onFollowClick(position: Int) {
                    if (!checkLogin()) return
                    val media = list[position]
                    if (media.follow == 0) {
                        // 关注
                        vm.followMedia(FollowBody(media.cid), position)
                    } else {
                        // 取消关注
                        vm.unfollowMedia(FollowBody(media.cid), position)
                    }
                }

                // Opens the user's own profile when the item's cid equals the stored user ID,
                // otherwise the other-user profile for that cid.
                override fun onAvatarClick(position: Int) {
                    val media = list[position]
                    if (media.cid == AppKV.getInstance().userID) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, media.cid)
                    }
                }

            }
        )
    }

    /**
     * Items shown by the hot news strip; ifHideRecommend checks it for emptiness.
     */
    val hotNewsList by lazy { arrayListOf<BannerBean>() }
    val hotNewsAdapter by lazy {
        HotNewsAdapter(mContext as Activity, hotNewsList).apply {
            itemClick {
                val bannerBean = hotNewsList[it]
                // types picks the link kind: 1 inner link parsed from JSON in pagePath, 2 external
                // web link, 3 H5 page, 4 mini program. Any other value does nothing on tap.
                when (bannerBean.types) {
                    1 -> {
                        if (!TextUtils.isEmpty(bannerBean.pagePath)) {
                            // Unparseable JSON is logged, as on the banner path.
                            try {
                                val bannerInnerLink: BannerInnerLink? = GsonUtils.fromJson(bannerBean.pagePath, BannerInnerLink::class.java)
                                // A JSON null result gives a null BannerInnerLink and no redirect.
                                // Unlike the banner path, the item's bannerName is passed along.
                                bannerInnerLink?.let { BannerInnerLinkUtils.redirect(mContext, it, bannerBean.bannerName) }
                            } catch (e: Exception) {
                                Log.e("HotNews interior Start Error", e.toString())
                            }
                        }
                    }
                    2 -> {
                        // 站外链接
                        val formatUrl = BannerExternalLinksUtils.getPath(bannerBean.pagePath.setEmptyToBlank())
                        // Asks WebActivity to show its header bar; the banner click path sets the
                        // same flag.
                        val bundle = Bundle()
                        bundle.putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                        com.rentetec.xkapp.ui.WebActivity.launch(mContext, formatUrl, bundle = bundle)
                    }
                    3 -> {
                        // H5
                        if (!TextUtils.isEmpty(bannerBean.pagePath)) {
                            // Uses the top activity from ActivityUtils as the launching context
                            // instead of mContext.
                            WebViewActivity.startActivity(ActivityUtils.getTopActivity(), bannerBean.pagePath)
                        }
                    }
                    4 -> {
                        // 小程序
                        if (!TextUtils.isEmpty(bannerBean.pagePath)) {
                            ShareUtils.jumpAppletAll(bannerBean.pagePath)
                        }
                    }
                }
            }
        }
    }

    /**
     * First data load: the menu configuration and the first page, with LoadingConfig(true), where
     * a pull-to-refresh passes false.
     */
    override fun lazyLoadData() {
        vm.getOpenMenuData()
        vm.firstLoad(LoadingConfig(true))
    }

    /**
     * Sets up views once; data arrives later through the observers in initVM.
     */
    override fun initData() {
        vb.refreshLayout.setEnableRefresh(true)

        vb.banner.run {
            // Ties the banner's auto-play to this fragment's lifecycle.
            this.addBannerLifecycleObserver(this@ExploreMainFragment)
            setIndicator(CircleIndicator(activity))
        }

        // Feed cards get 15dp side and 20dp top/bottom spacing, converted to pixels for the item
        // decoration.
        val marginLeftAndRightMedia = ConvertUtils.dp2px(15f)
        val marginTopAndBottomMedia = ConvertUtils.dp2px(20f)
        vb.recyclerView.addItemDecoration(LinearItemDecorationDIY(marginLeftAndRightMedia, marginTopAndBottomMedia, marginLeftAndRightMedia, marginTopAndBottomMedia))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter

        val marginLeftAndRightHotNews = ConvertUtils.dp2px(15f)
        val isFirst = true
        val isLast = true
        // Hot news items get 15dp horizontal spacing and no vertical spacing; both flags passed as
        // true make the first and last items take the outer margins as well.
        vb.recyclerViewHotNews.addItemDecoration(LinearItemDecorationHorizontalDIY(marginLeftAndRightHotNews, 0, marginLeftAndRightHotNews, 0, isFirst, isLast))
        vb.recyclerViewHotNews.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        vb.recyclerViewHotNews.adapter = hotNewsAdapter

    }

    override fun initListener() {

        // Alpha is scroll distance over the header height, capped at 0.9. Example: with a 200px
        // header, scrollY 100 gives 0.5, and scrollY 190 or more gives 0.9, so the header never
        // becomes fully opaque.
        vb.scrollView.setOnScrollChangeListener { _: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            var alpha = scrollY.toFloat() / resources.getDimension(R.dimen.explore_header_height)
            if (alpha > 0.9f) alpha = 0.9f
            exploreViewModel?.headerAlphaData?.value = alpha
        }

        vb.btnLive.onExecClick {
            // 广播间列表
            ListBroadCastRoomsActivity.startActivity(mContext)
        }

        vb.btnQaGame.onExecClick {
            // Q & A 游戏
            getOpenMenuValue.value?.let {
                // Goes through every menu config entry; each entry with code open_menu_game_url
                // opens a page, and nothing happens if the menu config has not loaded yet.
                for (config in it) {
                    if (config.paramCode == "open_menu_game_url") {
                        // The game URL is the configured value with the stored user token appended
                        // directly, so the configured value must end where the token belongs.
                        // needLogin = 1 is passed to WebActivity.
                        val formatUrl = config.paramValue + AppKV.getInstance().userToken
                        val bundle = Bundle()
                        bundle.putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                        com.rentetec.xkapp.ui.WebActivity.launch(mContext, formatUrl, bundle = bundle, needLogin = 1)
                    }
                }
            }
        }

        vb.btnDiscount.onExecClick {
            // 优惠券
            FlutterActivity.startActivity(mContext, "/DengfengActivity")
        }

        vb.btnNearbyServiceStore.onExecClick {
            // 附近服务站
            NearbyServiceStoreActivity.startActivity(mContext)
        }

        vb.btnTestDrive.onExecClick {
            // 预约试驾
            if (checkLogin(PageAfterLogin.PAGE_TEST_DRIVE)) {
                // The statistics event is recorded only after checkLogin passes;
                // PageAfterLogin.PAGE_TEST_DRIVE is handed to checkLogin with it.
                BaiduStatisticsUtils.onEvent(mContext, "fengguang_yuyuestart", "fengguang_yuyuestart", 1)
                FlutterActivity.startActivity(mContext, "/Appointment")
            }
        }

        vb.btnCustomServiceOnline.onExecClick {
            // 在线客服
            WebViewActivity.startActivity(mContext, DynamicDnsUtils.aliYunCustomerServiceUrl(), "在线客服")
        }

        vb.btnLohas.onExecClick {
            // Lohas圈
            ClubLohasActivity.startActivity(mContext)
        }

        vb.btnBrandMall.onExecClick {
            // 品牌商城
            FlutterActivity.startActivity(mContext, "/Shop")
        }

        // Reloads the first page and the menu configuration; both answers come back through the
        // initData and getOpenMenuValue observers.
        vb.refreshLayout.setOnRefreshListener {
            vm.firstLoad(LoadingConfig(false))
            vm.getOpenMenuData()
        }
        // Asks for the next feed page, which arrives through listData and is appended.
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getListData_2()
        }

    }

    override fun initVM() {
        // One initData result replaces banner, feed and hot news at once and stops both refresh
        // and load-more indicators.
        vm.initData.observe(this) {
            vb.refreshLayout.finishRefresh()
            vb.refreshLayout.finishLoadMore()

            // The banner adapter and its click listener are created only on the first result;
            // later results just swap the data through setDatas.
            if (vb.banner.adapter == null) {
                vb.banner.setAdapter(AppBannerAdapter(it.bannerList).apply {
                    setOnBannerListener { data, position ->
                        when (data.types) {
                            // Same type codes as the hot news strip, but the inner link redirect
                            // gets no title and the H5 page opens from mContext.
                            1 -> {
                                // 内联链接
                                if (!TextUtils.isEmpty(data.pagePath)) {
                                    try {
                                        val bannerInnerLink: BannerInnerLink? = GsonUtils.fromJson(data.pagePath, BannerInnerLink::class.java)
                                        bannerInnerLink?.let { BannerInnerLinkUtils.redirect(mContext, it) }
                                    } catch (e: Exception) {
                                        Log.e("Banner interior Start Error", e.toString())
                                    }
                                }
                            }
                            2 -> {
                                // 站外链接
                                val formatUrl = BannerExternalLinksUtils.getPath(data.pagePath.setEmptyToBlank())
                                val bundle = Bundle()
                                bundle.putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                com.rentetec.xkapp.ui.WebActivity.launch(mContext, formatUrl, bundle = bundle)
                            }
                            3 -> {
                                // H5
                                if (data.pagePath != null && data.pagePath.isNotEmpty()) {
                                    WebViewActivity.startActivity(mContext, data.pagePath)
                                }
                            }
                            4 -> {
                                // 小程序
                                if (!TextUtils.isEmpty(data.pagePath)) {
                                    ShareUtils.jumpAppletAll(data.pagePath)
                                }
                            }
                        }
                        // Records a Banner page start and end back to back after every banner tap,
                        // whatever its type.
                        BaiduStatisticsUtils.onPageStart(mContext, "Banner")
                        BaiduStatisticsUtils.onPageEnd(mContext, "Banner")
                    }
                })
            } else {
                vb.banner.setDatas(it.bannerList)
            }
            // The first page replaces the whole feed, while listData appends pages after it.
            adapter.refreshData(it.mediaList)

            hotNewsAdapter.refreshData(it.hotNewsList)
            // Hot news is shown only when there are items and the user has agreed to
            // recommendations; an empty or null list hides the title and strip together.
            if (!it.hotNewsList.isNullOrEmpty() && AppKV.getInstance().isRecommendAgreed) {
                // 显示热闻
                vb.tvConst.visibility = View.VISIBLE
                vb.recyclerViewHotNews.visibility = View.VISIBLE
            } else {
                // 隐藏热闻
                vb.tvConst.visibility = View.GONE
                vb.recyclerViewHotNews.visibility = View.GONE
            }
        }

        // Load-more results are appended to the feed, and the load-more indicator is stopped.
        vm.listData.observe(this) {
            vb.refreshLayout.finishLoadMore()
            adapter.addData(it)
        }

        vm.likeContentData.observe(this) {
            // tagData carries back the position sent with the request, so the observer updates the
            // same row without reloading the feed.
            val position = (it.tagData as Number).toInt()
            val itemData = list[position]
            // Updates the like count locally: an item with fav 10 shows 11 after a like and 9
            // after an unlike.
            itemData.fav = itemData.fav + 1
            itemData.mediaLike = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("点赞成功")
        }

        vm.unlikeContentData.observe(this) {
            val position = (it.tagData as Number).toInt()
            val itemData = list[position]
            itemData.fav = itemData.fav - 1
            itemData.mediaLike = 0
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("已取消点赞")
        }

        // After a follow or unfollow succeeds, the item's follow flag is set in place and
        // REFRESH_FOLLOW is posted so other screens can reload their follow lists.
        vm.followContentData.observe(this) {
            val position = (it.tagData as Number).toInt()
            val item = list[position]
            item.follow = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("关注成功")
            // 刷新关注，如果在关注页面
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        vm.unfollowContentData.observe(this) {
            val position = (it.tagData as Number).toInt()
            val item = list[position]
            item.follow = 0
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("已取消关注")
            // 刷新关注，如果在关注页面
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        // 菜单管理
        getOpenMenuValue.observe(this) {
            // A null or empty configuration leaves all buttons as they are; codes not listed below
            // are ignored.
            if (it != null && it.isNotEmpty()) {
                it.indices.forEach { i ->
                    when (it[i].paramCode) {
                        "open_menu_live" -> {  //广播
                            // Only the exact string "1" shows the button; any other value hides
                            // it.
                            if (it[i].paramValue == "1") {
                                vb.btnLive.visibility = View.VISIBLE
                            } else {
                                vb.btnLive.visibility = View.GONE
                            }
                        }
                        "open_menu_game" -> {  //游戏
                            if (it[i].paramValue == "1") {
                                vb.btnQaGame.visibility = View.VISIBLE
                            } else {
                                vb.btnQaGame.visibility = View.GONE
                            }
                        }
                        "open_menu_game_img" -> {  //游戏图片
                            // The game cover uses ic_main_games as the placeholder image, and the
                            // configured value goes through setEmptyToBlank before loading.
                            GlideUtils.showImageCenterCrop(vb.tvGameCover, R.drawable.ic_main_games, it[i].paramValue.setEmptyToBlank())
                        }
                        "open_menu_recommend_label" -> {  //推荐标签
                            // Only space characters are stripped before the emptiness check, so a
                            // value of just spaces hides the label, and a non-blank value is shown
                            // as given, spaces included.
                            if (!TextUtils.isEmpty(it[i].paramValue.replace(" ", ""))) {
                                vb.tvIndividualDisplay.visible()
                                vb.tvIndividualDisplay.text = it[i].paramValue
                            } else {
                                vb.tvIndividualDisplay.gone()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Stops both the refresh and load-more indicators on any error, since it is not known which
     * request failed.
     */
    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
    }

    /**
     * Opens the page-time record for this screen; onPause closes it, so the two calls always come
     * in pairs.
     */
    override fun onResume() {
        super.onResume()
        BaiduStatisticsUtils.onPageStart(mContext, "首页")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(mContext, "首页")
    }

    /**
     * Only EVENT_RECOMMEND is handled here; it re-reads the stored recommendation consent.
     */
    override fun handleEvent(msg: EventMessage) {
        super.handleEvent(msg)
        when (msg.code) {
            EventCode.EVENT_RECOMMEND -> {
                ifHideRecommend(AppKV.getInstance().isRecommendAgreed)
            }
            else -> {}
        }
    }

    // 是否显示热闻
    private fun ifHideRecommend(isAgreed: Boolean) {
        // Uses the same rule as the initData observer, a non-empty hotNewsList together with
        // consent, so a consent change shows or hides the strip without a reload.
        vb.tvConst.visible(isAgreed && hotNewsList.isNotEmpty())
        vb.recyclerViewHotNews.visible(isAgreed && hotNewsList.isNotEmpty())
    }
}
