/*
 * Binds each Province in the list to an ItemProvinceAllBinding row by setting tvName to its
 * provinceName; it keeps no state of its own.
 */
package com.rentetec.xkapp.ui.localcity.adapter

import android.app.Activity
import com.rentetec.xkapp.databinding.ItemProvinceAllBinding
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseAdapter

class ProvinceAllAdapter(context: Activity, dataList: ArrayList<Province>) :
    BaseAdapter<ItemProvinceAllBinding, Province>(context, dataList) {
    override fun convert(vb: ItemProvinceAllBinding, t: Province, position: Int) {
        vb.tvName.text = t.provinceName
    }
}
