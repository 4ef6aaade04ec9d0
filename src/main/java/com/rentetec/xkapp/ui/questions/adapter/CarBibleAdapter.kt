/*
 * Binds media items into cards that each take half the screen width, with a center-cropped cover
 * image and a title.
 */
package com.rentetec.xkapp.ui.questions.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemCarBibleBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 * CarBibleAdapter
 */
class CarBibleAdapter(context: Activity, dataList: ArrayList<Media>) :
    BaseAdapter<ItemCarBibleBinding, Media>(context, dataList) {

    @SuppressLint("SetTextI18n")
    override fun convert(vb: ItemCarBibleBinding, t: Media, position: Int) {
        // The root's existing layout params are edited and then reassigned so the width change
        // takes effect; on a 1080 px wide screen each card gets 540 px.
        val params: ViewGroup.LayoutParams = vb.root.layoutParams
        params.width = ScreenUtils.getScreenWidth() / 2
        vb.root.layoutParams = params
        GlideUtils.showImageCenterCrop(vb.ivCover, R.drawable.ic_default_banner, t.cover)
        vb.tvTitle.text = t.title.setEmptyToBlank()
    }
}
