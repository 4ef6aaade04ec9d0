package com.rentetec.xkapp.ui.localcity.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.SearchContentBody
import com.rentetec.xkapp.ui.localcity.fragment.LocalCityFragment

class LocalCityFragmentPagerAdapter(
    activity: FragmentActivity,
    private val dataList: List<Province>
) :
    FragmentStateAdapter(activity) {
    /**
     * One fragment per province, keyed by list index. createFragment builds a new one and stores it
     * here, so getFragment returns the instance createFragment last handed out for a position.
     */
    private val fragments = SparseArray<Fragment>()

    init {
        for ((index, province) in dataList.withIndex()) {
            fragments.put(
                index,
                LocalCityFragment.newInstance(
                    SearchContentBody(
                        province = province.provinceName
                    )
                )
            )
        }

    }

    override fun createFragment(position: Int): Fragment =
        LocalCityFragment.newInstance(SearchContentBody(province = dataList[position].provinceName))
            .also { fragments.put(position, it) }

    /**
     * Page count follows the province list; an empty list gives no pages.
     */
    override fun getItemCount() = fragments.size()

    fun getFragment(position: Int): Fragment = fragments[position]
}
