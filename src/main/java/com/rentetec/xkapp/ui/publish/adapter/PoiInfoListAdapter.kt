/*
 * Lists POI results from Baidu map search, one row per place, showing its name and its address;
 * the list itself and view inflation come from BaseAdapter.
 */
package com.rentetec.xkapp.ui.publish.adapter

import android.content.Context
import com.baidu.mapapi.search.core.PoiInfo
import com.rentetec.xkapp.databinding.ItemSelectLocationBinding
import com.rentetec.xkapp.ui.base.BaseAdapter

// POI列表适配器
class PoiInfoListAdapter(context: Context, dataList: ArrayList<PoiInfo>) : BaseAdapter<ItemSelectLocationBinding, PoiInfo>(context, dataList) {

    override fun convert(vb: ItemSelectLocationBinding, t: PoiInfo, position: Int) {
        //地点名称
        vb.tvSite.text = t.name
        //地址
        vb.tvAddress.text = t.address
    }
}
