/*
 * Loads the province list and turns it into one pager page and one tab title per province.
 * initData sends the request, and the provinceData observer in initVM rebuilds tabList and calls
 * showTabs. showTabs swaps in a new navigator and a new pager adapter. The pager's scroll
 * callbacks are passed on to the MagicIndicator, so the titles follow swipes. A province returned
 * from SelectProvinceActivity either selects its existing tab or is put first; every change to
 * tabList must be followed by showTabs, or the pages and titles fall out of step.
 */
package com.rentetec.xkapp.ui.localcity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.ActivityLocalCityBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.localcity.adapter.LocalCityFragmentPagerAdapter
import com.rentetec.xkapp.ui.localcity.viewmodel.ProvinceViewModel
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 同城: the posts of one province per tab (LocalCityFragment). The tabs are the popular provinces,
 * with the user's located province first and selected; "more" picks any other province
 * (SelectProvinceActivity), which then gets a tab of its own.
 */
class LocalCityActivity : BaseActivity<ProvinceViewModel, ActivityLocalCityBinding>() {

    companion object {
        /**
         * The request code that onActivityResult checks to recognise the answer of
         * SelectProvinceActivity.
         */
        private const val REQUEST_SELECT_PROVINCE = 10101

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, LocalCityActivity::class.java)
            // An Application context has no task of its own.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /** The provinces shown as tabs, in tab order. */
    private val tabList = arrayListOf<Province>()

    override fun getViewBinding() = ActivityLocalCityBinding.inflate(layoutInflater)

    override fun initVM() {
        vm.provinceData.observe(this) { all ->
            tabList.clear()
            // Clearing first means a repeated answer replaces the tabs instead of adding to them;
            // only provinces with type 1 are kept.
            tabList.addAll(all.filter { it.type == 1 })
            // The located province leads, whether or not it is a popular one.
            val located = ldLocation.value?.province
            // For example, filtered [A, B, C] with C located gives [C, A, B], and a located D
            // outside the filter gives [D, A, B, C]. With no name match, the filtered order stays.
            all.firstOrNull { it.provinceName == located }?.let { mine ->
                tabList.remove(mine)
                tabList.add(0, mine)
            }
            // Page 0 is the located province when one matched, otherwise the first filtered one.
            showTabs(0)
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "同城"
        // Keeps one page on each side of the current one alive.
        vb.viewPager.offscreenPageLimit = 1
        // The indicator is not bound to the pager, so each pager event is forwarded by hand to
        // keep the highlighted title in step.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                vb.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                vb.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                vb.magicIndicator.onPageSelected(position)
            }
        })
        // The answer arrives through provinceData, handled by the observer set up in initVM.
        vm.getProvinceList()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.btnMore.onExecClick {
            SelectProvinceActivity.startActivityForResult(this, REQUEST_SELECT_PROVINCE)
        }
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
        if (requestCode == REQUEST_SELECT_PROVINCE && resultCode == Activity.RESULT_OK) {
            // A missing extra, or one that is not a Province, ends here with nothing changed.
            val chosen = data?.getSerializableExtra(SelectProvinceActivity.EXTRA_SELECTED_PROVINCE) as? Province
                ?: return
            // Provinces are matched by name, so a province already shown is only selected and
            // never added twice.
            val index = tabList.indexOfFirst { it.provinceName == chosen.provinceName }
            if (index >= 0) {
                vb.viewPager.currentItem = index
            } else {
                // For example, tabs [A, B] with X chosen become [X, A, B], and X is shown.
                tabList.add(0, chosen)
                showTabs(0)
            }
        }
    }

    /** Builds the pages and their tab titles from tabList and shows page [selected]. */
    private fun showTabs(selected: Int) {
        // With no provinces, the indicator area is hidden.
        vb.indicatorContainer.visible(tabList.isNotEmpty())
        val navigator = CommonNavigator(mContext)
        navigator.adapter = object : CommonNavigatorAdapter() {
            // This reads tabList live, while the pager adapter gets a copy; both agree only until
            // tabList changes again.
            override fun getCount(): Int = tabList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TabPagerTitleView(context)
                titleView.text = tabList[index].provinceName
                titleView.textSize = 16f
                titleView.normalColor = getColor(R.color.colorLight)
                titleView.selectedColor = getColor(R.color.colorActiveBlue)
                // Tapping a title moves the pager, and the callback above then updates the
                // indicator.
                titleView.setOnClickListener { vb.viewPager.currentItem = index }
                return titleView
            }

            // No underline indicator is drawn; only the title colours show the selection.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        vb.magicIndicator.navigator = navigator
        vb.viewPager.adapter = LocalCityFragmentPagerAdapter(this, ArrayList(tabList))
        // The jump is not animated.
        vb.viewPager.setCurrentItem(selected, false)
        // Setting the page that is already current fires no onPageSelected, so the indicator is
        // told directly.
        vb.magicIndicator.onPageSelected(selected)
    }
}
