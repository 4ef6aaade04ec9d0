/*
 * Supplies the ranking pager's pages: one RankingListFragment for each ranking type. All of them
 * are built in the constructor and kept by page index. Page count is the number of stored
 * fragments, which is three. PAGE_QA and PAGE_PARTNER have no fragment, so they never appear.
 */
package com.rentetec.xkapp.ui.ranking.adapter

import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.model.RankingBean
import com.rentetec.xkapp.ui.ranking.fragment.RankingListFragment

class RankingFragmentPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    companion object {
        const val PAGE_INTEREST = 0
        const val PAGE_VEHICLE = 1
        const val PAGE_CAR_CLUB = 2
        const val PAGE_QA = 3
        const val PAGE_PARTNER = 4
    }

    /**
     * Keyed by the PAGE_* constants, which are also the pager positions.
     */
    private val fragments = SparseArray<Fragment>()

    init {
        fragments.put(PAGE_INTEREST, RankingListFragment.newInstance(RankingBean.TYPE_INTEREST))
        fragments.put(PAGE_VEHICLE, RankingListFragment.newInstance(RankingBean.TYPE_VEHICLE))
        fragments.put(PAGE_CAR_CLUB, RankingListFragment.newInstance(RankingBean.TYPE_CAR_CLUB))
    }

    /**
     * Returns the instance created in init, not a new one, so getFragment and the pager refer to
     * the same fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount() = fragments.size()

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
