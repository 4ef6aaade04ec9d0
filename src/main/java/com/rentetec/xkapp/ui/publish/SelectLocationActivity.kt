/*
 * Lets the user pick a place near their current location: it lists nearby points of interest from
 * the Baidu POI search and supports keyword searches. It returns the choice to the caller as a
 * SiteInfo result. The observed ldLocation drives everything. A null value triggers
 * requestLocation, and a non-null value fills city and province and loads the default list. Two
 * separate PoiSearch instances, each with its own page counter, list, adapter and listener, feed
 * the default and result RecyclerViews. Picking a row, the city label or cancel each sets a result
 * and finishes.
 */
package com.rentetec.xkapp.ui.publish

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.ActivitySelectLocationBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.model.SiteInfo
import com.rentetec.xkapp.model.constant.RequestCode
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.publish.adapter.PoiInfoListAdapter
import com.gyf.immersionbar.ImmersionBar

class SelectLocationActivity : BaseActivity<BaseViewModel, ActivitySelectLocationBinding>() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // A context that is not an Activity has no task of its own, so starting from an
            // Application needs FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(Intent(context, SelectLocationActivity::class.java).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            // With either startActivityForResult overload, the caller reads the pick from
            // EXTRA_SELECTED_SITE in onActivityResult.
            activity.startActivityForResult(Intent(activity, SelectLocationActivity::class.java), requestCode)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, SelectLocationActivity::class.java), requestCode)
        }

        /**
         * Used both as the page capacity sent to the search and as the threshold for deciding that
         * no further pages exist.
         */
        const val PAGE_SIZE = 20
        const val EXTRA_SELECTED_SITE = "extra_selected_site"
    }

    override fun getViewBinding() = ActivitySelectLocationBinding.inflate(layoutInflater)
    /**
     * Zero-based page counters. defaultPage is only ever incremented, while resultPage goes back
     * to 0 on each new keyword search.
     */
    private var defaultPage = 0
    private var resultPage = 0
    /**
     * One shared SiteInfo. Location fills city and province, and each selection path sets only
     * address before the same object is returned.
     */
    private val selectedSiteInfo by lazy { SiteInfo() }
    /**
     * Holds the city name, returned as the address when the user taps the city label.
     */
    private var defaultAddress = ""
    /**
     * The default list and the search results use separate PoiSearch instances, so each listener
     * knows which list and counter its responses belong to.
     */
    private val defaultPoiSearch by lazy { PoiSearch.newInstance() }
    private val defaultPoiInfoList by lazy { arrayListOf<PoiInfo>() }
    private val defaultPoiInfoAdapter by lazy { PoiInfoListAdapter(mContext, defaultPoiInfoList) }
    private val resultPoiSearch by lazy { PoiSearch.newInstance() }
    private val resultPoiInfoList by lazy { arrayListOf<PoiInfo>() }
    private val resultPoiInfoAdapter by lazy { PoiInfoListAdapter(mContext, resultPoiInfoList) }
    override fun initVM() {
        // Each non-null emission re-reads city and province and issues a nearby search with the
        // default keyword at the current defaultPage.
        ldLocation.observe(this) {
            if (it == null) {
                requestLocation()
            } else {
                selectedSiteInfo.city = it.city.setEmptyToBlank()
                selectedSiteInfo.province = it.province.setEmptyToBlank()
                defaultAddress = it.city.setEmptyToBlank()
                vb.tvLocationCity.text = it.city.setEmptyToBlank()
                loadPoi(defaultPoiSearch, defaultPage, it.latitude, it.longitude)
            }
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "选择位置"
        // The callback index is a position in defaultPoiInfoList, the same list the adapter was
        // built with.
        defaultPoiInfoAdapter.itemClick {
            selectedSiteInfo.address = defaultPoiInfoList[it].name
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_SELECTED_SITE, selectedSiteInfo)
            })
            finish()
        }
        vb.defaultRecyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.defaultRecyclerView.adapter = defaultPoiInfoAdapter

        resultPoiInfoAdapter.itemClick {
            selectedSiteInfo.address = resultPoiInfoList[it].name
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_SELECTED_SITE, selectedSiteInfo)
            })
            finish()
        }
        vb.resultRecyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.resultRecyclerView.adapter = resultPoiInfoAdapter
    }

    override fun initListener() {
        vb.apply {
            includeNavBar.btnBack.onExecClick { onBackPressed() }
            // Picks the whole city, setting its name as the address while province and city stay
            // as filled from the location.
            tvLocationCity.onExecClick {
                selectedSiteInfo.address = defaultAddress
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_SELECTED_SITE, selectedSiteInfo)
                })
                finish()
            }
            btnRemove.onExecClick { etContent.setText("") }
            // Sets RESULT_OK with no Intent, so the caller receives null data instead of a site.
            btnCancelSite.onExecClick {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // Clearing the text swaps back to the default list. Typing alone never shows the
            // result list; only a page-0 search response does.
            etContent.setTextChangeListener {
                btnRemove.visibility = if (TextUtils.isEmpty(it)) View.INVISIBLE else View.VISIBLE
                if (TextUtils.isEmpty(it)) {
                    vb.resultRefreshLayout.visibility = View.GONE
                    vb.defaultRefreshLayout.visibility = View.VISIBLE
                }
            }
            // Only the IME search action is consumed, by returning true. Any other action returns
            // false and falls through to default handling.
            etContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val etText = etContent.text.toString().trim()
                    if (!TextUtils.isEmpty(etText)) {
                        resultPage = 0
                        // Without a known location the search is silently skipped, though the
                        // keyboard is still hidden.
                        if (ldLocation.value != null) loadPoi(resultPoiSearch, resultPage, ldLocation.value!!.latitude, ldLocation.value!!.longitude, etContent.text.toString().trim())
                        KeyboardUtils.hideSoftInput(this@SelectLocationActivity)
                    } else {
                        ToastUtils.showShort("请输入要搜索的内容")
                    }
                    return@setOnEditorActionListener true
                }
                false
            }
            // The counter is advanced before the request, so the listener sees the page just asked
            // for when it picks append or replace.
            vb.defaultRefreshLayout.setOnLoadMoreListener {
                if (ldLocation.value != null) {
                    defaultPage++
                    loadPoi(defaultPoiSearch, defaultPage, ldLocation.value!!.latitude, ldLocation.value!!.longitude)
                }
            }
            vb.resultRefreshLayout.setOnLoadMoreListener {
                if (ldLocation.value != null) {
                    resultPage++
                    loadPoi(resultPoiSearch, resultPage, ldLocation.value!!.latitude, ldLocation.value!!.longitude, etContent.text.toString().trim())
                }
            }
        }
        defaultPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {
                poiResult?.apply {
                    val resultData = allPoi ?: arrayListOf()
                    // A short page ends paging. For example, 13 items gives 13 < 20, so no more
                    // data, while a full 20 keeps load-more enabled for another request.
                    if (resultData.size < PAGE_SIZE) vb.defaultRefreshLayout.finishLoadMoreWithNoMoreData()
                    else vb.defaultRefreshLayout.finishLoadMore()
                    // Page 0 replaces the adapter contents and later pages append.
                    if (defaultPage == 0) defaultPoiInfoAdapter.refreshData(resultData)
                    else defaultPoiInfoAdapter.addData(resultData)
                }
            }

            // The listener interface requires these detail and indoor callbacks; only
            // onGetPoiResult is acted on here.
            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {
            }
        })
        resultPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {
                poiResult?.apply {
                    val resultData = allPoi ?: arrayListOf()
                    if (resultData.size < PAGE_SIZE) vb.resultRefreshLayout.finishLoadMoreWithNoMoreData()
                    else vb.resultRefreshLayout.finishLoadMore()
                    // The first page of a keyword search is what makes the result list visible and
                    // hides the default list.
                    if (resultPage == 0) {
                        resultPoiInfoAdapter.refreshData(resultData)
                        vb.resultRefreshLayout.visibility = View.VISIBLE
                        vb.defaultRefreshLayout.visibility = View.GONE
                    } else {
                        resultPoiInfoAdapter.addData(resultData)
                    }
                }
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {
            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {
            }
        })

    }

    /**
     * Without a keyword, the default string resource is searched. The search covers a radius of
     * 1000 around the given point, returning PAGE_SIZE items per page starting from the given
     * page.
     */
    private fun loadPoi(poiSearch: PoiSearch, page: Int, latitude: Double, longitude: Double, keyword: String = getString(R.string.text_site_keyword)) {
        poiSearch.searchNearby(
            PoiNearbySearchOption()
                .location(LatLng(latitude, longitude))
                .keyword(keyword)
                .radius(1000)
                .pageCapacity(PAGE_SIZE)
                .pageNum(page)
        )
    }

    /**
     * Both searches are destroyed here. Their lazy instances have already been created by this
     * point, since initListener registered listeners on them.
     */
    override fun onDestroy() {
        super.onDestroy()
        defaultPoiInfoList.clear()
        defaultPoiSearch.destroy()
        resultPoiInfoList.clear()
        resultPoiSearch.destroy()
    }

    /**
     * Makes the status bar transparent with dark icons and pads the nav bar's status bar view.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2F)
            .transparentStatusBar()
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from request code 1025 or from the location settings screen triggers another
        // location request, whatever the resultCode.
        if (requestCode == 1025 || requestCode == RequestCode.REQ_CODE_LOCATION_SETTING) {
            requestLocation()
        }
    }
}
