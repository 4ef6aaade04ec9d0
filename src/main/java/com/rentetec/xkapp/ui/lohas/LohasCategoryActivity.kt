/*
 * Hosts a swipeable set of category pages under a tab strip, plus a province picker that feeds the
 * shared view model. A caller launches it through startActivity with an optional province name and
 * start tab. initData titles the tabs from a string array, keeps the tab strip in step with the
 * ViewPager2, jumps to the start tab and asks the view model for provinces. The provinceData
 * observer moves the launch province to the head of that list and shows it. A tap on the city
 * label opens a popup built from the loaded list, and picking an entry writes it to
 * selectedProvinceData.
 */
package com.rentetec.xkapp.ui.lohas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityLohasCategoryBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.lohas.adapter.LohasCategoryFragmentPagerAdapter
import com.rentetec.xkapp.ui.lohas.viewmodel.LohasCategoryContainerViewModel
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.rentetec.xkapp.widget.popup.CityPopup
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.util.Collections

class LohasCategoryActivity :
    BaseActivity<LohasCategoryContainerViewModel, ActivityLohasCategoryBinding>() {

    override fun getViewBinding() = ActivityLohasCategoryBinding.inflate(layoutInflater)

    /**
     * Read from the launch intent once, on first use; the observer and initData both rely on it.
     */
    private val locationProvince by lazy {
        intent.getStringExtra(EXTRA_LOCATION_PROVINCE).setEmptyToBlank()
    }

    /**
     * Falls back to the first tab when the caller passed no index.
     */
    private val startItemIndex by lazy { intent.getIntExtra(EXTRA_START_ITEM_INDEX, 0) }

    private val tabArray by lazy { resources.getStringArray(R.array.lohas_tab_array) }

    override fun initVM() {
        // The list passed in is changed in place by swap or insert, so the view model must hand
        // out a mutable list.
        vm.provinceData.observe(this) { provinceList ->
            if (!TextUtils.isEmpty(locationProvince)) {
                // A match in either direction counts, so a short name such as "Hebei" matches an
                // entry "Hebei Province" and the reverse; the first match wins.
                val findProvince = provinceList.find {
                    it.provinceName.contains(locationProvince) || locationProvince.contains(
                        it.provinceName
                    )
                }
                if (findProvince != null) {
                    // Swaps rather than shifts: the old head entry moves to the matched entry's
                    // old position.
                    Collections.swap(provinceList, provinceList.indexOf(findProvince), 0)
                } else {
                    // An unknown province is still put first, so the label always shows the launch
                    // province.
                    provinceList.add(
                        0, Province(0, locationProvince, 0, "", false)
                    )
                }
            }
            vb.tvCity.text = provinceList[0].provinceName
        }
    }

    override fun initData() {
        // Set before the list loads, so pages can filter by the launch province at once.
        vm.selectedProvinceData.value = locationProvince

        // navBar
        vb.includeNavBar.tvTitle.text = "风光乐活"
        vb.includeNavBar.btnAction.visibility = View.GONE

        val commonNavigator = CommonNavigator(mContext)
        // Spreads the tab titles across the strip's full width.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = TabPagerTitleView(context)
                commonPagerTitleView.text = tabArray[index]
                commonPagerTitleView.setTextSize(14f)
                commonPagerTitleView.setNormalColor(mContext.getColor(R.color.colorTabTextNormal))
                commonPagerTitleView.setSelectedColor(mContext.getColor(R.color.colorTabTextSelected))
                commonPagerTitleView.setPadding(0, 0, 0, 0)
                // Only moves the pager; the tab strip catches up through the page callback below.
                commonPagerTitleView.setOnClickListener { vb.viewPager.currentItem = index }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn, so only the title colours mark the selected tab.
                return null
            }

        }
        vb.magicIndicator.navigator = commonNavigator

        // viewPager2 + magicIndicator
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // ViewPager2 is not tied to the tab strip automatically, so each scroll event is
            // passed on by hand.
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
        vb.viewPager.adapter = LohasCategoryFragmentPagerAdapter(mContext)
        // Keeps one page on each side of the current one alive.
        vb.viewPager.offscreenPageLimit = 1
        vb.viewPager.isUserInputEnabled = true
        // Runs after the adapter is set so the pager has pages to move to; an out-of-range index
        // is clamped by ViewPager2.
        vb.viewPager.setCurrentItem(startItemIndex, false)

        // 获取省份列表
        vm.getProvinceList()
    }

    override fun initListener() {
        // 返回按键事件
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }

        vb.tvCity.onExecClick {
            popup?.setBackgroundColor(Color.TRANSPARENT)
            // Shifts the popup right by the label's width.
            popup?.offsetX = vb.tvCity.width
            popup?.showPopupWindow(vb.tvCity)
        }
    }

    // PopupWindow
    private var popup: CityPopup? = null
        // Built once, on the first tap after the list has arrived, from the list loaded at that
        // moment. A tap before that shows nothing and leaves it to a later tap.
        get() = field ?: vm.provinceData.value?.let {
            CityPopup(mContext as Context, it,
                object : CityPopup.ActionListener {
                    override fun onItemSelected(value: String) {
                        // Keeps the label and the view model's selection in step.
                        vb.tvCity.text = value
                        vm.selectedProvinceData.value = value
                    }
                })
        }.also { field = it }

    override fun initImmersionBar() {
        // Colours the status bar placeholder view in the nav bar instead of padding the layout.
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    companion object {
        const val EXTRA_LOCATION_PROVINCE = "extra_location_province"
        const val EXTRA_START_ITEM_INDEX = "extra_start_item_index"

        /**
         * Lets Java callers invoke this without going through Companion.
         */
        @JvmStatic
        fun startActivity(
            context: Context, locationProvince: String = "", startItemIndex: Int = 0
        ) {
            val starter = Intent(context, LohasCategoryActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it needs
            // a new task.
            if (context is Application) starter.addFlags(FLAG_ACTIVITY_NEW_TASK)
            starter.putExtra(EXTRA_LOCATION_PROVINCE, locationProvince)
            starter.putExtra(EXTRA_START_ITEM_INDEX, startItemIndex)
            context.startActivity(starter)
        }
    }

}
