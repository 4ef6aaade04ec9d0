/*
 * Shows a paged list of media items for one numeric type taken from the launch intent, and closes
 * at once if that type is 0. initData hooks pull-to-refresh and load-more to vm.getMediaByType,
 * and every request sends one shared TypePageBody. The observer in initVM reads body.startPage to
 * decide whether a response replaces the list or adds to it. It also advances the page only when
 * more pages exist, while refresh and the sync event reset it to 1.
 */
package com.rentetec.xkapp.ui.mediatype

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityListBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleLiteActivity
import com.rentetec.xkapp.ui.mediatype.adapter.MediaTypeAdapter
import com.rentetec.xkapp.ui.mediatype.viewmodel.MediaTypeViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar

class MediaTypeActivity :
    BaseActivity<MediaTypeViewModel, ActivityListBinding>() {
    companion object {
        const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun startActivity(context: Context, type: Int) {
            context.run {
                val intent = Intent(this, MediaTypeActivity::class.java)
                if (this is Application) {
                    //如果使用Application对象启动此Activity，则必须为其设置flag: FLAG_ACTIVITY_NEW_TASK，否则报错
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The lazy type property reads this extra back; a missing extra defaults to 0, and
                // initData then finishes the activity.
                intent.putExtra(EXTRA_TYPE, type)
                startActivity(intent)
            }
        }
    }

    private val type by lazy {
        setEmptyToZero(intent.getIntExtra(EXTRA_TYPE, 0))
    }
    /**
     * Built once and changed in place, so refresh, load-more and the event handler all send the
     * startPage the observer last left.
     */
    private val body by lazy { TypePageBody(type) }
    /**
     * The adapter is built over this list, and item clicks look up the media id here by position.
     */
    val list by lazy { arrayListOf<Media>() }
    val adapter by lazy {
        MediaTypeAdapter(mContext as Activity, list).apply {
            itemClick { position -> MediaDetailArticleLiteActivity.startActivity(mContext, list[position].id) }
        }
    }

    override fun getViewBinding(): ActivityListBinding = ActivityListBinding.inflate(layoutInflater)
    /**
     * On a failed request this hides the list and stops both the refresh and load-more indicators,
     * so neither keeps spinning.
     */
    override fun errorResult(errorResult: ErrorResult) {
        vb.includeRecyclerView.recyclerView.isVisible = false
        vb.includeRecyclerView.refreshLayout.finishRefresh()
        vb.includeRecyclerView.refreshLayout.finishLoadMore()
    }

    override fun initVM() {
        vm.mediaData.observe(this) {
            // Page 1 replaces the contents and shows the list only when it has items; any later
            // page is added to the end.
            if (body.startPage == 1) {
                adapter.refreshData(it.data)
                vb.includeRecyclerView.recyclerView.isVisible = !it.data.isNullOrEmpty()
            } else {
                adapter.addData(it.data)
            }

            vb.includeRecyclerView.refreshLayout.finishRefresh()

            // For example, a first response with a next page moves startPage from 1 to 2, so the
            // next load-more asks for page 2; with no next page, load-more is closed as having no
            // more data.
            if (it.hasNextPage()) {
                body.startPage++
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

    }

    override fun initData() {
        // A type of 0, including a missing extra, closes the screen before any request is made.
        if (type == 0) {
            finish()
            return
        }
        // Any other nonzero type keeps whatever title the layout already shows.
        when (type) {
            10 -> vb.includeNavBar.tvTitle.text = "用车宝典"
            12 -> vb.includeNavBar.tvTitle.text = "购车指南"
            13 -> vb.includeNavBar.tvTitle.text = "风迷说车"
        }
        vb.includeRecyclerView.refreshLayout.setOnRefreshListener {
            //初始化页码
            body.startPage = 1
            //发起请求
            vm.getMediaByType(body, LoadingConfig(false))
        }
        vb.includeRecyclerView.refreshLayout.setOnLoadMoreListener {
            //发起请求
            vm.getMediaByType(body, LoadingConfig(false))
        }
        vb.includeRecyclerView.recyclerView.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f),true))
        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeRecyclerView.recyclerView.adapter = adapter
        // Only this first load passes LoadingConfig(true); the refresh, load-more and event
        // reloads pass false.
        vm.getMediaByType(body, LoadingConfig(true))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick{ onBackPressed() }
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            // This event reloads from page 1; all other events are ignored.
            EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST -> {
                //初始化页码
                body.startPage = 1
                //发起请求
                vm.getMediaByType(body, LoadingConfig(false))
            }
            else -> {}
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
