/*
 * Shows the user's votes as swipeable tabs. Tab titles come from a string-array resource, a
 * CommonNavigator builds one title view per title, and a ViewPager2 backed by
 * VoteFragmentPagerAdapter holds the pages. The pager's page-change callback forwards scroll and
 * selection events to the magic indicator, and tapping a title sets the pager's current item, so
 * the two stay in step both ways. The companion helper starts the screen and adds
 * FLAG_ACTIVITY_NEW_TASK when called with an Application context.
 */
package com.rentetec.xkapp.ui.mine

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityMyVoteBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.mine.adapter.VoteFragmentPagerAdapter
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 我参与的投票
 */
class MyVoteActivity : BaseActivity<BaseViewModel, ActivityMyVoteBinding>() {

    /**
     * Lazy, so resources are read on first access inside initData rather than during construction,
     * before the activity has resources. The array length sets both the tab count and the pager's
     * offscreen limit.
     */
    private val tabArray: Array<String> by lazy {
        resources.getStringArray(R.array.my_vote_tab_array)
    }

    override fun getViewBinding(): ActivityMyVoteBinding =
        ActivityMyVoteBinding.inflate(layoutInflater)

    override fun initVM() {
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "我参与的投票"
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode makes the titles share the indicator width evenly instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = TabPagerTitleView(context)
                clipPagerTitleView.text = tabArray[index]
                clipPagerTitleView.textSize = 14f
                clipPagerTitleView.normalColor = mContext.getColor(R.color.colorTabTextNormal)
                clipPagerTitleView.selectedColor = mContext.getColor(R.color.colorTabTextSelected)
                // A tap only moves the pager; the pager callback then reports the new selection
                // back to the indicator.
                clipPagerTitleView.setOnClickListener { vb.viewPager.currentItem = index }
                return clipPagerTitleView
            }

            // No indicator is drawn under the titles, so only the normal and selected title
            // colours mark the selection.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        vb.magicIndicator.navigator = commonNavigator

        // ViewPager2 has no built-in link to MagicIndicator, so each of the three callbacks relays
        // its event by hand.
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
        vb.viewPager.adapter = VoteFragmentPagerAdapter(mContext)
        // Keeps every tab's page alive off screen; with three titles the limit is 3. An empty
        // array would pass 0, which ViewPager2 rejects.
        vb.viewPager.offscreenPageLimit = tabArray.size
        vb.viewPager.isUserInputEnabled = true
        // Opens on the first tab without a scroll animation.
        vb.viewPager.setCurrentItem(0, false)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            // The stub view is sized to the status bar, so the nav bar sits below it.
            statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            // Dark status bar icons; 0.2f is the darkening alpha ImmersionBar applies where dark
            // icons are unsupported.
            statusBarDarkFont(true, 0.2f)
            transparentStatusBar()
            init()
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, MyVoteActivity::class.java)
            // A context that is not an activity has no task to start into, so the new-task flag is
            // required there.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
