/*
 * Shows a banner carousel and a paged list of Lohas entries filtered by the province from the
 * observed location. Data flows from ldLocation into the shared body, then through vm.getLohasData
 * to the lohasData observer, which fills the adapter. body.startPage is the paging cursor shared
 * by that observer and the refresh and load-more listeners: refresh sets it to 1, and the observer
 * advances it after each page that has a successor. Banner clicks are routed by their types value,
 * and scrolling fades the navigation bar in.
 */
package com.rentetec.xkapp.ui.lohas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.ActivityLohasBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Lohas
import com.rentetec.xkapp.model.body.LohasListBody
import com.rentetec.xkapp.model.constant.RequestCode
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.lohas.adapter.LohasListAdapter
import com.rentetec.xkapp.ui.lohas.viewmodel.LohasViewModel
import com.rentetec.xkapp.ui.main.adapter.AppBannerAdapter
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.indicator.CircleIndicator
import androidx.recyclerview.widget.LinearLayoutManager

class LohasActivity : BaseActivity<LohasViewModel, ActivityLohasBinding>() {

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, LohasActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    //列表数据
    val list by lazy { ArrayList<Lohas>() }
    /**
     * The same list instance is given to the adapter and read by the item click handler in
     * initData through list[it].
     */
    val adapter by lazy { LohasListAdapter(mContext, list) }

    /**
     * Lives as long as the activity. Its province is filled from the location and passed to the
     * category screens, and its startPage is changed by the lohasData observer and the refresh
     * listener.
     */
    private val body by lazy {
        LohasListBody(2, startPage = 1)
    }

