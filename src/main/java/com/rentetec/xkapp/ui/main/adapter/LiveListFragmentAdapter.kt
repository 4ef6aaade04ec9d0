/*
 * Supplies a ViewPager2 with four live-list pages, each a LiveListFragment built with a status
 * filter. The init block fills a SparseArray so the page count is four from the start.
 * createFragment builds a fresh fragment for a position and replaces the stored entry, so
 * getFragment tracks whatever the pager last asked for.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.main.fragment.LiveListFragment

class LiveListFragmentAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    /**
     * Before the pager has called createFragment for a position, this returns the instance built
     * in init, which the pager never shows; afterwards it returns the created one.
     */
    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

    companion object {
        const val LIVE_STATE_ALL = 0
        const val LIVE_STATE_NOT_STARTED = 1
        const val LIVE_STATE_LIVING = 2
        const val LIVE_STATE_PLAY_BACK = 3
    }

    private val fragments: SparseArray<Fragment> = SparseArray()

    /**
     * Page 0 shows every room (filter 0). Pages 1–3 filter by live status 102, 101 and 103. Each
     * createFragment call builds a new fragment and records it for getFragment.
     */
    init {
        fragments.put(LIVE_STATE_ALL, LiveListFragment.getInstance(0)) //全部
        fragments.put(LIVE_STATE_NOT_STARTED, LiveListFragment.getInstance(102)) //未开始
        fragments.put(LIVE_STATE_LIVING, LiveListFragment.getInstance(101)) //直播中
        fragments.put(LIVE_STATE_PLAY_BACK, LiveListFragment.getInstance(103)) //回放
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = LiveListFragment.getInstance(
            when (position) {
                LIVE_STATE_NOT_STARTED -> 102
                LIVE_STATE_LIVING -> 101
                LIVE_STATE_PLAY_BACK -> 103
                else -> 0
            }
        )
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        // Always four, since init fills every key and createFragment only replaces existing
        // entries.
        return fragments.size()
    }
}
