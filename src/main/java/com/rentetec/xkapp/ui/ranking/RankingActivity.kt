/*
 * Shows a ranking screen: a header image and a pager of ranking lists under a tab strip, with a
 * navigation bar whose background fades in as the page scrolls. initData attaches
 * RankingFragmentPagerAdapter to the pager and builds the tab strip from the ranking_tab_array
 * string array. A page-change callback passes every pager event on to the tab strip so the title
 * colors follow the swipe, and it swaps the header image. A tapped tab sets the pager's item,
 * which fires that same callback. initListener ties the navigation bar's opacity and icon color to
 * the vertical scroll offset.
 */
package com.rentetec.xkapp.ui.ranking

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityRankingBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.ranking.adapter.RankingFragmentPagerAdapter
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class RankingActivity : BaseActivity<BaseViewModel, ActivityRankingBinding>() {

    /**
     * Lazy, so resources are read on first use. That first use is the navigator's getCount call,
     * after the activity exists.
     */
    private val tabArray: Array<String> by lazy { resources.getStringArray(R.array.ranking_tab_array) }

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, RankingActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it needs
            // NEW_TASK. An Activity context starts the screen in its current task.
            if (context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = ActivityRankingBinding.inflate(layoutInflater)

    override fun initVM() {

    }

    override fun initData() {
        vb.includeNavBar.tvTitle.visibility = View.GONE
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)

        vb.viewPager.apply {
            adapter = RankingFragmentPagerAdapter(this@RankingActivity)
            // Keeps one page on each side of the current page created, so a neighboring list is
            // ready before it is swiped into view.
            offscreenPageLimit = 1
            isUserInputEnabled = true
            setCurrentItem(0, false)
        }

        val navigator = CommonNavigator(mContext)
        // With adjustMode, the titles share the strip's width evenly instead of scrolling.
        navigator.adjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = TabPagerTitleView(context)
                colorTransitionPagerTitleView.text = tabArray[index]
                colorTransitionPagerTitleView.textSize = 16f
                colorTransitionPagerTitleView.normalColor = mContext.getColor(R.color.colorLight)
                colorTransitionPagerTitleView.selectedColor = mContext.getColor(R.color.colorActiveBlue)
                // Setting currentItem drives the page-change callback below, which updates both
                // the tab colors and the header image.
                colorTransitionPagerTitleView.setOnClickListener { vb.viewPager.currentItem = index }
                return colorTransitionPagerTitleView
            }

            // Returning null draws no indicator line, so the selected tab is shown only by its
            // selectedColor.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        vb.magicIndicator.navigator = navigator
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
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

                // Only positions 0 to 2 have a header. Any other position keeps whatever image was
                // set last.
                when (position) {
                    0 -> vb.ivHeader.setImageResource(R.drawable.ic_ranking_header_1)
                    1 -> vb.ivHeader.setImageResource(R.drawable.ic_ranking_header_2)
                    2 -> vb.ivHeader.setImageResource(R.drawable.ic_ranking_header_3)
                }
            }
        })
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        // Fade in the nav bar background while scrolling, capped at 0.9
        vb.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            var alpha = scrollY / vb.includeNavBar.root.height.toFloat()

            // Opacity is the scroll offset divided by the nav bar height. For example, with a
            // height of 200px, scrollY 100 gives 0.5 and keeps the white-style icons, while
            // scrollY 190 gives 0.95, which is cut to 0.9 and switches to the black back icon and
            // black title.
            if (alpha > 0.9f) {
                alpha = 0.9f
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                vb.includeNavBar.tvTitle.setTextColor(Color.BLACK)
            } else {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
                vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
            }

            // Applied after the cap, so the background never becomes fully opaque.
            vb.includeNavBar.navBarBg.alpha = alpha

        }
    }

    override fun initImmersionBar() {
        // The status bar view sits inside the nav bar include, so the nav bar background also
        // covers the transparent status bar. The 0.2 value is the tint ImmersionBar applies on
        // devices that cannot show a dark status-bar font.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
