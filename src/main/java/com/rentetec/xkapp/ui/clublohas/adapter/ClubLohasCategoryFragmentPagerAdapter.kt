/*
 * Supplies a ViewPager2 with six category pages of Lohas club activities, one
 * ClubLohasCategoryFragment per PAGE_ constant. All six fragments are built once in the
 * constructor and kept in a SparseArray keyed by the constant. The pager reads them by 0-based
 * index, while getFragment reads them by key.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.clublohas.fragment.ClubLohasCategoryFragment

/**
 * Lohas Club列表 ViewPager2 Adapter
 */
class ClubLohasCategoryFragmentPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    companion object {
        /** 所有活动 */
        const val PAGE_ALL = 1
        /** 报名未开始 */
        const val PAGE_REGISTER_NOT_START = 2
        /** 报名中 */
        const val PAGE_REGISTERING = 3
        /** 尚未开始 */
        const val PAGE_NOT_START = 4
        /** 进行中 */
        const val PAGE_GOING = 5
        /** 已结束 */
        const val PAGE_END = 6
    }

    /**
     * Keys are the PAGE_ constants 1 to 6; the values are created in init and the same instances
     * are returned on every createFragment call.
     */
    private val fragments = SparseArray<Fragment>()

    init {
        fragments.put(PAGE_ALL, ClubLohasCategoryFragment.getInstance(PAGE_ALL))
        fragments.put(PAGE_REGISTER_NOT_START, ClubLohasCategoryFragment.getInstance(PAGE_REGISTER_NOT_START))
        fragments.put(PAGE_REGISTERING, ClubLohasCategoryFragment.getInstance(PAGE_REGISTERING))
        fragments.put(PAGE_NOT_START, ClubLohasCategoryFragment.getInstance(PAGE_NOT_START))
        fragments.put(PAGE_GOING, ClubLohasCategoryFragment.getInstance(PAGE_GOING))
        fragments.put(PAGE_END, ClubLohasCategoryFragment.getInstance(PAGE_END))
    }

    override fun createFragment(position: Int): Fragment {
        // SparseArray keeps keys in ascending order, so position indexes the PAGE_ constants in order.
        return fragments.valueAt(position)
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    /**
     * Looks up by key, not by index, so pass a PAGE_ constant such as PAGE_GOING (5), not the
     * 0-based pager position 4.
     */
    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
