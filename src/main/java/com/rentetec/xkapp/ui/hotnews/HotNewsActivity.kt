/*
 * Shows a paged list of media items for the category passed in the intent, loading pages through
 * HotNewsViewModel and rendering them with MediaType1Adapter. startActivity packs the title and
 * type into the intent, initData closes the screen for type 0 and otherwise wires refresh and
 * load-more before requesting the first page. The shared body object acts as the page cursor:
 * refreshes and post-update events reset startPage to 1, and the mediaData observer either
 * replaces or appends data depending on startPage, then advances it only when another page exists.
 */
package com.rentetec.xkapp.ui.hotnews

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityListBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.HotNewsBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.hotnews.viewmodel.HotNewsViewModel
import com.rentetec.xkapp.ui.media.MediaDetailArticleActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleLiteActivity
import com.rentetec.xkapp.ui.mediatype.adapter.MediaType1Adapter
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar

/**
 * 热点资讯列表
 */
class HotNewsActivity : BaseActivity<HotNewsViewModel, ActivityListBinding>() {

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun startActivity(
            context: Context,
            title: String,
            type: Int
        ) {
            val intent = Intent(context, HotNewsActivity::class.java)
            // An Application context has no task of its own, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }

    private val title by lazy { getIntent().getStringExtra(EXTRA_TITLE).setEmptyToBlank() }
    /**
     * A missing extra yields 0, which initData treats as invalid and closes the screen.
     */
    private val type by lazy { getIntent().getIntExtra(EXTRA_TYPE, 0).setEmptyToZero() }

    /**
     * body carries both the category and the mutable startPage used by refresh, load-more, the
     * observer and handleEvent.
     */
    private val body by lazy { HotNewsBody(groupClassic = type) }

    val list by lazy { arrayListOf<Media>() }
    val adapter by lazy {
        MediaType1Adapter(mContext, list).apply {
            // Items that allow comments open the full article screen; all others open the lite
            // one.
            itemClick { position ->
                list[position].let { item ->
                    if (item.isCommentAvailable) {
                        MediaDetailArticleActivity.startActivity(mContext, item.id)
                    } else {
                        MediaDetailArticleLiteActivity.startActivity(
                            mContext, item.id
                        )
                    }
                }
            }
        }
    }

    override fun getViewBinding() = ActivityListBinding.inflate(layoutInflater)

    override fun initVM() {
        vm.mediaData.observe(this) { pagerModel ->
            if (body.startPage == 1) {
                adapter.refreshData(pagerModel.data)
                vb.includeRecyclerView.recyclerView.visibility =
                    if (pagerModel.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(pagerModel.data)
            }

            vb.includeRecyclerView.refreshLayout.finishRefresh()
            // Example: a first response with a next page moves startPage from 1 to 2, so the next
            // load-more requests page 2 and appends it; without a next page the footer shows no
            // more data.
            if (pagerModel.hasNextPage()) {
                body.startPage++
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun initData() {
        if (type == 0) {
            finish()
            return
        }

        vb.includeNavBar.tvTitle.text = title
        vb.includeRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting before the request makes the observer replace rather than append.
            body.startPage = 1
            vm.getHotNews(body, LoadingConfig(show = false))
        }
        vb.includeRecyclerView.refreshLayout.setOnLoadMoreListener {
            vm.getHotNews(body, LoadingConfig(show = false))
        }
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecoration(ConvertUtils.dp2px(15f), true))
        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeRecyclerView.recyclerView.adapter = adapter
        // Only the initial load shows the loading indicator; refresh and load-more pass show =
        // false.
        vm.getHotNews(body, LoadingConfig(show = true))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Both spinners stop, and startPage is left unchanged so a retried load-more asks for the
        // same page again.
        vb.includeRecyclerView.refreshLayout.finishRefresh()
        vb.includeRecyclerView.refreshLayout.finishLoadMore()
        // The list is hidden only if nothing was loaded, so earlier pages stay visible after a
        // failed load-more.
        if (adapter.itemCount == 0) {
            vb.includeRecyclerView.recyclerView.visibility = View.GONE
        }
    }


    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            // 更新帖子
            EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST -> {
                // An updated post reloads from page 1, replacing the whole list.
                body.startPage = 1
                vm.getHotNews(body, LoadingConfig(show = false))
            }
            else -> {
            }
        }
    }

    override fun initImmersionBar() {
        // Uses the nav bar's status bar view with dark icons over a transparent status bar.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
