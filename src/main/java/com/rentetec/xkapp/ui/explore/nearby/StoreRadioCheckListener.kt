/*
 * Maps the checked radio button to a ViewPager2 page with smooth scrolling: the list button
 * selects page 0 and the map button page 1, and any other id is ignored.
 */
package com.rentetec.xkapp.ui.explore.nearby

import android.widget.RadioGroup
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityCarNearbyStoreBinding

/**
 * RadioButton改变状态监听
 */
internal class StoreRadioCheckListener(private val binding: ActivityCarNearbyStoreBinding):
    RadioGroup.OnCheckedChangeListener {
    /**
     * The page change then makes StorePageChangeListener check the same button again, which stops
     * there because checking an already-checked button fires no new change.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_nearby_store_list -> {
                binding.viewPager.setCurrentItem(0, true)
            }

            R.id.rb_nearby_store_map -> {
                binding.viewPager.setCurrentItem(1, true)
            }
        }
    }
}
