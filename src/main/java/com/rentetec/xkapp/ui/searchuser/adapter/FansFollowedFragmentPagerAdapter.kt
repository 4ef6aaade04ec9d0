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

    /**
     * Keyed by page position, PAGE_FOLLOWED 0 and PAGE_FANS 1; its size is the page count.
     */
    private val fragments = SparseArray<Fragment>()

    init {
        fragments.put(PAGE_FOLLOWED, FollowedFragment.newInstance())
        fragments.put(PAGE_FANS, FansFragment.newInstance())
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the instance built in init rather than a new one, so getFragment returns the
        // same object the pager shows.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

}
