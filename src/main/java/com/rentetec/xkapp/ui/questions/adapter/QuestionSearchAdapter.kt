/*
 * Binds one QABean search result into an ItemQuestionSearchBinding row. It fills the poster header
 * (medal, level badge, avatar, certification, name), then the question text, view and like counts,
 * creation date and like icon. Each visibility or drawable choice sets both outcomes, so a row
 * never keeps a state from an earlier bind. Tapping the like count passes the row position to the
 * optional ActionListener; with no listener the tap does nothing.
 */
package com.rentetec.xkapp.ui.questions.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemQuestionSearchBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.isNotEmpty
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import java.util.ArrayList

/**
 * 问答搜索
 */
class QuestionSearchAdapter(context: Activity, dataList: ArrayList<QABean>, private var actionListener:ActionListener? = null)
    : BaseAdapter<ItemQuestionSearchBinding, QABean>(context, dataList) {
    /**
     * Receives the adapter position of the row whose like count was tapped.
     */
    interface ActionListener{
        fun onItemClick(position: Int)
    }

    override fun convert(vb: ItemQuestionSearchBinding, t: QABean, position: Int) {

        // medalUrl is turned into a non-null string first, so a null URL and an empty one both
        // hide the medal.
        if(isNotEmpty(setEmptyToBlank(t.medalUrl))) {
            vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
            GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, setEmptyToBlank(t.medalUrl))
        } else {
            vb.includePosterHeader.ivMedal.visibility = View.GONE
        }
        // Flags 1 to 3 pick a vip badge colour and 4 to 6 a kol badge; any other value, such as 0,
        // clears the drawable so no badge is left from an earlier row.
        when(t.levelFlag){
            1 -> {
                vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)
            }
            2 -> {
                vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)
            }
            3 -> {
                vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)
            }
            4 -> {
                vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)
            }
            5 -> {
                vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)
            }
            6 -> {
                vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)
            }
            else-> {
                vb.includePosterHeader.tvName.clearDrawable()
            }
        }

        // The default avatar acts as placeholder while headImg loads, including when it is blank.
        GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, setEmptyToBlank(t.headImg))
        if (!TextUtils.isEmpty(t.cerDetail)) {
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
            vb.includePosterHeader.tvIdentificationStatus.text = setEmptyToBlank(t.cerDetail)
        } else {
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
        }

        vb.includePosterHeader.tvName.text = setEmptyToBlank(t.nickName)
        vb.tvContent.text = setEmptyToBlank(t.content)
        // Null counts become 0 before display; for example, views null shows "0".
        vb.tvCheckNumber.text = setEmptyToZero(t.views).toString()
        vb.tvLikeNumber.text = setEmptyToZero(t.likes).toString()
        // ct is read as epoch milliseconds; a null ct becomes 0 and so shows the epoch date in the
        // yyyy/MM/dd pattern.
        vb.tvTime.text = setEmptyToBlank(TimeUtils.millis2String(setEmptyToZero(t.ct),"yyyy/MM/dd"))

        if(t.ifLike){
            vb.tvLikeNumber.setDrawableLeft(R.drawable.ic_thumb_up_active)
        }else{
            vb.tvLikeNumber.setDrawableLeft(R.drawable.ic_give_like)
        }

        // The position is the one passed to this bind.
        vb.tvLikeNumber.onExecClick {
            actionListener?.onItemClick(position)
        }

    }

}
