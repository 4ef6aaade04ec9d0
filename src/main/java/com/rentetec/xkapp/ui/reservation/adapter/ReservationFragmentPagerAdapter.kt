/*
 * Supplies a ViewPager2 with three reservation pages and keeps a position-keyed map of their
 * fragments, so callers can reach the current instance for a page. The map is filled once at
 * construction, and its entries are then overwritten as the pager asks for pages.
 */
package com.rentetec.xkapp.ui.reservation.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.model.constant.ReservationType
import com.rentetec.xkapp.ui.reservation.fragment.ReservationFragment

/**
 * Three fixed pages, each backed by a ReservationFragment. createFragment builds a new instance
 * each time and keeps it in place of the previous one for that page.
 */
class ReservationFragmentPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    companion object {
        const val PAGE_TEST_DRIVE = 0
        const val PAGE_REPLACEMENT = 1
        const val PAGE_MAINTENANCE = 2
    }

    private val fragments = SparseArray<Fragment>()
    init {
        //为所有的模块创建一个Fragment
        fragments.put(PAGE_TEST_DRIVE, ReservationFragment.getInstance(ReservationType.TYPE_TEST_DRIVE))
        fragments.put(PAGE_REPLACEMENT, ReservationFragment.getInstance(ReservationType.TYPE_REPLACEMENT))
        fragments.put(PAGE_MAINTENANCE, ReservationFragment.getInstance(ReservationType.TYPE_MAINTENANCE))
    }


    override fun createFragment(position: Int): Fragment {
        // The type value comes from subtraction: position 0 requests 3, position 1 requests 2 and
        // position 2 requests 1.
        val fragment = ReservationFragment.getInstance(3 - position)
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        // This stays three, because init sets keys 0 to 2 and createFragment only overwrites those
        // same keys.
        return fragments.size()
    }

    fun getFragment(position: Int): Fragment {
        return fragments.get(position)
    }

}
