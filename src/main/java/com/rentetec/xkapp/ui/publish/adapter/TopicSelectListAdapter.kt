/*
 * Renders each topic row with its image, loaded center-cropped with the default topic drawable
 * passed along, plus its title and how many people took part.
 */
package com.rentetec.xkapp.ui.publish.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemTopicSelectBinding
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

// 话题选择列表适配器
class TopicSelectListAdapter(context: Activity, dataList: ArrayList<Topic>) : BaseAdapter<ItemTopicSelectBinding, Topic>(context, dataList) {

    override fun convert(vb: ItemTopicSelectBinding, t: Topic, position: Int) {
        //话题图片
        GlideUtils.showImageCenterCrop(vb.ivImage, R.drawable.ic_default_topic, t.images)
        //话题名称
        vb.tvTitle.text = t.topic
        //参与人数
        vb.tvCommentCount.text = String.format(mContext.getString(R.string.format_topic_discuss_count), t.useNum.toString())
    }
}
