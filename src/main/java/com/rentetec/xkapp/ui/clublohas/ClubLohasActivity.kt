/*
 * Shows a banner carousel and a paged list of ClubLohas items, plus buttons that open category and
 * personal screens. initData sets up the views and sends the first banner, province/city and list
 * requests. The initVM observers render the replies as they arrive. The refresh and load-more
 * listeners in initListener reuse the same body object, whose page, s_page, stage and city fields
 * carry the paging position from one request to the next.
 */
package com.rentetec.xkapp.ui.clublohas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.ActivityClubLohasBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.ClubLohas
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasHomeListBody
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.clublohas.adapter.ClubLohasListAdapter
import com.rentetec.xkapp.ui.clublohas.viewmodel.ClubLohasViewModel
import com.rentetec.xkapp.ui.main.adapter.AppBannerAdapter
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.indicator.CircleIndicator

/**
 * 风光乐活首页
 */
class ClubLohasActivity : BaseActivity<ClubLohasViewModel, ActivityClubLohasBinding>() {


    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, ClubLohasActivity::class.java)
            // A context that is not an activity has no task to start into, so Android needs
            // FLAG_ACTIVITY_NEW_TASK to launch from it.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Item clicks read the id from this list by position, so it is handed to the adapter rather
     * than copied.
     */
    val list: ArrayList<ClubLohas> by lazy { arrayListOf() }
    val adapter: ClubLohasListAdapter by lazy { ClubLohasListAdapter(mContext, list) }
    /**
     * Holds the list request parameters between calls; the list observer and the refresh listener
     * both change its fields.
     */
    private val body: ClubLohasHomeListBody by lazy { ClubLohasHomeListBody() }


    override fun getViewBinding() = ActivityClubLohasBinding.inflate(layoutInflater)

    override fun initVM() {
        // Each banner emission installs a fresh AppBannerAdapter, so the click handler is rebuilt
        // with it.
        vm.bannerData.observe(this) {
            vb.banner.apply {
                setAdapter(AppBannerAdapter(it).apply {
                    setOnBannerListener { data, position ->
                        when (data.types) {
                            1 -> {
                                if (!TextUtils.isEmpty(data.pagePath)) {
                                    try {
                                        val toObject: BannerInnerLink? = GsonUtils.fromJson(data.pagePath, BannerInnerLink::class.java)
                                        if (toObject != null) {
                                            BannerInnerLinkUtils.redirect(mContext, toObject)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            2 -> WebActivity.launch(mContext, BannerExternalLinksUtils.getPath(data.pagePath.setEmptyToBlank()), null, Bundle().apply {
                                putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                            })
                            4 -> {
                                if (!TextUtils.isEmpty(data.pagePath)) {
                                    ShareUtils.jumpAppletAll(data.pagePath)
                                }
                            }
                            3 -> {
                                if (!data.pagePath.isNullOrEmpty() && data.pagePath!!.isNotEmpty()) {
                                    WebViewActivity.startActivity(mContext, data.pagePath)
                                }
                            }
                        }

                    }
                })
            }
        }
        vm.lohasListData.observe(this) {
            // A reply that arrives while body.page is 1 or 2 replaces the list and hides the
            // RecyclerView when the list is empty. Replies at later pages are appended.
            if (body.page == 1 || body.page == 2) {
                adapter.refreshData(it.list)
                vb.recyclerView.visibility = if (it.list.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(it.list)
            }
            // The server's sPage and stage are written back so the next request carries them.
            body.s_page = it.sPage
            body.stage = it.stage
            vb.refreshLayout.finishRefresh()
            // The page number only advances when there is a next page. When there is none, the
            // footer switches to its no-more-data state and body.page stays where it is.
            if (it.hasNextPage()) {
                body.page += 1
                vb.refreshLayout.finishLoadMore()
            } else {
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "风光乐活"
        vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
        vb.banner.apply {
            addBannerLifecycleObserver(this@ClubLohasActivity)
            indicator = CircleIndicator(this@ClubLohasActivity)
        }
        adapter.itemClick { position -> ClubLohasDetailActivity.startActivity(mContext, list[position].id) }
        // Applies the same 15dp margin to all four sides of each item.
        val marginx = ConvertUtils.dp2px(15f)
        vb.recyclerView.addItemDecoration(LinearItemDecorationVerticalDIY(marginx, marginx, marginx, marginx))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
        // With a known location, the city is set on body before the first list request and the
        // province/city lookup uses that location. Without one, both requests go out with no city.
        // Only this first list load shows the loading indicator.
        vm.getBannerData_2()
        if (ldLocation.value != null) {
            ldLocation.value?.apply {
                vm.getProvinceCityPair(province, city)
                body.city = city
                vm.getLohasData(body, LoadingConfig(show = true))
            }
        } else {
            vm.getProvinceCityPair()
            vm.getLohasData(body, LoadingConfig(show = true))
        }
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
        vb.btnOwnerExclusive.onExecClick {
            // This button and the other category buttons do nothing until provinceCityPair has a
            // value. Each passes its own numeric code to ClubLohasCategoryActivity.
            vm.provinceCityPair.value?.apply {
                ClubLohasCategoryActivity.startActivity(mContext, this, 1, true)
            }
        }
        vb.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var scale = scrollY.toFloat() / vb.includeNavBar.root.height
            if (scale > 0.9f) {
                scale = 0.9f
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                vb.includeNavBar.tvTitle.setTextColor(Color.BLACK)
            } else {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
                vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
            }
            vb.includeNavBar.navBarBg.alpha = scale
        }
        vb.btnRegistering.onExecClick {
            vm.provinceCityPair.value?.apply {
                ClubLohasCategoryActivity.startActivity(mContext, this, 3)
            }
        }
        vb.btnReview.onExecClick {
            vm.provinceCityPair.value?.apply {
                ClubLohasCategoryActivity.startActivity(mContext, this, 6)
            }
        }
        vb.btnMine.onExecClick {
            if (checkLogin()) {
                MyClubLohasActivity.startActivity(mContext)
            }
        }
        vb.btnAll.onExecClick {
            vm.provinceCityPair.value?.apply {
                ClubLohasCategoryActivity.startActivity(mContext, this, 1)
            }
        }

        vb.refreshLayout.setOnRefreshListener {
            // Only the page number is reset here, so s_page and stage still hold the values from
            // the last reply.
            body.page = 1
            vm.getLohasData(body, LoadingConfig(show = false))
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // Sends body unchanged; the observer has already moved page to the next one after the
            // previous reply.
            vm.getLohasData(body, LoadingConfig(show = false))
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Any error ends the refresh and load-more spinners. An error with apiIndex 1 also hides the list.
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
        if (errorResult.apiIndex == 1) {
            vb.recyclerView.visibility = View.GONE

        }
    }

    override fun initImmersionBar() {
        // Uses the status bar stub inside the nav bar as the status bar view, over a transparent
        // status bar.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onResume() {
        super.onResume()

        // Start and end are reported with the same page name, so the statistics pair them as one
        // visit.
        BaiduStatisticsUtils.onPageStart(this, "风光乐活")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this, "风光乐活")
    }
}
