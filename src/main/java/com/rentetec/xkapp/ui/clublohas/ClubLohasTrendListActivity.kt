/*
 * Shows a paged list of trend items for the activity id passed in the launch intent, and opens a
 * detail screen when an item is tapped. initData checks the id and sends the first request.
 * Pull-to-refresh and load-more reuse the same request body. The lohasTrendData observer replaces
 * or appends items depending on body.startPage, then moves that page counter forward. A failed
 * request only closes the refresh and load-more indicators, and hides the list when nothing has
 * been loaded yet.
 */
package com.rentetec.xkapp.ui.clublohas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityListBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.ClubLohasTrend
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasTrendBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.clublohas.adapter.ClubLohasTrendListAdapter
import com.rentetec.xkapp.ui.clublohas.viewmodel.ClubLohasTrendViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.gyf.immersionbar.ImmersionBar

class ClubLohasTrendListActivity : BaseActivity<ClubLohasTrendViewModel, ActivityListBinding>() {
    /**
     * Falls back to 0 when the extra is absent, which initData treats as invalid.
     */
    private val lohasId by lazy {
        intent.getIntExtra(EXTRA_LOHAS_ID, 0)
    }
    /**
     * One body is shared by the first load, refresh and load-more. Its startPage is the paging
     * cursor changed by initListener and by the observer.
     */
    private val body by lazy {
        ClubLohasTrendBody()
    }
    /**
     * The click handler looks items up here by the clicked position.
     */
    private val list by lazy {
        arrayListOf<ClubLohasTrend>()
    }

    private val adapter by lazy {
        ClubLohasTrendListAdapter(mContext, list).apply {
            itemClick {
                val result = list[it]
                ClubLohasTrendDetailActivity.startActivity(mContext, result)
            }
        }
    }

    override fun getViewBinding(): ActivityListBinding = ActivityListBinding.inflate(layoutInflater)

    override fun initVM() {
        // A response for page 1 replaces the items, and any later page is appended. Example:
        // refresh sets startPage to 1 and the reply replaces the list. If hasNextPage is true,
        // startPage becomes 2, so the next load-more requests page 2 and appends it.
        vm.lohasTrendData.observe(this) {
            // The list view is hidden for an empty result only on the first page; an empty later
            // page leaves it visible.
            if (body.startPage == 1) {
                vb.includeRecyclerView.recyclerView.visibility =
                    if (it.list.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.refreshData(it.list)
            } else {
                adapter.addData(it.list)
            }
            vb.includeRecyclerView.refreshLayout.finishRefresh()
            // startPage moves forward only while more pages remain; after the last page the footer
            // switches to its no-more-data state instead.
            if (it.hasNextPage().not()) {
                vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                body.startPage++// 下一页
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun initData() {
        // An id of 0 means the extra was missing, so the screen closes before any view setup or
        // request.
        if (lohasId == 0) {
            finish()
            return
        }
        vb.includeNavBar.tvTitle.text = "现场动态"
        // 15dp converted to pixels, used as the spacing on all four sides of each item.
        val itemSpace = ConvertUtils.dp2px(15f)
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                itemSpace,
                itemSpace,
                itemSpace,
                itemSpace
            )
        )
        vb.includeRecyclerView.recyclerView.layoutManager =
                LinearLayoutManager(mContext)
        vb.includeRecyclerView.recyclerView.adapter = adapter
        // The id is set once here because refresh and load-more reuse this body without setting it
        // again.
        body.activityId = lohasId
        vm.getLohasTrend(body)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the observer replace the data instead of appending it.
            body.startPage = 1
            vm.getLohasTrend(body, loadingConfig = LoadingConfig(false))
        }
        vb.includeRecyclerView.refreshLayout.setOnLoadMoreListener {
            // The page is not changed here because the previous response already moved startPage
            // forward.
            vm.getLohasTrend(body, loadingConfig = LoadingConfig(false))
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        // A request error hides the list only when nothing has been loaded yet.
        if (adapter.itemCount == 0) {
            vb.includeRecyclerView.recyclerView.visibility = View.GONE
        }
        // Both indicators are closed because the failed request may have come from either gesture.
        vb.includeRecyclerView.refreshLayout.finishRefresh()
        vb.includeRecyclerView.refreshLayout.finishLoadMore()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    companion object {
        const val EXTRA_LOHAS_ID = "exta_lohas_id"

        @JvmStatic
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, ClubLohasTrendListActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_LOHAS_ID, id)
            context.startActivity(intent)
        }
    }
}
