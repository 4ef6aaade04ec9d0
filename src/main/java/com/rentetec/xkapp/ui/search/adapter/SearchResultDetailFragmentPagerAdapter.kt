/*
 * Backs a ViewPager2 of search results with three fragments created once in init and handed out by
 * position. createFragment and getFragment therefore return the same instance for a page.
 */
package com.rentetec.xkapp.ui.search.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.search.fragment.ContentResultFragment
import com.rentetec.xkapp.ui.search.fragment.TopicResultFragment
import com.rentetec.xkapp.ui.search.fragment.UserResultFragment

class SearchResultDetailFragmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Keyed by the PAGE_RESULT constants, but only keys 0 to 2 are filled, so the item count is 3
     * and the QA and ACT keys never become pages.
     */
    private val fragments = SparseArray<Fragment>()

    companion object {
        const val PAGE_RESULT_CONTENT = 0
        const val PAGE_RESULT_TOPIC = 1
        const val PAGE_RESULT_USER = 2
        const val PAGE_RESULT_QA = 3
        const val PAGE_RESULT_ACT = 4
    }

    init {
        fragments.put(PAGE_RESULT_CONTENT, ContentResultFragment.newInstance())
        fragments.put(PAGE_RESULT_TOPIC, TopicResultFragment.newInstance())
        fragments.put(PAGE_RESULT_USER, UserResultFragment.newInstance())
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
