/*
 * Shows question images at the full content width. Each view's height is set from the image's own
 * width and height, which keeps the aspect ratio before Glide loads the image fit-center.
 */
package com.rentetec.xkapp.ui.questions.adapter

import android.annotation.SuppressLint
import android.app.Activity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.rentetec.xkapp.databinding.ItemQaImageDisplayBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ImgUrl
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 *
 * 问题详情 - 图片
 */
class QuestionDetailsImageAdapter(context: Activity, dataList: ArrayList<ImgUrl>) :
    BaseAdapter<ItemQaImageDisplayBinding, ImgUrl>(context, dataList) {
    @SuppressLint("SetTextI18n")
    override fun convert(vb: ItemQaImageDisplayBinding, t: ImgUrl, position: Int) {
        val bean = dataList[position]
        val width : Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30f)
        // Height scales with the width ratio: with 1050 px available and a 700 by 400 image, 1050
        // / 700 * 400 gives 600 px. A zero image width gives Infinity or NaN, and toInt turns
        // these into Int.MAX_VALUE or 0.
        val height : Int = (width.toDouble() / bean.width * bean.height).toInt()

        val params = vb.ivImage.layoutParams
        params.width = width
        params.height = height
        vb.ivImage.layoutParams = params

        GlideUtils.showImageFitCenter(vb.ivImage,0, bean.url.setEmptyToBlank())
    }
}
