/*
 * Builds the dealer list page and the dealer map page once, when the adapter is constructed, and
 * keeps them in a SparseArray keyed by PAGE_LIST and PAGE_MAP. createFragment and getFragment
 * return those same stored instances, so the host can reach the live pages.
 */
package com.rentetec.xkapp.ui.dealer.adapter

import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.dealer.fragment.DealerListFragment
import com.rentetec.xkapp.ui.dealer.fragment.DealerMapFragment

class DealerFragmentPagerAdapter(
    activity: AppCompatActivity,
    selectItem: Boolean = false
) : FragmentStateAdapter(activity) {
    private val fragments = SparseArray<Fragment>()

    init {
        // selectItem goes only to the list page, which decides from it whether tapping a row
        // returns that dealer to the caller.
        fragments.put(PAGE_LIST, DealerListFragment.newInstance(selectItem))
        fragments.put(PAGE_MAP, DealerMapFragment())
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

    companion object {
        const val PAGE_LIST = 0
        const val PAGE_MAP = 1
    }
}
