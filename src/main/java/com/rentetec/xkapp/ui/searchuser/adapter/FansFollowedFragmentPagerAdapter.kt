/*
 * Hosts a two-page ViewPager2 pager whose followed page sits at position 0 and fans page at 1,
 * keeping the page fragments in a position-keyed SparseArray. getFragment prefers the fragment the
 * pager has attached to the activity's fragment manager and falls back to the stored instance.
 */
package com.rentetec.xkapp.ui.searchuser.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.searchuser.fragment.FansFragment
import com.rentetec.xkapp.ui.searchuser.fragment.FollowedFragment

class FansFollowedFragmentPagerAdapter (activity: FragmentActivity) : FragmentStateAdapter(activity) {

    companion object {
        const val PAGE_FOLLOWED = 0
        const val PAGE_FANS = 1
    }

    private val fragments = SparseArray<Fragment>()

    /**
     * Uses the activity's manager because FragmentStateAdapter(activity) attaches its pages there.
     */
    private val fragmentManager = activity.supportFragmentManager

    init {
        fragments.put(PAGE_FOLLOWED, FollowedFragment.newInstance())
        fragments.put(PAGE_FANS, FansFragment.newInstance())
    }

    override fun createFragment(position: Int): Fragment {
        // Builds a new instance each time and records it, so getFragment returns the
        // same object the pager shows.
        val fragment = if (position == PAGE_FANS) FansFragment.newInstance() else FollowedFragment.newInstance()
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        // The init block fills two keys, so the count is 2.
        return fragments.size()
    }

    fun getFragment(position: Int): Fragment {
        // FragmentStateAdapter tags attached pages "f" plus the item id, which by default equals
        // the position, e.g. "f1" for the fans page.
        return fragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
    }

}
