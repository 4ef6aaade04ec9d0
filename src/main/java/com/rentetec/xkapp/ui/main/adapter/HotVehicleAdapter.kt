package com.rentetec.xkapp.ui.main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

/**
 * Shows each BannerBean's image as a full-page, center-cropped ImageView inside a youth banner. It
 * works like AppBannerAdapter, except that fileUrl is passed to GlideUtils as it is, without
 * setEmptyToBlank.
 */
class HotVehicleAdapter(dataList: List<BannerBean>) : BannerAdapter<BannerBean, HotVehicleAdapter.ImageHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent!!.context)
        // The -1, -1 values are MATCH_PARENT for both dimensions, so each page's image covers the
        // whole banner slot.
        imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: BannerBean, position: Int, size: Int) {
        GlideUtils.showImageCenterCrop(holder.imageView,0,data.fileUrl)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view as ImageView
    }
}
