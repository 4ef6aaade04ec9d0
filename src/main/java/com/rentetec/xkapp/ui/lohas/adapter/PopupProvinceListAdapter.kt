/*
 * Fills each row of the province filter popup with the province's name, and binds nothing else.
 */
package com.rentetec.xkapp.ui.lohas.adapter

import android.content.Context
import com.rentetec.xkapp.databinding.ItemProvincePopupBinding
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseAdapter

/**
 * <pre>
 *     desc   : 弹框：省份筛选
 * </pre>
 */
class PopupProvinceListAdapter(context: Context, dataList: ArrayList<Province>) :
    BaseAdapter<ItemProvincePopupBinding, Province>(context, dataList) {
    override fun convert(vb: ItemProvincePopupBinding, item: Province, position: Int) {
        vb.tvName.text = item.provinceName
    }
}
