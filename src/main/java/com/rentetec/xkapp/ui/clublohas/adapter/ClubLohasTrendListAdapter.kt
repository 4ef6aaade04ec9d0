/*
 * Binds one trend post to a list row: avatar, nickname, description, up to three thumbnails and a
 * time relative to now. The three image views are filled from photoArr in order. Slots without a
 * photo are made INVISIBLE rather than GONE, so they keep their space in the row.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.content.Context
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemClubLohasTrendBinding
import com.rentetec.xkapp.model.ClubLohasTrend
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import java.util.ArrayList

/**
 * Club乐活 活动点滴-列表 Adapter
 */
class ClubLohasTrendListAdapter(context: Context, dataList: ArrayList<ClubLohasTrend>) : BaseAdapter<ItemClubLohasTrendBinding, ClubLohasTrend>(context, dataList) {

    override fun convert(vb: ItemClubLohasTrendBinding, item: ClubLohasTrend, position: Int) {
        // 用户头像
        GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, item.avatar)
        // 用户昵称
        vb.tvName.text = item.nickname
        // 点滴描述
        vb.tvContent.text = item.description
        // 点滴 图片显示
        val imageViews = arrayOf(vb.ivImage1, vb.ivImage2, vb.ivImage3)
        val photoArr = item.photoArr
        if (!photoArr.isNullOrEmpty()) {
            // With three or more photos, only the first three are loaded and all three views
            // become visible; any further photos are ignored.
            if (photoArr.size >= 3) {
                for (i in photoArr.indices) {
                    if (i < 3) {
                        GlideUtils.showImageCenterCrop(imageViews[i], R.drawable.ic_media_default_image_square, photoArr[i])
                        imageViews[i].visibility = View.VISIBLE
                    }
                }
            } else {
                // With fewer than three photos, all slots are hidden first and then one is shown
                // per photo, so two photos leave ivImage3 invisible.
                for (imageView in imageViews) {
                    imageView.visibility = View.INVISIBLE
                }
                photoArr.forEachIndexed { index, s ->
                    GlideUtils.showImageCenterCrop(imageViews[index], R.drawable.ic_media_default_image_square, s)
                    imageViews[index].visibility = View.VISIBLE
                }
            }
        } else {
            // A null or empty photo list hides all three slots.
            vb.ivImage1.visibility = View.INVISIBLE
            vb.ivImage2.visibility = View.INVISIBLE
            vb.ivImage3.visibility = View.INVISIBLE
        }
        // 时间
        vb.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(item.timeline * 1000)
    }
}
