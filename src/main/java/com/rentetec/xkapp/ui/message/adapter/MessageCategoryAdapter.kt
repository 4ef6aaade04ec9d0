/*
 * Fills each row of the message list from one MessageCategory. The list and the rows are
 * BaseAdapter's, and it calls convert with the row's binding and its item.
 */
package com.rentetec.xkapp.ui.message.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ItemMessageNewBinding
import com.rentetec.xkapp.model.MessageCategory
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 * One row per message category: its icon, name, latest text and unread count (hidden at 0).
 */
class MessageCategoryAdapter(context: Activity, dataList: ArrayList<MessageCategory>) :
    BaseAdapter<ItemMessageNewBinding, MessageCategory>(context, dataList) {

    override fun convert(vb: ItemMessageNewBinding, t: MessageCategory, position: Int) {
        GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, t.imageUrl)
        vb.tvTitle.text = t.value
        vb.tvSub.text = t.content
        vb.tvUnreadNum.visible(t.unreadNum > 0)
        // The count is set even when hidden, so a recycled row shows the right number once visible
        // again.
        vb.tvUnreadNum.text = t.unreadNum.toString()
    }
}
