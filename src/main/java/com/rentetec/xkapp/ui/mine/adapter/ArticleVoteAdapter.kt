/*
 * Binds each Media to an ItemPurchaseBinding row: a centre-cropped cover with a default
 * placeholder, the title, and the ct time shown relative to now.
 */
package com.rentetec.xkapp.ui.mine.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemPurchaseBinding
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import java.util.ArrayList

class ArticleVoteAdapter(context: Activity, dataList: ArrayList<Media>) :
    BaseAdapter<ItemPurchaseBinding, Media>(context, dataList) {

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
