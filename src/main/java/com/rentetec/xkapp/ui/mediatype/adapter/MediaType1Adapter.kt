/*
 * Fills an ItemMediaType1Binding row from one Media item for BaseAdapter. It loads the cover
 * center-cropped, passing a default rectangle drawable alongside it, and sets the title; unlike
 * MediaTypeAdapter, it shows no time.
 */
package com.rentetec.xkapp.ui.mediatype.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemMediaType1Binding
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class MediaType1Adapter(context: Activity, dataList: ArrayList<Media>) :
    BaseAdapter<ItemMediaType1Binding, Media>(context, dataList) {
    override fun convert(vb: ItemMediaType1Binding, t: Media, position: Int) {
        GlideUtils.showImageCenterCrop(
            vb.ivCover,
            R.drawable.ic_media_default_image_rectangle,
            t.cover
        )
        vb.tvLabel.text = t.title
    }
}
