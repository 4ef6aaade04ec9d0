/*
 * Holds the three question-and-answer detail pages at positions 0 to 2, each built once from a
 * QAType. createFragment and getFragment both return the stored instance; unlike
 * ExploreFragmentPagerAdapter, getFragment does not consult the pager's fragment manager.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.model.constant.QAType
import com.rentetec.xkapp.ui.main.fragment.ExploreQADetailFragment

//发现问答下的三个页面
class ExploreQAFragmentPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    companion object{
        /**
         * Each position gets a detail page built with the same number, e.g. PAGE_DISCOUNT at 1
         * uses newInstance(QAType.DISCOUNT), also 1.
         */
        const val PAGE_HOT = 0
        const val PAGE_DISCOUNT = 1
        const val PAGE_MAINTENANCE = 2//养保提问
    }

    private val fragments = SparseArray<Fragment>()

    /**
     * The keys are 0, 1 and 2, so getItemCount returns 3 and every position has an entry.
     */
    init {
        fragments.put(PAGE_HOT,ExploreQADetailFragment.newInstance(QAType.HOT))
        fragments.put(PAGE_DISCOUNT,ExploreQADetailFragment.newInstance(QAType.DISCOUNT))
        fragments.put(PAGE_MAINTENANCE,ExploreQADetailFragment.newInstance(QAType.MAINTENANCE))
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
