/*
 * Binds one of the user's own comments on a Lohas activity to a row: name, time, content, activity
 * title and avatar. The row's remove button reports the row position to an optional listener,
 * which decides what removal means; with no listener the tap does nothing.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemClubLohasMyCommentBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.LohasMyComment
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import java.util.ArrayList

/**
 * Club乐活 我的评论 Adapter
 */
class ClubLohasMyCommentAdapter(
    context: Context,
    dataList: ArrayList<LohasMyComment>,
    private val actionListener: ActionListener? = null
) : BaseAdapter<ItemClubLohasMyCommentBinding, LohasMyComment>(context, dataList) {

    /**
     * Receives the adapter position of the row whose remove button was tapped.
     */
    interface ActionListener {
        fun onItemClick(position: Int)
    }

    override fun convert(vb: ItemClubLohasMyCommentBinding, item: LohasMyComment, position: Int) {
        // 昵称
        vb.includeNavBar.tvName.text = if (!TextUtils.isEmpty(setEmptyToBlank(item.nick_name))) setEmptyToBlank(item.nick_name) else "我"
        // 评论时间
        val spaceTimeStr = TimeUtils.millis2String(item.ct, "yyyy.MM.dd HH:mm")
        // ct goes to millis2String unscaled, so it is treated as milliseconds, unlike the
        // second-based timelines in the other adapters.
        vb.includeNavBar.tvCommentTime.text = spaceTimeStr
        // 评论内容
        vb.tvContent.text = setEmptyToBlank(item.content)
        // 活动标题
        vb.tvTitle.text = setEmptyToBlank(item.title)
        // 用户头像
        GlideUtils.showImageCenterCrop(vb.includeNavBar.ivAvatar, R.drawable.ic_default_cover, setEmptyToBlank(item.head_img))
        // 删除
        vb.includeNavBar.btnRemoveComment.onExecClick {
            // position is captured when the row is bound, so the listener gets the position as of
            // the last bind.
            actionListener?.onItemClick(position)
        }
    }
}
