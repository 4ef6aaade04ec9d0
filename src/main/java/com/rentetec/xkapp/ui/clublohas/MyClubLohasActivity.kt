/*
 * Hosts a tabbed pager whose titles come from the my_club_lohas string array and whose pages come
 * from MyClubLohasFragmentAdapter. A CommonNavigator builds one title view per entry, and tapping
 * a title moves the ViewPager2. A page-change callback sends every pager event back to the
 * MagicIndicator, so tabs and pages stay in step whichever one is moved. The screen does no view
 * model work, so initVM is empty.
 */
package com.rentetec.xkapp.ui.clublohas

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.viewpager2.widget.ViewPager2

import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityMyClubLohasBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.adapter.MyClubLohasFragmentAdapter
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.gyf.immersionbar.ImmersionBar

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class MyClubLohasActivity : BaseActivity<BaseViewModel, ActivityMyClubLohasBinding>() {

    /**
     * Loaded on first use; its size sets both the tab count and the pager's offscreen limit.
     */
    private val tabArray by lazy {
        resources.getStringArray(R.array.my_club_lohas)
    }

    override fun getViewBinding(): ActivityMyClubLohasBinding =
        ActivityMyClubLohasBinding.inflate(layoutInflater)

    override fun initVM() {

    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "我的活动"
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adjustMode = true// 设置adjustMode后，可以让所有的标题平分屏幕宽度
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            // Each title shows the entry at its index and moves the pager to that same index when
            // tapped, so title order equals page order.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView =
                    TabPagerTitleView(context).apply {
                        text = tabArray[index]
                        textSize = 16f
                        normalColor = mContext.getColor(R.color.colorTabTextNormal)
                        selectedColor = mContext.getColor(R.color.colorTabTextSelected)
                        setOnClickListener {
                            vb.viewPager.currentItem = index
                        }
                    }
                return colorTransitionPagerTitleView
            }

            // Returning null means no indicator is drawn, so the selected tab is shown only
            // through the title view's normal and selected colours.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        vb.magicIndicator.navigator = (commonNavigator)
        // The ViewPager2 is not linked to the MagicIndicator on its own, so each callback relays
        // its event to the indicator. Without this, swipes would not update the highlighted title.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vb.magicIndicator.onPageSelected(position)
            }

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
        })
        vb.viewPager.adapter = MyClubLohasFragmentAdapter(mContext)
        // A limit equal to the tab count keeps every created page alive instead of letting the
        // pager drop pages that are off screen.
        vb.viewPager.offscreenPageLimit = tabArray.size
        vb.viewPager.isUserInputEnabled = true
        // Opens on the first page without animation.
        vb.viewPager.setCurrentItem(0, false)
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
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, MyClubLohasActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
