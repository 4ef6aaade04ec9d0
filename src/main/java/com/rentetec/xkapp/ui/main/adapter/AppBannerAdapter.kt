/*
 * Supplies the pages of a youth banner as full-size image views, one per BannerBean, with each
 * page's picture loaded from its fileUrl. onCreateHolder builds a bare ImageView for each page,
 * and onBindView loads the bean's image into that view.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class AppBannerAdapter(dataList: List<BannerBean>) : BannerAdapter<BannerBean, AppBannerAdapter.ImageHolder>(dataList) {

    /**
     * The parent's context is used to build the ImageView, so a null parent fails at the non-null
     * assertion.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent!!.context)
        // The -1, -1 values are MATCH_PARENT for width and height, so the image fills the whole
        // banner page, and CENTER_CROP crops it to cover that area.
        imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: BannerBean, position: Int, size: Int) {
        // The fileUrl is passed through setEmptyToBlank before loading; HotVehicleAdapter skips
        // this step.
        GlideUtils.showImageCenterCrop(holder.imageView, 0, setEmptyToBlank(data.fileUrl))
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view as ImageView
    }
}
