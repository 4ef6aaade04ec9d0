/*
 * Binds one Lohas activity into an ItemLohasBinding row: its cover, status badge, free or paid
 * label, activity-type badge, location and date range. convert runs once per item. It fills every
 * view from that item alone, so the row's text depends only on the item being bound.
 */
package com.rentetec.xkapp.ui.lohas.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemLohasBinding
import com.rentetec.xkapp.model.Lohas
import com.rentetec.xkapp.model.isFree
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class LohasListAdapter(context: Context, dataList: ArrayList<Lohas>) :
    BaseAdapter<ItemLohasBinding, Lohas>(context, dataList) {

    override fun convert(vb: ItemLohasBinding, item: Lohas, position: Int) {
        GlideUtils.showImageCenterCrop(vb.imageGoing, R.drawable.ic_default_cover, item.cover)
        // 活动状态  1：预热中 2：进行中 3：已结束
        vb.tvStatus.visibility = View.GONE
        when (item.status) {
            Lohas.STATUS_PRE_HEATING -> {
                vb.tvStatus.visibility = View.VISIBLE
                vb.tvStatus.text = "预热"
            }
            Lohas.STATUS_GOING -> {
                vb.tvStatus.visibility = View.VISIBLE
                vb.tvStatus.text = "进行中"
            }
            Lohas.STATUS_END -> {
                vb.tvStatus.visibility = View.VISIBLE
                vb.tvStatus.text = "已结束"
            }
        }
        vb.tvTitle.text = item.title
        vb.tvFee.text = if (item.isFree()) "免费" else "付费"

        // 活动类型 1厂家活动 2经销商活动
        vb.tvType.visibility = View.GONE
        when (item.activityTypes) {
            1 -> {
                vb.tvType.visibility = View.VISIBLE
                vb.tvType.text = "厂家活动"
            }
            2 -> {
                vb.tvType.visibility = View.VISIBLE
                vb.tvType.text = "经销商活动"
            }

        }
        // When city is empty the row shows the nationwide label. Otherwise province and city are
        // joined with no separator, so "广东省" and "深圳市" give "广东省深圳市".
        if (!TextUtils.isEmpty(item.city)) {
            vb.tvLocation.text = item.province + item.city
        } else {
            vb.tvLocation.text = "全国"
        }
        // Both times are epoch milliseconds rendered with pattern yyyy.MM.dd. They fill the two
        // placeholders of format_time_lohas in start, end order.
        val startTime = TimeUtils.millis2String(item.startTime, "yyyy.MM.dd")
        val endTime = TimeUtils.millis2String(item.endTime, "yyyy.MM.dd")
        vb.tvTime.text = String.format(mContext.getString(R.string.format_time_lohas), startTime, endTime)
    }
}
