/*
 * Binds the replies and follow-up questions under a question. Each row shows a label for its type,
 * the author's name with a level badge, the avatar, a formatted time and the content. Only the
 * final row can also show an accept marker.
 */
package com.rentetec.xkapp.ui.questions.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemQaDetailsReplyBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 *
 * 问题详情 - 回复 adapter
 */
class QuestionDetailsReplyAdapter(
    context: Activity,
    dataList: ArrayList<QABean>,
    var actionListener: ActionListener? = null
) :
    BaseAdapter<ItemQaDetailsReplyBinding, QABean>(context, dataList) {

    interface ActionListener {
        fun onItemClick(position:Int)
        fun onFollowClick(position:Int)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(vb: ItemQaDetailsReplyBinding, t: QABean, position: Int) {
        // A types value of 1 labels the entry as a follow-up question (追问); every other value
        // labels it as a reply (回复).
        if (t.types.setEmptyToZero() == 1) vb.tvIsReply.text = "追问"
        else vb.tvIsReply.text = "回复"

        // Uses the same badge mapping as the hot-questions list; unknown flags clear the drawable.
        when (t.levelFlag) {
            1 -> vb.tvAnswerName.setDrawableRight(R.drawable.ic_vip_yellow)
            2 -> vb.tvAnswerName.setDrawableRight(R.drawable.ic_vip_blue)
            3 -> vb.tvAnswerName.setDrawableRight(R.drawable.ic_vip_green)
            4 -> vb.tvAnswerName.setDrawableRight(R.drawable.ic_kol_gold)
            5 -> vb.tvAnswerName.setDrawableRight(R.drawable.ic_kol_silver)
            6 -> vb.tvAnswerName.setDrawableRight(R.drawable.ic_kol_copper)
            else -> vb.tvAnswerName.clearDrawable()
        }
        vb.tvAnswerName.text = t.nickName.setEmptyToBlank()
        // createTime is treated as epoch milliseconds and formatted in the device's default time
        // zone, giving text such as 03月05日 14:07.
        vb.tvTime.text = TimeUtils.millis2String(t.createTime.setEmptyToZero(),"MM月dd日 HH:mm")
        vb.tvContent.text = t.content.setEmptyToBlank()
        GlideUtils.showImageCenterCrop(vb.ivTopAnswerAvatar,R.drawable.ic_default_avatar,t.headImg.setEmptyToBlank())
        // Only the last reply in the list can show the accept marker
        if (dataList.size == position+1){
            // The marker needs the reply to be accepted and ifLike to be false; with four replies,
            // only position 3 reaches this check.
            if (t.isAccept && !t.ifLike){
                vb.tvAccept.visibility = View.VISIBLE
            }else {
                vb.tvAccept.visibility = View.GONE
            }
        }else {
            // Every earlier row hides the marker explicitly, so a reused view does not keep it.
            vb.tvAccept.visibility = View.GONE
        }
    }
}
