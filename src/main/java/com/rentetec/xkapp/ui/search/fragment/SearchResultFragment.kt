/*
 * Hosts the search result tabs: a CommonNavigator tab strip built from a string array, with a
 * ViewPager2 below it whose pages come from SearchResultDetailFragmentPagerAdapter. Tapping a tab
 * moves the pager. Pager scroll and selection events are forwarded to the indicator so the
 * highlighted tab follows swipes. Everything is set up in initData, and the fragment itself makes
 * no requests.
 */
package com.rentetec.xkapp.ui.search.fragment

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.FragmentSearchResultBinding
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.search.adapter.SearchResultDetailFragmentPagerAdapter
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SearchResultFragment : BaseFragment<BaseViewModel, FragmentSearchResultBinding>(){

    /**
     * Tab titles come from a resource array, and its size sets the number of tabs.
     */
    private val tabArray: Array<String> by lazy {
        resources.getStringArray(R.array.search_result_tab_array)
    }

    override fun lazyLoadData() {
    }

    override fun initData() {
        //顶部tab
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TabPagerTitleView(context)
                simplePagerTitleView.text = tabArray[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.normalColor = mContext.getColor(R.color.colorLight)
                simplePagerTitleView.selectedColor = mContext.getColor(R.color.colorActiveBlue)
                // Clicking a title selects the pager page with the same index.
                simplePagerTitleView.setOnClickListener { vb.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no underline indicator is drawn; only the title colours
                // show selection.
                return null
            }

        }
        vb.magicIndicator.navigator = commonNavigator
        // The indicator does not observe the pager by itself, so each scroll callback is passed on
        // to keep the tab highlight in step.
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
        vb.viewPager.adapter = SearchResultDetailFragmentPagerAdapter(this)
        // Keeps one neighbouring page on each side created, so switching tabs need not rebuild it.
        vb.viewPager.offscreenPageLimit = 1
        vb.viewPager.isUserInputEnabled = true
        // Starts on the first tab without a scroll animation.
        vb.viewPager.setCurrentItem(0, false)
    }

    override fun initListener() {

    }

    override fun initVM() {
    }



}
