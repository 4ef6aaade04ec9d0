/*
 * Shows a paged, pull-to-refresh list of media for one label passed in the launching intent, and
 * lets the user like, follow or open each item. Loading goes through the view model's
 * getLabelResult with one shared request body whose startPage counts the next page to fetch. The
 * listData observer either replaces or appends rows and then advances that page. Like and follow
 * taps first require login and send a request tagged with the row position. The matching observer
 * then updates that row's fields in place and redraws only that row, while errors stop the refresh
 * and load-more spinners.
 */
package com.rentetec.xkapp.ui.media

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityListBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.CommunityLabelBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreCommunityLabelViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus

class MediaListActivity : BaseActivity<ExploreCommunityLabelViewModel, ActivityListBinding>() {
    companion object {
        const val EXTRA_LABEL = "extra_label"

        @JvmStatic
        fun startActivity(context: Context, label: Label) {
            val intent = Intent(context, MediaListActivity::class.java)
            // Starting an activity from a non-activity context such as the Application requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_LABEL, label)
            context.startActivity(intent)
        }
    }

    /**
     * Null when the extra is missing or is not a Label; initData then closes the screen.
     */
    private val label: Label? by lazy {
        intent.getSerializableExtra(EXTRA_LABEL) as? Label
    }

    /**
     * One request body is reused for every page request, so its startPage carries the paging state
     * across the first load, refresh and load-more.
     */
    private val body: CommunityLabelBody by lazy {
        CommunityLabelBody(setEmptyToZero(label?.id), 3)
    }

    /**
     * The same instance is handed to the adapter; click handlers and result observers index into
     * it by adapter position.
     */
    private val list: ArrayList<Media> by lazy {
        arrayListOf()
    }

    private val adapter: MediaContentListAdapter by lazy {
        MediaContentListAdapter(
            mContext as Activity,
            list,
            object : MediaContentListAdapter.ActionListener {
                override fun onItemClick(position: Int) {
                    val media = list[position]
                    ContentUtils.jumpMediaDetail(mContext, media)
                }

                override fun onLikeClick(position: Int) {
                    if (this@MediaListActivity.checkLogin()) {
                        val media = list[position]
                        // An unliked item (mediaLike 0) gets a like request and any other value
                        // sends unlike; the position travels with the request and comes back as
                        // tagData.
                        if (media.mediaLike == 0) {
                            vm.likeContent(LikeBody(media.id, 1), position)
                        } else {
                            vm.unlikeContent(LikeBody(media.id, 1), position)
                        }
                    }
                }

                override fun onFollowClick(position: Int) {
                    if (this@MediaListActivity.checkLogin()) {
                        val media = list[position]
                        // Follow is keyed by the creator id cid, not the media id; follow 0 means
                        // not yet followed.
                        if (media.follow == 0) {
                            vm.followMedia(FollowBody(media.cid), position)
                        } else {
                            vm.unfollowMedia(FollowBody(media.cid), position)
                        }
                    }
                }

                override fun onAvatarClick(position: Int) {
                    val media = list[position]
                    // Items whose creator is the logged-in user open the user's own profile;
                    // others open the profile for that cid.
                    if (media.cid == AppKV.instance.userID) {
                        //我的媒体
                        ProfileActivity.startActivity(mContext)
                    } else {
                        //其他媒体
                        ProfileOtherActivity.startActivity(mContext, media.cid)
                    }
                }
            }
        )
    }

    override fun getViewBinding(): ActivityListBinding {
        return ActivityListBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        vm.listData.observe(this) { list ->
            vb.includeRecyclerView.refreshLayout.finishRefresh()
            vb.includeRecyclerView.refreshLayout.finishLoadMore()
            // A startPage of 1 means this answer is the first page, so rows are replaced and the
            // list is hidden when empty; later pages are appended. Example: the first load uses
            // page 1 then sets 2, load-more fetches 2 and sets 3, and a pull refresh resets it to
            // 1.
            if (body.startPage == 1) {
                vb.includeRecyclerView.recyclerView.visibility =
                    if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.refreshData(list)
            } else {
                adapter.addData(list)
            }
            body.startPage += 1
        }

        vm.likeContentData.observe(this) { result ->
            val index = result.tagData
            // tagData is the row position sent with the request, so the like counter and flag
            // change on that row and only that row is rebound.
            val media = list[index]
            media.fav += 1
            media.mediaLike = 1
            adapter.notifyItemChanged(index)
            ToastUtils.showShort("点赞成功")
        }

        vm.unlikeContentData.observe(this) { result ->
            val index = result.tagData
            val media = list[index]
            media.fav -= 1
            media.mediaLike = 0
            adapter.notifyItemChanged(index)
            ToastUtils.showShort("已取消点赞")
        }

        //关注
        vm.followContentData.observe(this) { result ->
            val index = result.tagData
            val media = list[index]
            media.follow = 1
            adapter.notifyItemChanged(index)
            ToastUtils.showShort("关注成功")
            // Posts a REFRESH_FOLLOW event so other subscribers can reload their follow state.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        //取消关注
        vm.unfollowContentData.observe(this) { result ->
            val index = result.tagData
            val media = list[index]
            media.follow = 0
            adapter.notifyItemChanged(index)
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
    }

    override fun initData() {
        // Without a label there is nothing to query, so the screen closes before any view setup or
        // request.
        if (label == null) {
            finish()
            return
        }

        vb.includeNavBar.tvTitle.text = label?.name

        // 15dp horizontal and 20dp vertical spacing, converted to pixels for the item decoration.
        val columnSpace: Int = ConvertUtils.dp2px(15f)
        val rowSpace: Int = ConvertUtils.dp2px(20f)
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                columnSpace,
                rowSpace,
                columnSpace,
                rowSpace
            )
        )
        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Layout manager and adapter are attached before the first request so the first result has
        // somewhere to render.
        vb.includeRecyclerView.recyclerView.adapter = adapter
        // The first page load passes LoadingConfig(true), while refresh and load-more pass false
        // and rely on the refresh layout's own spinner.
        vm.getLabelResult(body, LoadingConfig(true))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        vb.includeRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the next listData result replace the rows instead of
            // appending.
            body.startPage = 1
            vm.getLabelResult(body, LoadingConfig(false))
        }

        vb.includeRecyclerView.refreshLayout.setOnLoadMoreListener {
            // Uses the current startPage, which the last successful load already advanced.
            vm.getLabelResult(body, LoadingConfig(false))
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.includeRecyclerView.refreshLayout.finishRefresh()
        vb.includeRecyclerView.refreshLayout.finishLoadMore()

        // Only a failed first page hides the list; a failed later page keeps the rows already
        // shown, and since startPage is advanced only on success, the next load-more asks for the
        // same page again.
        if (body.startPage == 1) {
            vb.includeRecyclerView.recyclerView.visibility = View.GONE
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
