/*
 * Binds a topic search row by passing the topic's images value and the ic_default_topic drawable
 * to GlideUtils for ivImage and showing the topic text as the title.
 */
package com.rentetec.xkapp.ui.search.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemTopicResultBinding
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 * 话题搜索列表
 */
class TopicResultListAdapter(
    context: Activity, dataList: ArrayList<Topic>
) : BaseAdapter<ItemTopicResultBinding, Topic>(context, dataList) {

    override fun convert(vb: ItemTopicResultBinding, item: Topic, position: Int) {
        GlideUtils.showImageCenterCrop(vb.ivImage, R.drawable.ic_default_topic, item.images)
        vb.tvTitle.text = item.topic
    }
}
