/*
 * Binds each Topic into a topic row: image, a reward icon before the title when hasRewards() is
 * true, the description, the use count, and two status labels. tvVoteStatus visibility comes from
 * showVotingStatus() and its text from questionStatus. tvStatus takes its text, colour and
 * background from status.
 */
package com.rentetec.xkapp.ui.mine.adapter

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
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
import java.util.ArrayList

class TopicVoteAdapter(context: Activity, dataList: ArrayList<Topic>) :
    BaseAdapter<ItemTopicBinding, Topic>(context, dataList) {

    override fun convert(vb: ItemTopicBinding, t: Topic, position: Int) {
        GlideUtils.showImageCenterCrop(
            vb.ivImage,
            R.drawable.ic_default_topic,
            t.images
        )

        if (t.hasRewards()) {
            vb.tvTitle.setDrawableLeft(R.drawable.ic_reward)
        } else {
            vb.tvTitle.clearDrawable()
        }

        vb.tvTitle.text = t.topic
        vb.tvDes.text = t.remark.setEmptyToBlank()
        // useNum is shown as a bare number.
        vb.tvCommentCount.text = "${t.useNum}"
        vb.tvVoteStatus.isVisible = t.showVotingStatus()
        // questionStatus values other than 1, 2 and 4 leave whatever text the label already had;
        // only its visibility was set above.
        when (t.questionStatus) {
            1 -> vb.tvVoteStatus.text = "投票中"
            2 -> vb.tvVoteStatus.text = "已结束"
            4 -> vb.tvVoteStatus.text = "未开始"
        }
        // Made visible first, so the else branch below is the only path that hides it.
        vb.tvStatus.visibility = View.VISIBLE
        when (t.status) {
            // status 1, 3 and 5 each set text, colour and background together; any other value
            // hides the label.
            1 -> {
                vb.tvStatus.text = "进行中"
                vb.tvStatus.setTextColor(mContext.getColor(R.color.colorTextTopicStatusGoing))
                vb.tvStatus.setBackgroundResource(R.drawable.shape_bg_topic_status_going)
            }
            3 -> {
                vb.tvStatus.text = "已结束"
                vb.tvStatus.setTextColor(mContext.getColor(R.color.colorTextTopicStatusEnd))
                vb.tvStatus.setBackgroundResource(R.drawable.shape_bg_topic_status_end)
            }
            5 -> {
                vb.tvStatus.text = "未开始"
                vb.tvStatus.setTextColor(mContext.getColor(R.color.colorTextTopicStatusNotStarted))
                vb.tvStatus.setBackgroundResource(R.drawable.shape_bg_topic_status_not_started)
            }
            else -> vb.tvStatus.visibility = View.GONE
        }
    }
}
