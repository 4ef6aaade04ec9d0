/*
 * Shows a dealer screen with a tab strip over a swipe-disabled ViewPager2 and loads dealers once a
 * location with a province is known. The DealerBody placed in the intent by startActivityForResult
 * is read lazily and passed to the view model each time the shared ldLocation live data emits a
 * location whose province is non-empty. A null location clears vm.resultData and calls
 * requestLocation() again. Tab titles come from a string array resource, and every pager callback
 * is forwarded to the MagicIndicator so the highlighted title tracks the page. API errors clear
 * the result list, and returning from request code 1025 or the location-setting request retries
 * location.
 */
package com.rentetec.xkapp.ui.dealer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.viewpager2.widget.ViewPager2
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.ActivityNearbyServiceStoreBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.DealerBody
import com.rentetec.xkapp.model.constant.RequestCode
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dealer.adapter.DealerFragmentPagerAdapter
import com.rentetec.xkapp.ui.dealer.viewmodel.DealerViewModel
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.baidu.location.LocationClient
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class DealerActivity : BaseActivity<DealerViewModel, ActivityNearbyServiceStoreBinding>() {

    companion object {
        const val EXTRA_DEALER_BODY = "extra_dealer_body"

        @JvmStatic
        fun startActivityForResult(activity: Activity, body: DealerBody, requestCode: Int) {
            val intent = Intent(activity, DealerActivity::class.java)
            intent.putExtra(EXTRA_DEALER_BODY, body)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The cast throws if the activity was started without a DealerBody extra, so launch it through
     * startActivityForResult.
     */
    private val body: DealerBody by lazy {
        intent.getSerializableExtra(EXTRA_DEALER_BODY) as DealerBody
    }

    // tab数组
    private val tabArray: Array<String> by lazy {
        resources.getStringArray(R.array.nearby_service_store_tab_array)
    }

    // 定位SDK的核心类
    private val mLocationClient: LocationClient by lazy {
        // Created from the application instance rather than this activity, and stopped in
        // onDestroy.
        LocationClient(App.getInstance())
    }

    override fun getViewBinding(): ActivityNearbyServiceStoreBinding {
        return ActivityNearbyServiceStoreBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // With this activity as owner, updates stop with its lifecycle; a non-null location whose
        // province is empty is ignored, so nothing is requested or cleared.
        ldLocation.observe(this) {
            if (it == null) {
                // 无定位信息
                vm.resultData.value = arrayListOf()
                // 重新请求定位
                requestLocation()
            } else {
                if (!TextUtils.isEmpty(it.province)) {
                    // 有定位信息
                    vm.getDealerResult(body, LoadingConfig(true))
                }
            }
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.setText("经销商")

        val commonNavigator = CommonNavigator(mContext)
        // With adjustMode on, the tabs share the indicator's width instead of scrolling.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TabPagerTitleView(context)
                titleView.setText(tabArray[index])
                titleView.textSize = 16f
                titleView.normalColor = getColor(R.color.colorLight)
                titleView.selectedColor = getColor(R.color.colorActiveBlue)
                // A click only moves the pager; the title highlight then follows through the
                // page-change callback below.
                titleView.setOnClickListener {
                    vb.viewPager.currentItem = index
                }
                return titleView
            }

            // Returning null means no indicator line is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        vb.magicIndicator.navigator = commonNavigator

        // The indicator does not watch the pager itself, so every scroll, state and selection
        // event is passed on here.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                vb.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                vb.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vb.magicIndicator.onPageSelected(position)
            }
        })

        vb.viewPager.adapter = DealerFragmentPagerAdapter(this, true)
        // Keeps one page on each side of the current page alive.
        vb.viewPager.offscreenPageLimit = 1
        // Swiping is off, so pages change only through tab clicks or code.
        vb.viewPager.isUserInputEnabled = false
        // Passing false jumps to the first page without a scroll animation.
        vb.viewPager.setCurrentItem(0, false)
    }

    override fun initListener() {
        //返回键
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        mLocationClient.stop()
        super.onDestroy()
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Any API error ends in an empty result list, the same as the no-location case.
        vm.resultData.value = arrayListOf()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either code retries location no matter what resultCode or data came back.
        if (requestCode == 1025 || requestCode == RequestCode.REQ_CODE_LOCATION_SETTING) {
            requestLocation()
        }
    }

}
