/*
 * Provides the four explore tabs at fixed positions 0 to 3, each an instance built when the
 * adapter is created. getFragment first asks the host fragment's child fragment manager for the
 * page the pager has attached, then falls back to the stored instance.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.main.fragment.ExploreCommunityFragment
import com.rentetec.xkapp.ui.main.fragment.ExploreMainFragment
import com.rentetec.xkapp.ui.main.fragment.ExploreQAFragment
import com.rentetec.xkapp.ui.main.fragment.ExploreTopicFragment

class ExploreFragmentPagerAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    companion object{
        const val PAGE_EXPLORE_MAIN = 0 //总页
        const val PAGE_EXPLORE_COMMUNITY = 1//社区
        const val PAGE_EXPLORE_TOPIC = 2//话题
        const val PAGE_EXPLORE_QA = 3//问答
    }

    private val fragments = SparseArray<Fragment>()

    /**
     * Pages are created once, up front; getFragment returns the instance the pager currently holds
     * for a page, else the one that createFragment hands out.
     */
    init {
        fragments.put(PAGE_EXPLORE_MAIN,ExploreMainFragment())
        fragments.put(PAGE_EXPLORE_COMMUNITY,ExploreCommunityFragment())
        fragments.put(PAGE_EXPLORE_TOPIC,ExploreTopicFragment())
        fragments.put(PAGE_EXPLORE_QA,ExploreQAFragment())
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    fun getFragment(position: Int): Fragment {
        // childFragmentManager throws if the host fragment is not attached, so the lookup is only
        // tried while isAdded is true.
        val shown = if (fragment.isAdded) {
            // FragmentStateAdapter tags each page "f" plus its item id. With the default
            // getItemId, page 2 (topic) is found under "f2".
            fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
        } else null
        return shown ?: fragments[position]
    }
}
