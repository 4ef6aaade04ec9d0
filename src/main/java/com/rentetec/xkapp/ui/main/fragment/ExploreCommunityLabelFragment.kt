/*
 * Shows a paged list of media posts for one community label. Pages are fetched through the view
 * model and drawn by MediaContentListAdapter. The label request body is shared state: its
 * startPage is reset to 1 on pull-to-refresh or a sync event, sent with each request, and
 * incremented after each delivered page. A startPage of 1 therefore means replace the list, and
 * any other value means append. Like and follow taps pass the row position to the view model, and
 * the result observers read it back from tagData to patch that row in place.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.CommunityLabelBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreCommunityLabelViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import org.greenrobot.eventbus.EventBus

class ExploreCommunityLabelFragment :
    BaseFragment<ExploreCommunityLabelViewModel, RefreshableRecyclerViewBinding>() {

    companion object {
        private const val ARG_LABEL_BODY = "arg_label_body"

        /**
         * Stores the body as a Serializable argument so the framework restores it with the
         * fragment; body reads it back lazily.
         */
        fun newInstance(body: CommunityLabelBody): ExploreCommunityLabelFragment {
            val fragment = ExploreCommunityLabelFragment()
            val args = Bundle()
            args.putSerializable(ARG_LABEL_BODY, body)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Throws if the fragment was built without newInstance, because a missing argument cannot be
     * cast to the non-null type.
     */
    private val body by lazy { arguments?.get(ARG_LABEL_BODY) as CommunityLabelBody }

    /**
     * Handed to the adapter; the observers in initVM index into it by row position to patch single
     * items.
     */
    internal val list by lazy { ArrayList<Media>() }

    private val adapter by lazy {
        MediaContentListAdapter(
            mContext as Activity,
            list, object : MediaContentListAdapter.ActionListener {
                override fun onItemClick(position: Int) {
                    val realPos = position
                    val item = list[realPos]
                    ContentUtils.jumpMediaDetail(mContext, item)
                }

                // A mediaLike of 0 means not yet liked, so the tap likes; any other value unlikes.
                // The position rides along so the result observer can find the row.
                override fun onLikeClick(position: Int) {
                    if (checkLogin()) {
                        val item = list[position]
                        if (item.mediaLike == 0) {
                            vm.likeContent(LikeBody(item.id, 1), position)
                        } else {
                            vm.unlikeContent(LikeBody(item.id, 1), position)
                        }
                    }
                }

                // Same pattern as likes: a follow of 0 follows the author cid, any other value
                // unfollows.
                override fun onFollowClick(position: Int) {
                    if (checkLogin()) {
                        val item = list[position]
                        if (item.follow == 0) {
                            vm.followMedia(FollowBody(item.cid), position)
                        } else {
                            vm.unfollowMedia(FollowBody(item.cid), position)
                        }
                    }
                }

                override fun onAvatarClick(position: Int) {
                    val item = list[position]
                    // The current user's own posts open their profile screen; anyone else's open
                    // the profile for that cid.
                    if (item.cid == AppKV.getInstance().getUserID()) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, item.cid)
                    }
                }
            })
    }

    /**
     * Only the first load shows the loading indicator; refresh, load-more and sync requests pass
     * show = false.
     */
    override fun lazyLoadData() {
        vm.getLabelResult(
            body,
            LoadingConfig(
                show = true
            )
        )
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST -> {
                // Resetting to page 1 makes the listData observer replace the rows instead of
                // appending them.
                body.startPage = 1
                vm.getLabelResult(
                    body,
                    LoadingConfig(
                        show = false
                    )
                )
            }
            else -> {}
        }
    }

    override fun initData() {
        // Converts the 15dp gutter and 20dp horizontal margins to pixels for the item decoration.
        val gutter = ConvertUtils.dp2px(15f)
        val marginHorizontal = ConvertUtils.dp2px(20f)
        vb.recyclerView.apply {
            addItemDecoration(
                LinearItemDecorationDIY(gutter, marginHorizontal, gutter, marginHorizontal)
            )
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@ExploreCommunityLabelFragment.adapter
        }
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            body.startPage = 1
            vm.getLabelResult(
                body,
                LoadingConfig(
                    show = false
                )
            )
        }

        // Leaves startPage untouched, so it requests the page left by the last successful load.
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getLabelResult(
                body,
                LoadingConfig(
                    show = false
                )
            )
        }
    }

    override fun initVM() {
        vm.listData.observe(this) { it ->
            vb.refreshLayout.finishRefresh()
            vb.refreshLayout.finishLoadMore()

            // Example: after the first load startPage is 2, so a load-more result is appended and
            // startPage then becomes 3. An empty first page hides the list.
            if (body.startPage == 1) {
                vb.recyclerView.isVisible = !it.isNullOrEmpty()
                adapter.refreshData(it)
            } else {
                adapter.addData(it)
            }
            // Incremented on every delivery, including an empty page.
            body.startPage++
        }

        vm.likeContentData.observe(this) { it ->
            val pos = (it.tagData as Number).toInt()
            val item = list[pos]
            // Updates the count and flag locally and redraws one row instead of reloading the
            // page.
            item.fav += 1
            item.mediaLike = 1
            adapter.notifyItemChanged(pos)
            ToastUtils.showShort("点赞成功")
        }
        vm.unlikeContentData.observe(this) { it ->
            val pos = (it.tagData as Number).toInt()
            val item = list[pos]
            item.fav -= 1
            item.mediaLike = 0
            adapter.notifyItemChanged(pos)
            ToastUtils.showShort("已取消点赞")
        }
        vm.followContentData.observe(this) { it ->
            val pos = (it.tagData as Number).toInt()
            val item = list[pos]
            item.follow = 1
            adapter.notifyItemChanged(pos)
            ToastUtils.showShort("关注成功")
            // Broadcasts REFRESH_FOLLOW so any EventBus subscriber can react to the changed follow
            // state.
            EventBus.getDefault().post(
                EventMessage(code = EventCode.REFRESH_FOLLOW)
            )
        }
        vm.unfollowContentData.observe(this) { it ->
            val pos = (it.tagData as Number).toInt()
            val item = list[pos]
            item.follow = 0
            adapter.notifyItemChanged(pos)
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(
                EventMessage(code = EventCode.REFRESH_FOLLOW)
            )
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
        // A failed first page hides the list. A failed load-more keeps the rows, and since
        // startPage was not incremented, the next load-more asks for the same page again.
        if (body.startPage == 1) vb.recyclerView.isVisible = false
    }

}
