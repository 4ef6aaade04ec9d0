/*
 * Binds each Topic into a card showing an image, a title with an optional reward icon, a
 * description, a usage count and two status badges. The vote badge's visibility comes from
 * showVotingStatus, while its text comes from questionStatus. The second badge takes its text,
 * colour and background from status. Because rows are reused, every view whose look varies is
 * reset on each bind.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.view.View.GONE
import android.view.View.VISIBLE
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemTopicBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.hasRewards
import com.rentetec.xkapp.model.showVotingStatus
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class TopicListAdapter(
    context: Activity, dataList: ArrayList<Topic>
) : BaseAdapter<ItemTopicBinding, Topic>(
    context,
    dataList
) {

    override fun convert(vb: ItemTopicBinding, t: Topic, position: Int) = with(vb) {
        GlideUtils.showImageCenterCrop(ivImage, R.drawable.ic_default_topic, t.images)
        // The left drawable is cleared explicitly so a reused row without rewards does not keep
        // the previous topic's icon.
        if (t.hasRewards()) {
            tvTitle.setDrawableLeft(R.drawable.ic_reward)
        } else {
            tvTitle.clearDrawable()
        }
        tvTitle.text = t.topic
        tvDes.text = setEmptyToBlank(t.remark)
        tvCommentCount.text = "${t.useNum}"

        tvVoteStatus.visibility = if (t.showVotingStatus()) VISIBLE else GONE
        // Only questionStatus values 1, 2 and 4 set a text. Whether the badge is visible is
        // decided separately by showVotingStatus.
        when (t.questionStatus) {
            1 -> {
                tvVoteStatus.text = "投票中"
            }
            2 -> {
                tvVoteStatus.text = "已结束"
            }
            4 -> {
                tvVoteStatus.text = "未开始"
            }
        }

        // This is set to visible before the switch because the else branch hides it. Without this
        // reset, a recycled row that was hidden once would stay hidden for a status of 1, 3 or 5.
        tvStatus.visibility = VISIBLE

        when (t.status) {
            1 -> {
                tvStatus.text = "进行中"
                tvStatus.setTextColor(mContext.getColor(R.color.colorTextTopicStatusGoing))
                tvStatus.setBackgroundResource(R.drawable.shape_bg_topic_status_going)
            }
            3 -> {
                tvStatus.text = "已结束"
                tvStatus.setTextColor(mContext.getColor(R.color.colorTextTopicStatusEnd))
                tvStatus.setBackgroundResource(R.drawable.shape_bg_topic_status_end)
            }
            5 -> {
                tvStatus.text = "未开始"
                tvStatus.setTextColor(mContext.getColor(R.color.colorTextTopicStatusNotStarted))
                tvStatus.setBackgroundResource(R.drawable.shape_bg_topic_status_not_started)
            }
            else -> {
                tvStatus.visibility = GONE
            }
        }

        Unit
    }


}
