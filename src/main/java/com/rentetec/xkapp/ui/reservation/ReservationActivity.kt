/*
 * Shows a titled screen of tabs whose titles come from a string array, with a ViewPager2 of
 * fragment pages kept in step with a MagicIndicator tab strip. Tab clicks move the pager, and the
 * pager's page-change callback forwards scroll and selection events back to the strip, so either
 * side can drive the other. While the screen is resumed, it records page start and end statistics
 * under one label.
 */
package com.rentetec.xkapp.ui.reservation

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityReservationBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.reservation.adapter.ReservationFragmentPagerAdapter
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ReservationActivity : BaseActivity<BaseViewModel, ActivityReservationBinding>() {

    /**
     * This is read lazily because resources can only be used once the activity is attached to its
     * context, and its length sets the number of tab titles.
     */
    private val tabArray by lazy {
        resources.getStringArray(R.array.reservation_tab_array)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val starter = Intent(context, ReservationActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from the application
            // context, which has no task of its own, while activity contexts launch into their
            // current task.
            if (context is Application) {
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(starter)
        }
    }

    override fun getViewBinding(): ActivityReservationBinding {
        return ActivityReservationBinding.inflate(layoutInflater)
    }

    override fun initVM() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }


    override fun initData() {
        vb.includeNavBar.tvTitle.text = "我的预约"
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the titles across the full width of the strip instead of letting it
        // scroll.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TabPagerTitleView(context)
                titleView.text = tabArray[index]
                titleView.textSize = 14f
                titleView.normalColor = mContext.getColor(R.color.colorTabTextNormal)
                titleView.selectedColor = mContext.getColor(R.color.colorTabTextSelected)
                titleView.setPadding(0, 0, 0, 0)
                // Clicking a title jumps the pager to that page, and the page-change callback
                // below then reports the change back to the strip.
                titleView.setOnClickListener {
                    vb.viewPager.currentItem = index
                }
                return titleView
            }

            // No indicator is drawn, so the selected tab is shown only by its title's selected
            // color.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        vb.magicIndicator.navigator = commonNavigator

        // Forwarding all three events lets the strip follow finger swipes as well as title clicks.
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

        vb.viewPager.adapter = ReservationFragmentPagerAdapter(mContext)

        // Keeps one page on each side of the current page alive.
        vb.viewPager.offscreenPageLimit = 1

        vb.viewPager.isUserInputEnabled = true

        // Opens on the first tab without a scroll animation.
        vb.viewPager.setCurrentItem(0, false)

    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // This is paired with onPageEnd in onPause under the same label, so each visible period is
        // recorded as one page view.
        BaiduStatisticsUtils.onPageStart(this, "我的预约")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this, "我的预约")
    }
}
