/*
 * Shows one picture of a media article per row. The image view is widened to the screen width
 * minus 30 dp, and its height follows the picture's stored width-to-height ratio. When that height
 * works out to zero or less, the view keeps its current size and the picture is simply
 * fit-centred.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.rentetec.xkapp.databinding.ItemMediaDetailPictureBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.MediaArticleEntity
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class MediaDetailPictureItemAdapter(
    context: Activity,
    dataList: ArrayList<MediaArticleEntity>
) :
    BaseAdapter<ItemMediaDetailPictureBinding, MediaArticleEntity>(context, dataList) {

    override fun convert(vb: ItemMediaDetailPictureBinding, t: MediaArticleEntity, position: Int) {
        // Dimensions come from dataList at this position while the image URL comes from t.
        val item = dataList[position]
        // For example a 1080 px screen at density 3 loses 90 px, giving a 990 px display width.
        val displayImageWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30f)
        val displayImageHeight = (displayImageWidth / item.width * item.height).toInt()
        // A zero or negative height would collapse the view, so existing layout params are left
        // untouched in that case.
        if (displayImageHeight <= 0) {
            GlideUtils.showImageFitCenter(vb.tvMediaDetailImg, 0, t.content.setEmptyToBlank())
        } else {
            val layoutParams = vb.tvMediaDetailImg.layoutParams
            layoutParams.width = displayImageWidth
            layoutParams.height = displayImageHeight
            vb.tvMediaDetailImg.layoutParams = layoutParams
            GlideUtils.showImageFitCenter(vb.tvMediaDetailImg, 0, t.content.setEmptyToBlank())
        }
    }
}
