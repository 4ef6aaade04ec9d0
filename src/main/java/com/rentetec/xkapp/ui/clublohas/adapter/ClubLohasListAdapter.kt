/*
 * Binds one Lohas club activity to a list row: cover image, status label, organizer-type tag,
 * title, free tag, organizer name and a date range. Every optional view is explicitly shown or
 * hidden on each bind, so nothing carries over from whatever the binding displayed before.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemClubLohasBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ClubLohas
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import java.util.ArrayList

/**
 * Club乐活 活动列表 Adapter
 */
class ClubLohasListAdapter(context: Context, dataList: ArrayList<ClubLohas>) : BaseAdapter<ItemClubLohasBinding, ClubLohas>(context, dataList) {

    override fun convert(vb: ItemClubLohasBinding, item: ClubLohas, position: Int) {
        // 封面
        GlideUtils.showImageCenterCrop(vb.ivCover, R.drawable.ic_default_cover, item.coverVal)
        // 状态
        vb.tvStatus.visibility = View.GONE
        // The status view is hidden just above and shown only for the five known status constants,
        // so any other status value leaves no label.
        when (item.status) {
            ClubLohas.STATUS_REGISTER_NOT_START -> {
                vb.tvStatus.visibility = View.VISIBLE
                vb.tvStatus.text = "报名未开始"
            }
            ClubLohas.STATUS_REGISTERING -> {
                vb.tvStatus.visibility = View.VISIBLE
                vb.tvStatus.text = "报名中"
            }
            ClubLohas.STATUS_NOT_START -> {
                vb.tvStatus.visibility = View.VISIBLE
                vb.tvStatus.text = "活动未开始"
            }
            ClubLohas.STATUS_GOING -> {
                vb.tvStatus.visibility = View.VISIBLE
                vb.tvStatus.text = "进行中"
            }
            ClubLohas.STATUS_END -> {
                vb.tvStatus.visibility = View.VISIBLE
                vb.tvStatus.text = "已结束"
            }
        }
        // 活动类型
        when (item.type) {
            // Type 1 shows the dealer tag and 2 the official tag; any other value, including an
            // unset one, hides the tag.
            1 -> {
                vb.tvType.text = "经销商"
                vb.tvType.visibility = View.VISIBLE
            }
            2 -> {
                vb.tvType.text = "官方"
                vb.tvType.visibility = View.VISIBLE
            }
            else -> {
                vb.tvType.visibility = View.GONE
            }
        }
        vb.tvTitle.text = item.title
        // 是否是收费
        if (item.isFree()) {
            vb.tvFee.text = "免费"
            vb.tvFee.visibility = View.VISIBLE
        } else {
            // Paid activities hide the fee view rather than showing a price; only free ones get a
            // label.
            vb.tvFee.visibility = View.GONE
        }
        // 活动组织者
        vb.tvOrganizer.text = setEmptyToBlank(item.deaName)
        // 活动时间
        val startTime = TimeUtils.millis2String(item.timelineStart * 1000, "yyyy/MM/dd")
        // The timeline fields are in seconds and are multiplied by 1000 for millis2String, so
        // 1600000000 becomes 1600000000000 ms before being printed as yyyy/MM/dd.
        val endTime = TimeUtils.millis2String(item.timelineEnd * 1000, "yyyy/MM/dd")
        // The format resource receives the start date, then the end date, as its two arguments.
        vb.tvTime.text = String.format(mContext.getString(R.string.format_time_club_lohas), startTime, endTime)
    }
}
