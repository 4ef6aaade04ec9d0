/*
 * Shows a paged, refreshable list of comments and lets the user open a commenter's profile, open
 * the commented media, or delete a comment. One shared PageBody carries the page cursor.
 * Pull-to-refresh and the community-post event reset startPage to 1. Load-more sends whatever
 * value the last response left. The listData observer replaces rows when startPage is 1, appends
 * otherwise, and advances startPage only when another page exists. Deletion goes through the view
 * model, whose observer drops the matching row and posts a sync event.
 */
package com.rentetec.xkapp.ui.mine

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityListBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.MyComment
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleActivity
import com.rentetec.xkapp.ui.media.MediaDetailPictureActivity
import com.rentetec.xkapp.ui.media.MediaDetailVideoActivity
import com.rentetec.xkapp.ui.mine.adapter.MyCommentListAdapter
import com.rentetec.xkapp.ui.mine.viewmodel.MyCommentViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class MyCommentActivity : BaseActivity<MyCommentViewModel, ActivityListBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, MyCommentActivity::class.java)
            // An Application context has no task of its own, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK. An Activity context launches into its current task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The paging cursor that is mutated by the observer, the listeners and handleEvent, and sent
     * with every list request.
     */
    private val body by lazy { PageBody() }

    /**
     * The adapter is handed this same list, so the position lookups in the callbacks below index
     * into whatever the adapter last refreshed, appended or removed.
     */
    val list: ArrayList<MyComment> by lazy { ArrayList() }
    val adapter: MyCommentListAdapter by lazy {
        MyCommentListAdapter(mContext as Activity, list, object : MyCommentListAdapter.ActionListener {
            override fun onAvatarClick(position: Int) {
                val item = list[position]
                // A matching cid opens the user's own profile; any other cid opens the
                // other-profile screen with that id.
                if (item.cid == AppKV.instance.userID) {
                    ProfileActivity.startActivity(mContext)
                } else {
                    ProfileOtherActivity.startActivity(mContext, item.cid)
                }
            }

            override fun onRemoveClick(position: Int) {
                val item = list[position]
                // The comment id goes both in the request body and as a tag, which comes back as
                // tagData so the observer can find the row.
                vm.removeComment(CommentIDBody(item.commentId), item.commentId)
            }

            override fun onMediaTitleClick(position: Int) {
                val item = list[position]
                // A types value outside these six opens nothing.
                when (item.types) {
                    Media.TYPE_USER_VIDEO, Media.TYPE_OFFICIAL_VIDEO -> {
                        MediaDetailVideoActivity.startActivity(mContext, item.mid)
                    }
                    Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                        MediaDetailPictureActivity.startActivity(mContext, item.mid)
                    }
                    Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> {
                        MediaDetailArticleActivity.startActivity(mContext, item.mid)
                    }
                }
            }
        })
    }

    override fun getViewBinding(): ActivityListBinding {
        return ActivityListBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        vm.listData.observe(this, Observer {
            // For example, the first response at startPage 1 replaces the rows; if hasNextPage is
            // true, startPage becomes 2, and the next load-more fetches page 2, which is appended.
            if (body.startPage == 1) {
                vb.includeRecyclerView.recyclerView.isGone = it.data.isNullOrEmpty()
                adapter.refreshData(it.data)
            } else {
                adapter.addData(it.data)
            }
            // The refresh indicator is closed on every response, including load-more ones.
            vb.includeRecyclerView.refreshLayout.finishRefresh()
            if (it.hasNextPage()) {
                body.startPage += 1
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        vm.removeCommentData.observe(this, Observer {
            // tagData holds the comment id that onRemoveClick passed to removeComment.
            val item = list.firstOrNull { c -> c.commentId == it.tagData } ?: return@Observer
            adapter.removeData(item)
            // Deleting the last comment leaves the list empty, which hides the RecyclerView.
            vb.includeRecyclerView.recyclerView.isGone = list.isNullOrEmpty()
            ToastUtils.showShort("已删除评论")
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_COMMENT_AND_POST, obj = 1))
        })
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "我的评论"

        // The same 15dp value is passed for all four spacing arguments of the decoration.
        val space = ConvertUtils.dp2px(15f)
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                space,
                ConvertUtils.dp2px(15f), space, ConvertUtils.dp2px(15f)
            )
        )

        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeRecyclerView.recyclerView.adapter = adapter

        // The first load uses the view model's default loading config, while the refresh and
        // load-more listeners pass LoadingConfig(false).
        vm.getMyCommentList(body)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the observer replace the rows instead of appending.
            body.startPage = 1
            vm.getMyCommentList(body, LoadingConfig(false))
        }
        vb.includeRecyclerView.refreshLayout.setOnLoadMoreListener {
            // startPage is not changed here, because the observer already advanced it after the
            // previous page.
            vm.getMyCommentList(body, LoadingConfig(false))
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Only errors whose apiIndex is 1 are handled. startPage is not advanced on failure, so
        // the next attempt asks for the same page.
        if (errorResult.apiIndex == 1) {
            if (body.startPage == 1) {
                // A failed first page leaves nothing to show, so the list is hidden.
                vb.includeRecyclerView.recyclerView.isGone = true
            }
            vb.includeRecyclerView.refreshLayout.finishRefresh()
            vb.includeRecyclerView.refreshLayout.finishLoadMore()
        }
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            // When community posts change, the list reloads from page 1 so that it matches the
            // server.
            EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST -> {
                body.startPage = 1
                vm.getMyCommentList(body, LoadingConfig(false))
            }
            else -> {}
        }
    }

    override fun initImmersionBar() {
        // The status bar is made transparent with dark icons, and the nav bar's status-bar stub is
        // used as its backing view.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
