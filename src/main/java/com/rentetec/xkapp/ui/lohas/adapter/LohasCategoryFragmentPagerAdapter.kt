/*
 * Feeds a ViewPager2 with four LohasCategoryFragment pages, one per status argument 0 to 3, and
 * lets callers get the fragment shown at a position. getFragment first looks the fragment up in
 * the activity's fragment manager by ViewPager2's "f" plus item-id tag, and falls back to the
 * adapter's own cache.
 */
package com.rentetec.xkapp.ui.lohas.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.lohas.fragment.LohasCategoryFragment

class LohasCategoryFragmentPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {


    companion object {
        const val PAGE_ALL = 0      // 全部
        const val PAGE_PRE_HEATING = 1      // 预热
        const val PAGE_GOING = 2        // 进行
        const val PAGE_END = 3      // 结束
    }

    private val fragments = SparseArray<Fragment>()

    private val fragmentManager = activity.supportFragmentManager

    /**
     * These four seeded entries are what make getItemCount return 4, before createFragment has
     * been called for any position.
     */
    init {
        fragments.put(0, LohasCategoryFragment.getInstance(0))
        fragments.put(1, LohasCategoryFragment.getInstance(1))
        fragments.put(2, LohasCategoryFragment.getInstance(2))
        fragments.put(3, LohasCategoryFragment.getInstance(3))
    }

    override fun getItemCount(): Int = fragments.size()

    override fun createFragment(position: Int): Fragment =
        LohasCategoryFragment.getInstance(position).also { fragments.put(position, it) }

    /**
     * With the default item id equal to the position, position 2 looks up tag "f2".
     */
    fun getFragment(position: Int): Fragment =
        fragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]

}
