/*
 * Supplies a two-page ViewPager2 with a service-store list page and a map page. Both fragments are
 * built once in init, and the list page gets dataType and selectItem. createFragment hands back
 * those same instances. getFragment first asks the activity's fragment manager for the pager's
 * attached fragment and falls back to the stored one.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.ui.main.fragment.ServiceStoreListFragment
import com.rentetec.xkapp.ui.main.fragment.ServiceStoreMapFragment

class NearbyServiceStoreFragmentPagerAdapter(
    activity: AppCompatActivity,
    dataType: Int,
    selectItem: Boolean = false,
) : FragmentStateAdapter(activity) {

    fun getFragment(position: Int): Fragment {
        // ViewPager2 tags each fragment it adds as "f" plus its item id, which by default is the
        // position, so this finds a fragment restored after recreation before falling back to the
        // init instance.
        return fragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
    }

    companion object {
        const val PAGE_LIST = 0
        const val PAGE_MAP = 1
    }

    private val fragments: SparseArray<Fragment> = SparseArray()

    private val fragmentManager = activity.supportFragmentManager

    init {
        fragments.put(PAGE_LIST, ServiceStoreListFragment.newInstance(dataType, selectItem))
        fragments.put(PAGE_MAP, ServiceStoreMapFragment())
    }

    /**
     * Returns the same instance each time for a position, so the pager shows the fragments built
     * in init.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }
}
