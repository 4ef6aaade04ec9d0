/*
 * Shows a list of string items, each row inflated from the item_explore_video layout through
 * BaseQuickAdapter.
 */
package com.rentetec.xkapp.mvp.adapter

import com.rentetec.xkapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ExploreVideoAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_explore_video) {

    override fun convert(helper: BaseViewHolder, item: String) {
    }
}
