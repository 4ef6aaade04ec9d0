/*
 * Binds one card per ClubLohas item: cover image, activity-status badge, registration-review
 * badge, title, organizer, and a start-to-end date range. Both badges are hidden first and shown
 * again only for status codes they recognise, so a recycled row never keeps the badge of the item
 * it showed before. The inVisibility flag, fixed when the adapter is built, hides the review badge
 * on every row.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemMyClubLohasBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ClubLohas
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class MyClubLohasListAdapter constructor(
    context: Context,
    dataList: ArrayList<ClubLohas>,
    private var inVisibility: Boolean = false
) : BaseAdapter<ItemMyClubLohasBinding, ClubLohas>(context, dataList) {

    override fun convert(vb: ItemMyClubLohasBinding, item: ClubLohas, position: Int) {
        vb.run {
            GlideUtils.showImageCenterCrop(ivImage, R.drawable.ic_default_cover, item.coverVal)

            // Hidden first because only the five listed statuses show the badge; any other status
            // value leaves it hidden instead of keeping a recycled row's badge.
            tvLohasStatus.visibility = View.GONE
            when (item.status) {
                // The three waiting or finished states share the gray background and light text
                // and differ only in their label. Only registering and going get their own colors.
                ClubLohas.STATUS_REGISTER_NOT_START -> {
                    tvLohasStatus.visibility = View.VISIBLE
                    tvLohasStatus.setBackgroundResource(R.drawable.shape_bg_club_lohas_status_gray)
                    tvLohasStatus.setTextColor(mContext.getColor(R.color.colorLight))
                    tvLohasStatus.text = "报名未开始"
                }

                ClubLohas.STATUS_REGISTERING -> {
                    tvLohasStatus.visibility = View.VISIBLE
                    tvLohasStatus.setBackgroundResource(R.drawable.shape_bg_club_lohas_status_registering)
                    tvLohasStatus.setTextColor(mContext.getColor(R.color.color4DC06A))
                    tvLohasStatus.text = "报名中"
                }

                ClubLohas.STATUS_NOT_START -> {
                    tvLohasStatus.visibility = View.VISIBLE
                    tvLohasStatus.setBackgroundResource(R.drawable.shape_bg_club_lohas_status_gray)
                    tvLohasStatus.setTextColor(mContext.getColor(R.color.colorLight))
                    tvLohasStatus.text = "活动未开始"
                }

                ClubLohas.STATUS_GOING -> {
                    tvLohasStatus.visibility = View.VISIBLE
                    tvLohasStatus.setBackgroundResource(R.drawable.shape_bg_club_lohas_status_going)
                    tvLohasStatus.setTextColor(mContext.getColor(R.color.color3AA9E8))
                    tvLohasStatus.text = "进行中"
                }

                ClubLohas.STATUS_END -> {
                    tvLohasStatus.visibility = View.VISIBLE
                    tvLohasStatus.setBackgroundResource(R.drawable.shape_bg_club_lohas_status_gray)
                    tvLohasStatus.setTextColor(mContext.getColor(R.color.colorLight))
                    tvLohasStatus.text = "已结束"
                }
            }

            // Same reset as the status badge. An applyStatus other than 0, 1 or 2 leaves the
            // review badge hidden.
            tvRegisterStatus.visibility = View.GONE
            when (item.applyStatus) {
                0 -> {
//                    未审核
                    tvRegisterStatus.visibility = View.VISIBLE
                    tvRegisterStatus.setBackgroundResource(R.drawable.shape_bg_club_lohas_status_gray)
                    tvRegisterStatus.setTextColor(mContext.getColor(R.color.colorLight))
                    tvRegisterStatus.setText(R.string.text_status_verifying)
                }
//                1 审核同意
                1 -> {
                    tvRegisterStatus.visibility = View.VISIBLE
                    tvRegisterStatus.setBackgroundResource(R.drawable.shape_bg_club_lohas_register_status_passed)
                    tvRegisterStatus.setTextColor(Color.WHITE)
                    tvRegisterStatus.setText(R.string.text_status_verify_passed)
                }
//                2拒绝
                2 -> {
                    tvRegisterStatus.visibility = View.VISIBLE
                    tvRegisterStatus.setBackgroundResource(R.drawable.shape_bg_club_lohas_register_status_rejected)
                    tvRegisterStatus.setTextColor(Color.WHITE)
                    tvRegisterStatus.setText(R.string.text_status_verify_rejected)
                }
            }

            // Runs after the when block, so this flag overrides whatever review state was just
            // applied. With it set, the badge stays hidden even for approved or rejected items.
            if (inVisibility) {
                tvRegisterStatus.visibility = View.GONE
            }

            tvTitle.text = item.title
            tvOrganizer.text = setEmptyToBlank(item.deaName)
            // The timestamps are treated as seconds and multiplied by 1000 for millis2String. For
            // example, 90 becomes 90000 ms. Both ends are shown as day-level dates only.
            val startTime =
                TimeUtils.millis2String(item.timelineStart * 1000, "yyyy.MM.dd")
            val endTime = TimeUtils.millis2String(item.timelineEnd * 1000, "yyyy.MM.dd")
            // The format string receives the start date first and the end date second, so its
            // placeholders must match that order.
            tvTime.text = String.format(mContext.getString(R.string.format_time_lohas),
                startTime,
                endTime)
        }
    }
}
