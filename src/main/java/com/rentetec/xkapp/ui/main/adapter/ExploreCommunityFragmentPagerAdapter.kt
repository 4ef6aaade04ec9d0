/*
 * Turns a list of community labels into ViewPager2 pages, one fragment per label, keyed by the
 * label's index in the list. A label with id 1 gets the "all" fragment, and every other label gets
 * a label fragment. The fragments are built up front, and createFragment and getFragment return
 * the stored instances.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.body.CommunityLabelBody
import com.rentetec.xkapp.ui.main.fragment.ExploreCommunityAllFragment
import com.rentetec.xkapp.ui.main.fragment.ExploreCommunityLabelFragment

class ExploreCommunityFragmentPagerAdapter(fragment: Fragment, dataList: List<Label>) :
    FragmentStateAdapter(fragment) {

    private val fragments = SparseArray<Fragment>()

    init {
        // The second value in CommunityLabelBody comes from the id: id 2 gives 1, id 3 gives 2,
        // and any other id gives 3. For example, ids [1, 7, 2] become All, Label(7, 3) and
        // Label(2, 1).
        dataList.forEachIndexed { index, label ->
            when (label.id) {
                1 -> {
                    fragments.put(index,ExploreCommunityAllFragment.newInstance())
                }
                2 -> {
                    fragments.put(index,ExploreCommunityLabelFragment.newInstance(CommunityLabelBody(label.id,1)))

                }
                3 -> {
                    fragments.put(index,ExploreCommunityLabelFragment.newInstance(CommunityLabelBody(label.id,2)))

                }
                else -> {
                    fragments.put(index,ExploreCommunityLabelFragment.newInstance(CommunityLabelBody(label.id,3)))
                }
            }

        }
    }

    override fun createFragment(position: Int): Fragment {
        // The keys run 0..size-1 with no gaps, so every position below getItemCount has an entry.
        // An empty label list yields zero pages.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
