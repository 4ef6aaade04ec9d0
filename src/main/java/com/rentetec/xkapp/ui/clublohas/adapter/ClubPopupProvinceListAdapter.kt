/*
 * Binds a province to a popup list row by showing only its provinceName; no click handling or
 * selection state is set here.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.content.Context
import com.rentetec.xkapp.databinding.ItemProvincePopupBinding
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseAdapter
import java.util.ArrayList

/**
 * Club乐活 省市 Adapter
 */
class ClubPopupProvinceListAdapter(context: Context, dataList: ArrayList<Province>) : BaseAdapter<ItemProvincePopupBinding, Province>(context, dataList) {

    override fun convert(vb: ItemProvincePopupBinding, item: Province, position: Int) {
        // 省份名称
        vb.tvName.text = item.provinceName
    }
}