    override fun getViewBinding(): ActivityLohasBinding {
        return ActivityLohasBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // A null location triggers requestLocation and hides the list until a location arrives. A
        // non-null one fetches with the loading indicator shown. An empty province leaves any
        // earlier province in body unchanged.
        ldLocation.observe(this) {
            if (it == null) {
                requestLocation()
                vb.recyclerView.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(it.province)) {
                    body.province = it.province
                }
                vm.getLohasData(body, LoadingConfig(show = true))
            }
        }
        vm.run {
            bannerData.observe(this@LohasActivity) {
                vb.banner.apply {
                    setAdapter(AppBannerAdapter(it).apply {
                        // Types with no matching branch do nothing when clicked.
                        setOnBannerListener { data, _ ->
                            when (data.types) {
                                1 -> {
                                    //内部
                                    if (!TextUtils.isEmpty(data.pagePath)) {
                                        try {
                                            // pagePath is expected to hold BannerInnerLink JSON.
                                            // Any parse or redirect exception is caught and
                                            // ignored, so a malformed path makes the click a
                                            // no-op.
                                            GsonUtils.fromJson<BannerInnerLink>(
                                                data.pagePath,
                                                BannerInnerLink::class.java
                                            )?.let {
                                                BannerInnerLinkUtils.redirect(
                                                    mContext,
                                                    it
                                                )
                                            }
                                        } catch (ex: Exception) {
                                        }
                                    }
                                }
                                // pagePath goes through setEmptyToBlank before getPath builds the
                                // URL, and the bundle sets INTENT_BUNDLE_SHOW_HEADER to true for
                                // the web screen.
                                2 -> {
                                    //外部
                                    WebActivity.launch(
                                        mContext,
                                        url = BannerExternalLinksUtils.getPath(
                                            setEmptyToBlank(
                                                data.pagePath
                                            )
                                        ),
                                        bundle = Bundle().apply {
                                            putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                        }
                                    )
                                }
                                4 -> {
                                    //小程序
                                    if (!TextUtils.isEmpty(data.pagePath)) {
                                        ShareUtils.jumpAppletAll(data.pagePath)
                                    }
                                }
                                // Only a non-null, non-empty path opens the WebView screen.
                                3 -> {
                                    //WebView
                                    data.pagePath?.let {
                                        if (it.length > 0) {
                                            WebViewActivity.startActivity(mContext, it)
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
            lohasData.observe(this@LohasActivity) {
                // Page 1 replaces the rows and hides the list when the result is empty; any later
                // page is appended. For example, if page 1 returns 10 items and hasNextPage is
                // true, startPage becomes 2 and the next load-more asks for page 2.
                if (body.startPage == 1) {
                    adapter.refreshData(it.data)
                    vb.recyclerView.visibility =
                        if (it.data.isNullOrEmpty()) View.GONE else View.VISIBLE
                } else {
                    adapter.addData(it.data)
                }
                // Called for every response, so a refresh spinner stops even when the response
                // came from a load-more.
                vb.refreshLayout.finishRefresh()
                // The cursor is advanced here rather than in the load-more listener. On the last
                // page the footer switches to the no-more-data state instead.
                if (it.hasNextPage()) {
                    body.startPage += 1
                    vb.refreshLayout.finishLoadMore()
                } else {
                    vb.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun initData() {
        vb.apply {
            includeNavBar.run {
                tvTitle.text = "风光乐活"
                tvTitle.setTextColor(Color.WHITE)
                btnBack.setImageResource(R.drawable.ic_back_shadow)
            }
            //轮播图
            vb.banner.apply {
                addBannerLifecycleObserver(this@LohasActivity)
                setIndicator(CircleIndicator(this@LohasActivity))
            }
            // The clicked position indexes list to pick the entry passed to the detail screen.
            adapter.itemClick {
                LohasDetailActivity.startActivity(mContext, list[it])
            }
            // 15dp of spacing converted to pixels for the divider.
            recyclerView.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f), true))
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
        }
        // Banners are fetched once at startup, while list data waits for the location observer.
        vm.getBannerData()
    }

    override fun initListener() {
        vb.apply {
            includeNavBar.btnBack.onExecClick { onBackPressed() }
            // Background alpha is the scroll offset divided by the nav bar height. For example,
            // with a 100px bar, scrollY 50 gives 0.5 with a white title and shadowed back icon.
            // scrollY 95 gives 0.95, which is capped at 0.9 and switches to the black icon and
            // title.
            scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                var alpha = scrollY.toFloat() / vb.includeNavBar.root.height
                if (alpha > 0.9f) {
                    vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                    vb.includeNavBar.tvTitle.setTextColor(Color.BLACK)
                    alpha = 0.9f
                } else {
                    vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
                    vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
                }
                vb.includeNavBar.navBarBg.alpha = alpha
            }
            // Each category button passes the current province, plus the category number 2 or 3.
            // btnAll omits the number.
            btnGoing.onExecClick {
                LohasCategoryActivity.startActivity(
                    mContext,
                    body.province,
                    2
                )
            }
            btnReview.onExecClick {
                LohasCategoryActivity.startActivity(
                    mContext,
                    body.province,
                    3
                )
            }
            btnMine.onExecClick {

            }
            btnAll.onExecClick {
                LohasCategoryActivity.startActivity(
                    mContext,
                    body.province
                )
            }
            refreshLayout.setOnRefreshListener {
                // Resetting to page 1 makes the observer replace the rows rather than append. No
                // loading dialog is shown, because the refresh layout shows its own indicator.
                body.startPage = 1
                vm.getLohasData(body, LoadingConfig(show = false))
            }
            refreshLayout.setOnLoadMoreListener {
                // Requests whatever startPage the observer left after the previous page.
                vm.getLohasData(body, LoadingConfig(show = false))
            }
        }
    }

    override fun initImmersionBar() {
        // Makes the status bar transparent with dark icons and uses the nav bar's status bar view
        // as its spacer, so the fading nav background extends under it.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from either request code asks for the location again, whatever the result
        // code, so the ldLocation observer can load the list once a location is available.
        if (requestCode == 1025 || requestCode == RequestCode.REQ_CODE_LOCATION_SETTING) {
            requestLocation()
        }
    }
}
