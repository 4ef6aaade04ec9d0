/*
 * Binds BannerBean items as hot-news cards, each sized to a third of the screen width, with a
 * cover image and the bannerName as the title.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import com.blankj.utilcode.util.ScreenUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemHotNewsBinding
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class HotNewsAdapter(context: Activity, dataList: ArrayList<BannerBean>) :
    BaseAdapter<ItemHotNewsBinding, BannerBean>(context, dataList)  {
    override fun convert(vb: ItemHotNewsBinding, t: BannerBean, position: Int) {
        val layoutParams= vb.root.layoutParams
        // Integer division is used here, so a 1080 px screen gives 360 px and a 1081 px screen
        // also gives 360. The row's own layout params are changed and then set back onto the root.
        layoutParams.width = ScreenUtils.getScreenWidth()/3
        vb.root.layoutParams = layoutParams
        GlideUtils.showImageCenterCrop(vb.ivCover,R.drawable.ic_default_banner,t.fileUrl)
        vb.tvTitle.text = t.bannerName
    }
}
