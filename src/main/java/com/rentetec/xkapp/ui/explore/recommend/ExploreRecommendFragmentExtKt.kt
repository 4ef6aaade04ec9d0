/*
 * Extension functions that set up ExploreRecommendFragment's views and tap handlers, using the
 * fragment's binding, adapters, view model and loading dialog. initView fills both banners and the
 * article list and hooks up the refresh layout. Pulling down reloads the first page of articles
 * and both banners, and loading more appends articles. initClick sends each tile to a screen, and
 * some tiles first check location permission, the customer, coupon count or car list. Both
 * functions work through binding?.run, so they do nothing while the binding is null.
 */
package com.rentetec.xkapp.ui.explore.recommend

import android.Manifest
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.xkapp.common.isFastClick
import com.rentetec.xkapp.common.network.repository.CarAuthRepository
import com.rentetec.xkapp.common.network.repository.CouponRepository
import com.rentetec.xkapp.common.requestRuntimePermissions
import com.rentetec.xkapp.ext.doOnMultiClick
import com.rentetec.xkapp.ext.finishRefreshLayout
import com.rentetec.xkapp.ext.showToast
import com.rentetec.xkapp.ui.MainActivity
import com.rentetec.xkapp.ui.common.detail.article.ArticleDetailActivity
import com.rentetec.xkapp.ui.common.web.WebActivity
import com.rentetec.xkapp.ui.explore.nearby.CarNearbyStoreActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.listener.OnPageChangeListener

fun ExploreRecommendFragment.initView() {
    binding?.run {
        //初始化banner
        bannerExploreRecommend.addBannerLifecycleObserver(this@initView)
        bannerExploreRecommend.setAdapter(bannerAdapter)
        bannerExploreRecommend.setIndicator(bannerIndicator)
        // The fragment is passed as the lifecycle owner, so each banner follows the fragment's
        // lifecycle.
        bannerExploreCar.addBannerLifecycleObserver(this@initView)
        bannerExploreCar.setAdapter(carBannerAdapter)
        bannerExploreCar.setIndicator(carBannerIndicator)
        bannerExploreCar.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The car model label shows the data at the selected page, so it changes with each
            // page of the car banner.
            override fun onPageSelected(position: Int) {
                // The binding is read again inside the callback because the page can change after
                // initView has returned.
                binding?.tvCarModel?.text = carBannerAdapter.getData(position).model
            }
        })
        recyclerviewArticle.adapter = articleAdapter
        // Paging comes from srlRoot's load-more callback, not from scrolling this list.
        recyclerviewArticle.layoutManager = object : LinearLayoutManager(requireContext()) {
            //禁止列表自身纵向滚动
            override fun canScrollVertically(): Boolean = false
        }
        srlRoot.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onRefresh(refreshLayout: RefreshLayout) { //下拉时触发
                    binding?.srlRoot?.k()
                    // true asks for a fresh first page; the same flag goes to finishRefreshLayout
                    // so it ends the matching refresh or load-more state.
                    loadArticles(true) { success, noMoreData ->
                        finishRefreshLayout(refreshLayout, true, success, noMoreData)
                    }
                    // The banners reload only on pull-down, not on load-more.
                    loadRecommendBanner()
                    loadCarBanner()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadArticles(false) { success, noMoreData ->
                        finishRefreshLayout(refreshLayout, false, success, noMoreData)
                    }
                }

            })
            x()
        }
    }
}

/**初始化点击事件*/
fun ExploreRecommendFragment.initClick() {
    binding?.run {
        clNearby.doOnMultiClick {
            // If the fragment has no activity, the tap does nothing.
            activity?.let { act ->
                requestRuntimePermissions(
                    act, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) { granted ->
                    if (granted) {
                        // Reached only when the location permissions are granted; otherwise a
                        // toast is shown.
                        CarNearbyStoreActivity.open(requireContext())
                    } else {
                        this@initClick.showToast("申请权限未通过")
                    }
                }
            }
        }
        articleAdapter.setOnItemClickListener { v, _, model ->
            ArticleDetailActivity.start(v.context, model.id)
        }
        clCoupon.doOnMultiClick {
            // This debounce runs on top of doOnMultiClick and drops taps that come too quickly.
            if (isFastClick()) {
                return@doOnMultiClick
            }
            // With no customer loaded, the tap does nothing and no loading dialog appears.
            if (vm.customer.value != null) {
                showLoading()
                CouponRepository.getCarCouponSize(lifecycleScope) { size ->
                    hideLoading()
                    // With at least one coupon the coupon web page opens; with zero the main
                    // activity switches to the shop tab, but only if the host is a MainActivity.
                    if (size > 0) {
                        WebActivity.start(requireContext(), action = "INTENT_ACTION_COUPON_CAR")
                    } else {
                        (activity as? MainActivity)?.selectShop()
                    }
                }
            }
        }
        clService.doOnMultiClick {
            (activity as? MainActivity)?.selectShop()
        }
        clCommand.doOnMultiClick {
            WebActivity.start(it.context, action = "INTENT_ACTION_ORDER_DRIVE")
        }
        clReservation.doOnMultiClick {
            showLoading()
            // The loading dialog stays up until the car list returns; a null or empty list shows a
            // toast instead of opening the reservation page.
            CarAuthRepository.refreshCarList(
                lifecycleScope
            ) { _, _, list ->
                hideLoading()
                if (list.isNullOrEmpty()) {
                    this@initClick.showToast("请先认证车辆")
                } else {
                    WebActivity.start(it.context, action = "INTENT_ACTION_RESERVE")
                }
            }
        }
    }
}
