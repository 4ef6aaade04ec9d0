/*
 * Binds each live-room row in a list: room title, cover, viewer count, a status label, and the
 * host's avatar, medal, level badge, name, certification and follow button. The status label's
 * icon and text are chosen from live_status using the companion codes. For a room that has not
 * started, the label runs a per-second countdown until the start time. Each timer is stored in
 * countDownMap under the label view's hash code, so a rebind of that view cancels it and
 * cancelAllTimers can stop every stored timer. Follow clicks go out through ActionListener with
 * the bound position.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemListBroadCastRoomsBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.RoomInfo
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ListBroadCastRoomsAdapter(
    context: Activity,
    dataList: ArrayList<RoomInfo>,
    private var actionListener: ActionListener? = null
) :
    BaseAdapter<ItemListBroadCastRoomsBinding, RoomInfo>(context, dataList) {

    /**
     * Holds one countdown per status-label view, keyed by the view's hash code; put replaces any
     * earlier entry for the same key.
     */
    private var countDownMap: SparseArray<CountDownTimer?>? = SparseArray()

    override fun convert(vb: ItemListBroadCastRoomsBinding, t: RoomInfo, position: Int) {
        vb.tvLabel.text = t.name.setEmptyToBlank()
        GlideUtils.showImageCenterCrop(
            vb.ivCover,
            R.drawable.ic_default_avatar,
            t.share_img.setEmptyToBlank()
        )
        t.views
        vb.ivLiveNumberPeople.visibility = View.VISIBLE
        vb.ivLiveNumberPeople.text = "${t.views.setEmptyAndNegativeToZero()}"
        // Stops any countdown still running on this view from an earlier bind, so a recycled row
        // does not keep writing another room's time into its label.
        countDownMap?.get(vb.ivLiveState.hashCode())?.cancel()
        when (t.live_status) {
            LiveBroadCast -> {
                vb.ivLiveState.setDrawableLeft(R.drawable.ic_in_live_broadcast)
                vb.ivLiveState.setText("直播中")
            }
            LiveNotStart -> {
                vb.ivLiveState.setDrawableLeft(R.drawable.ic_live_time)
                vb.ivLiveState.setText("直播未开始")
                // Milliseconds from now until start_time, parsed by TimeUtils; a start already
                // reached gives zero or less and takes the else branch with static text.
                var timeLimit = TimeUtils.string2Millis(t.start_time) - System.currentTimeMillis()
                if (timeLimit > 0) {
                    var mCountDownTimer: CountDownTimer? = object : CountDownTimer(
                        timeLimit,
                        1000
                    ) {
                        override fun onFinish() {
                            vb.ivLiveState.setText("直播未开始")
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // The remaining milliseconds are treated as an instant so the calendar
                            // can split them into hours, minutes and seconds.
                            val dates = Date(millisUntilFinished)
                            val cal = Calendar.getInstance()
                            cal.time = dates
                            // offset the remaining millis by the device zone offset before formatting
                            cal.add(Calendar.MILLISECOND, -TimeZone.getDefault().getOffset(millisUntilFinished))
                            val date = cal.time
                            TimeUtils.millis2String(date.time, "yyyy:MM:dd HH:mm:ss")
                            // Whole days become hours; every branch equals days × 24, so 1 day
                            // gives 24 and the HH field adds the remaining hours.
                            var lHour =
                                when (val days = (millisUntilFinished / 86400000L).toInt()) {
                                    1 -> 24
                                    2 -> 48
                                    3 -> 72
                                    else -> days * 24
                                }
                            lHour += TimeUtils.millis2String(date.time, "HH").toInt()
                            val lMinute =
                                TimeUtils.millis2String(date.time, "mm")
                            val lSecond =
                                TimeUtils.millis2String(date.time, "ss")
                            // For 90,061,000 ms, which is one day plus 1 h 1 min 1 s, the label
                            // reads 25:01:01.
                            vb.ivLiveState.setText("$lHour:$lMinute:$lSecond")
                        }

                    }
                    mCountDownTimer?.start()
                    // Stored after starting so that both the rebind check above and
                    // cancelAllTimers can find and stop it.
                    countDownMap!!.put(vb.ivLiveState.hashCode(), mCountDownTimer)
                } else {
                    vb.ivLiveState.setText("直播未开始")
                }
            }
            LiveFinish -> {
                vb.ivLiveState.setDrawableLeft(R.drawable.ic_live_finish)
                vb.ivLiveState.setText("直播已结束")
            }
            LiveBan -> {
                vb.ivLiveState.setDrawableLeft(R.drawable.ic_live_finish)
                vb.ivLiveState.setText("已禁播")
            }
            LivePause -> {
                vb.ivLiveState.setDrawableLeft(R.drawable.ic_play_black)
                vb.ivLiveState.setText("直播已暂停")
            }
            LivePast -> {
                vb.ivLiveState.setDrawableLeft(R.drawable.ic_live_finish)
                vb.ivLiveState.setText("直播已过期")
            }
            LiveError -> {
                vb.ivLiveState.setDrawableLeft(R.drawable.ic_live_finish)
                vb.ivLiveState.setText("直播异常")
            }
            else -> {
                vb.ivLiveState.setDrawableLeft(R.drawable.ic_live_finish)
                vb.ivLiveState.setText("直播异常")
            }
        }

        GlideUtils.showImageCenterCrop(
            vb.includeNavBar.ivAvatar,
            R.drawable.ic_default_avatar,
            t.customerEntity?.headImg.setEmptyToBlank()
        )
        vb.includeNavBar.ivMedal.run {
            if (!TextUtils.isEmpty(t.customerEntity?.medalUrl)) {
                visibility = View.VISIBLE
                GlideUtils.showImageCenterCrop(
                    this,
                    R.drawable.ic_medal_default,
                    t.customerEntity?.medalUrl
                )
            } else {
                visibility = View.GONE
            }
        }

        // Levels 1–6 pick a badge drawn right of the name; any other value or a missing host
        // clears the drawable, so a recycled row does not keep an old badge.
        when (t.customerEntity?.levelFlag) {
            1 -> {
                vb.includeNavBar.tvName.setDrawableRight(R.drawable.ic_vip_yellow)
            }
            2 -> {
                vb.includeNavBar.tvName.setDrawableRight(R.drawable.ic_vip_blue)
            }
            3 -> {
                vb.includeNavBar.tvName.setDrawableRight(R.drawable.ic_vip_green)
            }
            4 -> {
                vb.includeNavBar.tvName.setDrawableRight(R.drawable.ic_kol_gold)
            }
            5 -> {
                vb.includeNavBar.tvName.setDrawableRight(R.drawable.ic_kol_silver)
            }
            6 -> {
                vb.includeNavBar.tvName.setDrawableRight(R.drawable.ic_kol_copper)
            }
            else -> vb.includeNavBar.tvName.clearDrawable()
        }
        vb.includeNavBar.tvName.text = t.customerEntity?.nickName.setEmptyToBlank()
        vb.includeNavBar.tvIdentificationStatus.visibility =
            if (!TextUtils.isEmpty(t.customerEntity?.cerDetail)) View.VISIBLE else View.GONE
        vb.includeNavBar.tvIdentificationStatus.text =
            t.customerEntity?.cerDetail.setEmptyToBlank()
        vb.includeNavBar.tvFollowStatus.setBackgroundResource(R.drawable.selector_bg_follow_white)
        // An unfollowed room shows the follow text with the selector in its selected state; a
        // followed room shows the followed text unselected.
        if (!t.isFollow) {
            vb.includeNavBar.tvFollowStatus.text = "关注"
            vb.includeNavBar.tvFollowStatus.isSelected = true
        } else {
            vb.includeNavBar.tvFollowStatus.text = "已关注"
            vb.includeNavBar.tvFollowStatus.isSelected = false
        }
        // The position is captured at bind time and handed to the listener, which must map it back
        // to dataList itself.
        vb.includeNavBar.tvFollowStatus.onExecClick {
            actionListener?.onFollowClick(position)
        }
    }

    /**
     * Values of RoomInfo.live_status that convert maps to a status icon and text.
     */
    companion object {
        const val LiveBroadCast = 101
        const val LiveNotStart = 102
        const val LiveFinish = 103
        const val LiveBan = 104
        const val LivePause = 105
        const val LiveError = 106
        const val LivePast = 107
    }

    /**
     * Cancels every timer still held in countDownMap, null entries skipped; entries are left in
     * the map.
     */
    fun cancelAllTimers() {
        countDownMap ?: return
        var i = 0
        val len = countDownMap!!.size()
        while (i < len) {
            val cdt = countDownMap!![countDownMap!!.keyAt(i)]
            cdt?.cancel()
            i++
        }
    }

    interface ActionListener {
        fun onFollowClick(position: Int)
    }
}
