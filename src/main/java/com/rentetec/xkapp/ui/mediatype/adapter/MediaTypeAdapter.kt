/*
 * Fills an ItemPurchaseBinding row from each Media item for the list in MediaTypeActivity. It
 * loads the cover center-cropped, passing a default rectangle drawable alongside it, sets the
 * title, and shows ct as a time span relative to now.
 */
package com.rentetec.xkapp.ui.mediatype.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemPurchaseBinding
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils

class MediaTypeAdapter(context: Activity, dataList: ArrayList<Media>) : BaseAdapter<ItemPurchaseBinding,Media>(context, dataList) {
    override fun convert(vb: ItemPurchaseBinding, t: Media, position: Int) {
        GlideUtils.showImageCenterCrop(
            vb.ivCover,
            R.drawable.ic_media_default_image_rectangle,
            t.cover
        )
        vb.tvLabel.text = t.title
        vb.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(t.ct)
    }
}
