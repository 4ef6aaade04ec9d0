/*
 * Shows a community feed in a vertical list, with a horizontal recommendation row above it, and
 * keeps both in step with the view model's LiveData. Loads start from lazyLoadData,
 * pull-to-refresh or bus events calling firstLoad, and the initData observer then rebuilds the
 * shared list. Load-more calls getListData_2, and the listData observer appends the new page. Like
 * and follow taps send the list position to the view model, and the result observers read it back
 * from tagData to patch that Media in place. addHotData splices the hot topic and hot vehicle
 * cards into the list, using the two attached flags so each is added once per full load.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.FragmentCommunityAllBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity
import com.rentetec.xkapp.ui.main.adapter.CommunityContentListAdapter
import com.rentetec.xkapp.ui.main.adapter.KocAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreCommunityAllViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.rentetec.xkapp.widget.divider.LinearItemDecorationHorizontal
import org.greenrobot.eventbus.EventBus

class ExploreCommunityAllFragment : BaseFragment<ExploreCommunityAllViewModel, FragmentCommunityAllBinding>() {

    companion object {
        /**
         * An empty Bundle is attached so arguments is never null for this fragment.
         */
        fun newInstance() = ExploreCommunityAllFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Both flags are reset on each full load and set by addHotData once its card is inserted.
     */
    private var isHotTopicAttached = false
    private var isHotVehicleAttached = false
    /**
     * Holds Media entries mixed with the hot topic and hot vehicle objects, so click handlers
     * check the type before acting.
     */
    internal val list: ArrayList<Any> by lazy { arrayListOf() }
    private val adapter: CommunityContentListAdapter by lazy {
        CommunityContentListAdapter(mContext, list, object : CommunityContentListAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                // Taps on entries that are not Media, such as the hot cards, do nothing here.
                val item = list[position]
                if (item is Media) {
                    ContentUtils.jumpMediaDetail(mContext, item)
                }
            }

            override fun onLikeClick(position: Int) {
                if (checkLogin()) {
                    val item = list[position]
                    if (item is Media) {
                        // A mediaLike of 0 means not liked yet, and any other value sends an
                        // unlike. The position goes along so the result observer can find the item
                        // again.
                        if (item.mediaLike == 0) {
                            vm.likeContent(LikeBody(item.id, 1), position)
                        } else {
                            vm.unlikeContent(LikeBody(item.id, 1), position)
                        }
                    }
                }
            }

            override fun onFollowClick(position: Int) {
                if (checkLogin()) {
                    val item = list[position]
                    if (item is Media) {
                        // Follow works the same way on the author's cid, where a follow of 0 means
                        // not followed.
                        if (item.follow == 0) {
                            vm.followMedia(FollowBody(item.cid), position)
                        } else {
                            vm.unfollowMedia(FollowBody(item.cid), position)
                        }
                    }
                }
            }

            override fun onTopicClick(topic: Topic) {
                UserTopicDetailActivity.startActivity(mContext, topic.id)
            }

            override fun onEnterTopicClick() {
                // 切换到话题Tab
                EventBus.getDefault().post(EventMessage(EventCode.SHIFT_TO_TOPIC))
            }

            override fun onEnterVehicleSeriesClick() {
                FlutterActivity.startActivity(mContext, "/Shop")
            }

            override fun onAvatarClick(position: Int) {
                val item = list[position]
                if (item is Media) {
                    // If the avatar is the signed-in user's own, the own-profile screen opens
                    // instead of the other-user screen.
                    if (item.cid == AppKV.getInstance().getUserID()) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, item.cid)
                    }
                }
            }
        })
    }
    val kocList: ArrayList<Media> by lazy { arrayListOf() }
    val kocAdapter: KocAdapter by lazy {
        KocAdapter(mContext as Activity, kocList).apply {
            // The statistics page start and end are recorded back to back with the same label
            // before the tapped item's detail opens.
            itemClick {
                BaiduStatisticsUtils.onPageStart(mContext, "查看KOC推荐")
                BaiduStatisticsUtils.onPageEnd(mContext, "查看KOC推荐")
                kocList[it].also { ContentUtils.jumpMediaDetail(mContext, it) }
            }
        }
    }

    override fun lazyLoadData() {
        vm.firstLoad(LoadingConfig(show = true))
    }

    override fun initData() {
        // dp values are converted to pixels here so spacing looks the same across screen
        // densities.
        val space15 = ConvertUtils.dp2px(15f)
        val space20 = ConvertUtils.dp2px(20f)
        vb.recyclerView.addItemDecoration(LinearItemDecorationDIY(space15, space20, space15, space20))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter

        vb.recyclerViewKoc.addItemDecoration(
            LinearItemDecorationHorizontal(
                space15,
                hasTop = true,
                hasBottom = true
            )
        )
        vb.recyclerViewKoc.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        vb.recyclerViewKoc.adapter = kocAdapter
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads the first page without the loading display that the initial
            // load uses.
            vm.firstLoad(LoadingConfig(show = false))
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // Load-more results arrive through the listData observer.
            vm.getListData_2()
        }
    }

    override fun initVM() {
        // A full load resets both attached flags so the hot cards can be placed again in the fresh
        // list. It also stops both spinners, because either gesture can lead here.
        vm.initData.observe(this) {
            isHotTopicAttached = false
            isHotVehicleAttached = false
            vb.refreshLayout.finishRefresh()
            vb.refreshLayout.finishLoadMore()
            list.clear()
            list.addAll(it.dataList)
            addHotData()
            adapter.notifyDataSetChanged()

            kocAdapter.refreshData(it.kocList)
            // A null or empty kocList hides the row, and so does missing recommendation consent.
            if (it.kocList?.isNotEmpty() == true && AppKV.getInstance().isRecommendAgreed()) {
                vb.tvConst.visible()
                vb.recyclerViewKoc.visible()
            } else {
                vb.tvConst.gone()
                vb.recyclerViewKoc.gone()
            }

        }
        // Appending can let addHotData finish an insertion the first page was too short for. For
        // example, with 2 first-page items the topic is skipped; after 10 more arrive the size is
        // 12, so the topic goes in at index 3 and the vehicle at index 7.
        vm.listData.observe(this) {
            vb.refreshLayout.finishLoadMore()
            list.addAll(it)
            addHotData()
            adapter.notifyDataSetChanged()
        }
        vm.likeContentData.observe(this) { result: TagResult<Int, Any?> ->
            val pos = (result.tagData as Number).toInt()
            val item = list[pos]
            if (item is Media) {
                // The like count and flag are adjusted locally, and only that row is redrawn, with
                // no reload.
                item.fav = item.fav + 1
                item.mediaLike = 1
                adapter.notifyItemChanged(pos)
                ToastUtils.showShort("点赞成功")
            }
        }
        vm.unlikeContentData.observe(this) { result: TagResult<Int, Any?> ->
            val pos = (result.tagData as Number).toInt()
            val item = list[pos]
            if (item is Media) {
                item.fav = item.fav - 1
                item.mediaLike = 0
                adapter.notifyItemChanged(pos)
                ToastUtils.showShort("已取消点赞")
            }
        }
        vm.followContentData.observe(this) { result: TagResult<Int, Any?> ->
            val pos = (result.tagData as Number).toInt()
            val item = list[pos]
            if (item is Media) {
                item.follow = 1
                adapter.notifyItemChanged(pos)
                ToastUtils.showShort("关注成功")
                // REFRESH_FOLLOW is posted so other screens listening on the bus can refresh their
                // follow state.
                EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
            }
        }
        vm.unfollowContentData.observe(this) { result: TagResult<Int, Any?> ->
            val pos = (result.tagData as Number).toInt()
            val item = list[pos]
            if (item is Media) {
                item.follow = 0
                adapter.notifyItemChanged(pos)
                ToastUtils.showShort("已取消关注")
                EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
            }
        }

        // Every menu entry is scanned. The recommend-label entry shows its text only when
        // something is left after spaces are removed, and otherwise hides the label. If several
        // entries match, the last one decides, and if none matches, the label's visibility is left
        // unchanged.
        getOpenMenuValue.observe(this) { openMenu ->
            if (openMenu != null && openMenu.size > 0) {
                var i = 0
                val length = openMenu.size
                while (i < length) {
                    if (openMenu[i].paramCode == "open_menu_recommend_label") {
                        if (!TextUtils.isEmpty(openMenu[i].paramValue.replace(" ", ""))) {
                            vb.tvIndividualDisplay.visible()
                            vb.tvIndividualDisplay.text = (openMenu[i].paramValue)
                        } else {
                            vb.tvIndividualDisplay.gone()
                        }
                    }
                    ++i
                }
            }
        }
    }

    /**
     * The hot topic goes at index 3, and the hot vehicle goes at index 7 only after the topic is
     * in. With 10 media items, the topic sits after three of them and the vehicle after six,
     * giving a size of 12.
     */
    private fun addHotData() {
        if (!isHotTopicAttached) {
            val hotTopic = vm.initData.value?.hotTopic
            vm.initData.value?.let {
                // Requiring a size of at least 3 keeps index 3 within range; at exactly 3 the card
                // is appended at the end.
                if (list.size >= 3 && hotTopic != null) {
                    list.add(3, hotTopic)
                    isHotTopicAttached = true
                }
            }
        }

        // This size check runs after the topic insert, so the topic card counts toward the 7 items
        // needed.
        if (isHotTopicAttached && !isHotVehicleAttached) {
            val hotVehicle = vm.initData.value?.hotVehicle
            vm.initData.value?.let {
                if (list.size >= 7 && hotVehicle != null) {
                    list.add(7, hotVehicle)
                    isHotVehicleAttached = true
                }
            }
        }
    }


    /**
     * After the base error handling, both refresh and load-more spinners are stopped, since either
     * request may have failed.
     */
    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
    }

    /**
     * The title and the KOC row are shown or hidden together from a single flag.
     */
    private fun ifHideRecommend(show: Boolean) {
        vb.tvConst.visible(show)
        vb.recyclerViewKoc.visible(show)
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.EVENT_SYNC_UPDATE_COMMENT_AND_POST -> {
                // 评论和发帖回来自动刷新一页
                vm.firstLoad(LoadingConfig(show = true))
            }
            EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST -> {
                // Community post updates reload quietly, without the loading display.
                vm.firstLoad(LoadingConfig(show = false))
            }
            // Shows the KOC row only with consent and when kocList has items.
            EventCode.EVENT_RECOMMEND -> {
                ifHideRecommend(AppKV.getInstance().isRecommendAgreed() && kocList.isNotEmpty())
            }
            else -> {}
        }
    }
}
