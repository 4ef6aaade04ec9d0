/*
 * Builds the explore screen: a ViewPager2 of pages under a scrollable tab strip whose indicator,
 * title and icon colors follow the header background's alpha. The page-change callback forwards
 * every scroll event to the tab strip. On selection it sets the header alpha, taken from the view
 * model on page 0 and fully opaque elsewhere, and then recolors. The view model's alpha observer
 * clamps values into 0..1 and recolors as if page 0 were showing. Title views are kept as the
 * navigator creates them so each recolor reaches all of them.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.content.Context
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.FragmentExploreBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.adapter.ExploreFragmentPagerAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreViewModel
import com.rentetec.xkapp.ui.search.SearchActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.rentetec.xkapp.widget.magicindicator.WrapPagerIndicator2
import com.rentetec.xkapp.widget.popup.MenuPopup
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 发现
 */
class ExploreFragment : BaseFragment<ExploreViewModel, FragmentExploreBinding>() {

    /**
     * Supplies both the tab labels and the navigator's tab count.
     */
    private val tabArray by lazy { resources.getStringArray(R.array.explore_tab_array) }

    private val popup by lazy {MenuPopup(mContext)  }

    //动态切换背景色
    private val headerIndicator by lazy {
        // One shared instance, returned by getIndicator, so setupIndicatorFillColor can change its
        // fill later; red is only the starting fill.
        WrapPagerIndicator2(context).apply {
            setFillColor(Color.RED)
        }
    }

    /**
     * Appended in getTitleView order; setupIndicatorFillColor treats a view's position in this
     * list as its tab index.
     */
    private val cachedTitleViews by lazy { ArrayList<TabPagerTitleView>() }

    override fun lazyLoadData() {

    }

    override fun initData() {
        vb.viewPager.adapter = ExploreFragmentPagerAdapter(this)
        // Keeps one neighbouring page on each side alive.
        vb.viewPager.offscreenPageLimit = 1
        vb.viewPager.isUserInputEnabled = true
        vb.viewPager.setCurrentItem(0, false)

        val commonNavigator = CommonNavigator(activity).apply {
            // With adjust mode off, tabs keep their own padded width and the strip scrolls instead
            // of stretching them to fill.
            isAdjustMode = false
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabArray.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return TabPagerTitleView(context).apply {
                        setPadding(
                            ConvertUtils.dp2px(15f), 0, ConvertUtils.dp2px(15f), 0
                        )
                        text = tabArray[index]
                        textSize = 18f
                        normalColor = mContext.getColor(R.color.whiteAA)
                        selectedColor = Color.WHITE
                        setOnClickListener {
                            // Moving the pager here leads on to onPageSelected, which recolors the
                            // tabs.
                            this@ExploreFragment.vb.viewPager.setCurrentItem(index)
                        }
                        cachedTitleViews.add(this)

                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return headerIndicator
                }
            }
        }
        vb.magicIndicator.navigator = commonNavigator

        // Forwarding all three callbacks keeps the indicator in step with swipes as well as taps.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                vb.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                vb.magicIndicator.onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vb.magicIndicator.onPageSelected(position)
                // Example: page 0 with a stored alpha of 0.3 gets a header at 0.3 and, being under
                // 0.5, the light scheme. Page 1 gets alpha 1 and the dark scheme, with title 1
                // highlighted.
                if (position == 0) {
                    vb.tvHeaderBg.alpha = vm.headerAlphaData.value.setEmptyToZero()
                } else {
                    vb.tvHeaderBg.alpha = 1f
                }
                setupIndicatorFillColor(vb.tvHeaderBg.alpha, position)
            }
        })

    }

    override fun initListener() {
        vb.btnSearch.onExecClick {
            SearchActivity.startActivity(mContext)
        }

        vb.btnMenu.onExecClick {
            BaiduStatisticsUtils.onPageStart(mContext, "更多")
            BaiduStatisticsUtils.onPageEnd(mContext, "更多")
            popup.setBackgroundColor(0)
            popup.offsetX = vb.btnMenu.width
            popup.showPopupWindow(vb.btnMenu)
        }
    }

    override fun initVM() {
        // Clamping turns 1.4 into 1 and -0.2 into 0. The recolor always passes position 0,
        // whatever page is current.
        vm.headerAlphaData.observe(this) {
            vb.tvHeaderBg.alpha = when {
                it < 0f -> 0f
                it > 1f -> 1f
                else -> it
            }
            setupIndicatorFillColor(vb.tvHeaderBg.alpha, 0)
        }
    }

    /**
     * 设置导航栏动态渐变色
     */
    private fun setupIndicatorFillColor(value: Float, position: Int) {

        // In the light branch, title 0 is the only white title whatever position is passed; the
        // other titles get whiteAA.
        if (value < 0.5f) {
            headerIndicator.setFillColor(mContext.getColor(R.color.colorTabBgFirst))
            // Redraws the indicator so the new fill shows without waiting for a scroll.
            headerIndicator.postInvalidate()
            cachedTitleViews.forEachIndexed { index, view ->
                view.setTextColor(mContext.getColor(R.color.whiteAA))
                if (index == 0) {
                    view.setTextColor(Color.WHITE)
                }
            }
            vb.btnSearch.setImageResource(R.drawable.ic_search_white)
            vb.btnMenu.setImageResource(R.drawable.ic_menu_white)
        } else {
            headerIndicator.setFillColor(mContext.getColor(R.color.colorTabBgOther))
            headerIndicator.postInvalidate()
            // In the dark branch, the title at position turns dark and also gets dark as its
            // selected color, so later selection keeps that color; the other titles get
            // colorDarkAA.
            cachedTitleViews.forEachIndexed { index, view ->
                view.setTextColor(mContext.getColor(R.color.colorDarkAA))
                if (index == position) {
                    view.setTextColor(mContext.getColor(R.color.colorDark))
                    view.selectedColor = mContext.getColor(R.color.colorDark)
                }
            }
            vb.btnSearch.setImageResource(R.drawable.ic_search_black)
            vb.btnMenu.setImageResource(R.drawable.ic_menu_black)
        }
    }

    override fun handleEvent(msg: EventMessage) {
        if (msg.code == EventCode.SHIFT_TO_TOPIC) {
            // Jumps with animation to the third page, so the adapter must hold at least three
            // pages.
            vb.viewPager.setCurrentItem(2, true)
        }
    }
}
