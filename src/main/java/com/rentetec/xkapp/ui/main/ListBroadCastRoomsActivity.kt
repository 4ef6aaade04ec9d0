/*
 * Builds a tabbed screen: a MagicIndicator tab strip, with titles from the live_tab_array string
 * resource, sits above a ViewPager2 whose pages come from LiveListFragmentAdapter. Clicking a tab
 * sets the pager's current item. A page-change callback passes every scroll-state, scroll and
 * selection event to the indicator, so tabs and pages stay in step in both directions. The screen
 * uses the plain BaseViewModel, and initVM is empty.
 */
package com.rentetec.xkapp.ui.main

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityListBroadcastRoomsBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.adapter.LiveListFragmentAdapter
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.JvmStatic
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ListBroadCastRoomsActivity : BaseActivity<BaseViewModel, ActivityListBroadcastRoomsBinding>() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            Intent(context, ListBroadCastRoomsActivity::class.java).let {
                // An Application context needs FLAG_ACTIVITY_NEW_TASK to start an activity, while
                // an activity context opens the screen in its current task.
                if (context is Application) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                context.startActivity(it)
            }
        }
    }

    private val tabArray by lazy {
        // Loaded on first use. Its length sets both the tab count and the pager's offscreen limit,
        // and tab index n is meant to select page n of LiveListFragmentAdapter.
        resources.getStringArray(R.array.live_tab_array)
    }

    override fun getViewBinding() = ActivityListBroadcastRoomsBinding.inflate(layoutInflater)


    override fun initData() {
        with(vb) {
            includeNavBar.tvTitle.text = "直播列表"
            includeNavBar.tvTitle.textSize = 18f

            val commonNavigator = CommonNavigator(mContext)
            // adjustMode makes the tab titles share the navigator's width instead of scrolling.
            commonNavigator.adjustMode = true
            val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabArray.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = TabPagerTitleView(context)
                    simplePagerTitleView.text = tabArray[index]
                    simplePagerTitleView.textSize = 16f
                    simplePagerTitleView.normalColor = mContext.getColor(R.color.colorTabTextNormal)
                    simplePagerTitleView.selectedColor = mContext.getColor(R.color.colorTabTextSelected)
                    // dp2px keeps the sign, so each title gets negative padding: 35dp on the left
                    // and 15dp on the right. This shifts its text relative to its slot.
                    simplePagerTitleView.setPadding(
                        ConvertUtils.dp2px(-35F), 0, ConvertUtils.dp2px(-15f), 0
                    )
                    // The click only moves the pager. The title colors then change through the
                    // page-change callback registered below.
                    simplePagerTitleView.setOnClickListener {
                        vb.viewPager.currentItem = index
                    }
                    return simplePagerTitleView
                }

                // Returning null draws no indicator under the tabs, so only the normal and
                // selected title colors mark the current tab.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }

            commonNavigator.adapter = commonNavigatorAdapter
            magicIndicator.navigator = commonNavigator
            // Each ViewPager2 event is passed to the indicator with the same arguments. This is
            // how the tab strip follows swipes, and it keeps tab clicks highlighting correctly.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    vb.magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    vb.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    vb.magicIndicator.onPageSelected(position)
                }
            })
            // Negative right padding of 20dp widens the strip's content on the right side.
            magicIndicator.setPadding(0, 0, ConvertUtils.dp2px(-20F), 0)

            viewPager.adapter = LiveListFragmentAdapter(mContext)
            // Setting the limit to the tab count keeps every built page alive. For example, with
            // three tabs a limit of 3 means switching tabs never destroys a page.
            viewPager.offscreenPageLimit = tabArray.size
            viewPager.isUserInputEnabled = true
            // Starts on the first tab with no scroll animation.
            viewPager.setCurrentItem(0, false)
        }

    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initVM() {

    }
}
