/*
 * Binds each Province to an ItemProvinceHotBinding row by loading its imageUrl into ivImage
 * through GlideUtils.showImageCenterCrop, with a drawable resource as the second argument, and
 * setting tvName to its provinceName.
 */
package com.rentetec.xkapp.ui.localcity.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemProvinceHotBinding
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class ProvinceHotAdapter(context: Activity, dataList: ArrayList<Province>) :
    BaseAdapter<ItemProvinceHotBinding, Province>(context, dataList) {
    override fun convert(vb: ItemProvinceHotBinding, t: Province, position: Int) {
        GlideUtils.showImageCenterCrop(vb.ivImage, R.drawable.shape_bg_comment_gray, t.imageUrl)
        vb.tvName.text = t.provinceName
    }
}
