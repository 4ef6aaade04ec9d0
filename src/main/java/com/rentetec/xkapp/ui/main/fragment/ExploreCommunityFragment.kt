/*
 * Loads a label list through the view model and shows one page per label in a ViewPager2, with a
 * MagicIndicator tab strip kept in step with the pager. Labels are requested by lazyLoadData and
 * by the retry button. Each emission of labelData rebuilds the pager adapter and the tab
 * navigator, then shows the label row and pager; errorResult hides them again. Swiping is turned
 * off, so pages change only through a tab click or the label dialog.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.FragmentExploreCommunityBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.dialog.CommunityLabelDialog
import com.rentetec.xkapp.ui.main.adapter.ExploreCommunityFragmentPagerAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreCommunityViewModel
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ExploreCommunityFragment : BaseFragment<ExploreCommunityViewModel, FragmentExploreCommunityBinding>() {
  override fun lazyLoadData() {
    vm.getLabelList()
  }

  override fun initData() {
    //动态的改变Indicator
    vb.viewPager.registerOnPageChangeCallback(object :
      ViewPager2.OnPageChangeCallback() {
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
        vb.magicIndicator.onPageScrolled(
          position,
          positionOffset,
          positionOffsetPixels
        )
      }

      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        vb.magicIndicator.onPageSelected(position)
      }
    })
  }

  override fun initListener() {
    vb.btnMoreLabel.onExecClick {
      // A null or empty list leaves nothing to choose, so no dialog opens. The list here is the
      // same one the observer extends, so dialog positions match pager pages.
      vm.labelData.value?.let { labelData ->
        if (labelData.isEmpty()) return@let
        val dialog = CommunityLabelDialog(
          mContext, labelData, object : CommunityLabelDialog.ActionListener {
            override fun onItemClick(position: Int) {
              vb.viewPager.currentItem = position
            }
          })
        dialog.show()
      }
    }

    vb.btnRetry.onExecClick {
      vm.getLabelList()
    }
  }

  override fun initVM() {
    vm.labelData.observe(this) { list ->
      if (list.take(3).map { it.name } != listOf("全部", "热门", "视频")) {
        list.addAll(
          0, arrayListOf(
            Label(1, "全部"), Label(2, "热门"), Label(3, "视频")
          )
        )
      }
      // Each emission replaces the whole adapter, so all pages are rebuilt from the current list.
      vb.viewPager.setAdapter(ExploreCommunityFragmentPagerAdapter(this, list))
      //与 adapter 中列表数量保持一致
      vb.viewPager.offscreenPageLimit = list.size
      // Swiping is disabled, so pages change only through tab clicks or the dialog.
      vb.viewPager.isUserInputEnabled = false
      vb.viewPager.setCurrentItem(0, false)

      val commonNavigator = CommonNavigator(mContext)
      commonNavigator.isAdjustMode = false
      commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
          return list.size
        }

        // Titles are read from the same list by index, so each tab lines up with its page.
        // Clicking a tab moves the pager, and the page callback then updates the highlight.
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
          val pagerTitleView = TabPagerTitleView(context)
          pagerTitleView.setPadding(ConvertUtils.dp2px(15f), 0, ConvertUtils.dp2px(15f), 0)
          pagerTitleView.text = list[index].name
          pagerTitleView.setTextSize(16f)
          pagerTitleView.setNormalColor(mContext.getColor(R.color.colorLight))
          pagerTitleView.setSelectedColor(mContext.getColor(R.color.colorActiveBlue))
          pagerTitleView.setOnClickListener {
            vb.viewPager.currentItem = index
          }
          return pagerTitleView
        }

        // With no indicator drawn, the selected tab shows only through its text color.
        override fun getIndicator(context: Context): IPagerIndicator? {
          return null
        }
      }
      vb.magicIndicator.navigator = commonNavigator

      vb.llLabel.visibility = View.VISIBLE
      vb.viewPager.visibility = View.VISIBLE
    }
  }


  override fun errorResult(errorResult: ErrorResult) {
    // The label row keeps its space while the pager is removed from the layout.
    vb.llLabel.visibility = View.INVISIBLE
    vb.viewPager.visibility = View.GONE
  }


  override fun onResume() {
    super.onResume()
    // Start and end reports use the same page name, paired by resume and pause.
    BaiduStatisticsUtils.onPageStart(mContext, "社区")
  }

  override fun onPause() {
    super.onPause()
    BaiduStatisticsUtils.onPageEnd(mContext, "社区")
  }


}
