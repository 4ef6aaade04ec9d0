/*
 * Keeps the radio buttons in step with the ViewPager2 page: page 0 checks the list button and page
 * 1 the map button, and swiping works only on the list page.
 */
package com.rentetec.xkapp.ui.explore.nearby

import androidx.viewpager2.widget.ViewPager2
import com.rentetec.xkapp.databinding.ActivityCarNearbyStoreBinding

/**
 * Vp改变状态监听
 */
class StorePageChangeListener(private val binding: ActivityCarNearbyStoreBinding): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            binding.rbNearbyStoreList.isChecked = true
        } else if (position == 1) {
            binding.rbNearbyStoreMap.isChecked = true
        }
        // For position 1 this sets isUserInputEnabled to false, so from the map page only the
        // radio group switches back.
        binding.viewPager.isUserInputEnabled = position == 0
    }
}
