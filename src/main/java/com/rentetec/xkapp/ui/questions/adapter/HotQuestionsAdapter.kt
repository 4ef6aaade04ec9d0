/*
 * Binds question items into feed rows: a poster header with avatar, name, level badge,
 * certification, medal and follow button, then the question text, up to three thumbnails and an
 * optional official answer. Taps on the avatar and the follow button go to the optional
 * ActionListener with the row position, and the caller handles what follows. Each optional section
 * is shown or hidden again on every bind, so the visibility left by an earlier item does not carry
 * over to a reused row.
 */
package com.rentetec.xkapp.ui.questions.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemQaBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 *
 * 热门问题 adapter
 */
class HotQuestionsAdapter(context: Activity, dataList: ArrayList<QABean>, var actionListener: ActionListener? = null) :
    BaseAdapter<ItemQaBinding, QABean>(context, dataList) {
    /**
     * Callbacks receive the position passed to convert for that bind, not a position looked up at
     * click time.
     */
    interface ActionListener {
        fun onItemClick(position:Int)
        fun onFollowClick(position:Int)
    }
    @SuppressLint("SetTextI18n")
    override fun convert(vb: ItemQaBinding, t: QABean, position: Int) {
        // The selection marker in this row layout is always hidden in the hot-questions list.
        vb.tvContentSelect.visibility = View.GONE
        if (!TextUtils.isEmpty(t.cerDetail)){
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
            vb.includePosterHeader.tvIdentificationStatus.text = t.cerDetail
        } else {
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
        }
        // Click handlers are attached again on every bind, so each one captures the current row's
        // position.
        vb.includePosterHeader.tvFollowStatus.onExecClick {
            actionListener?.onFollowClick(position)
        }
        vb.includePosterHeader.ivAvatar.onExecClick {
            actionListener?.onItemClick(position)
        }

        // Any exception thrown while reading picUrls or loading its first entries hides the whole
        // image strip instead of leaving convert.
        try {
            if (t.picUrls != null && t.picUrls.size > 0){
                vb.tvContentLinear.visibility = View.VISIBLE
                when(t.picUrls.size){
                    1 ->{
                        vb.tvContentImg.visibility = View.VISIBLE
                        // Unused slots are INVISIBLE rather than GONE, so they keep their space
                        // and the visible thumbnails stay in fixed positions.
                        vb.tvContentImg2.visibility = View.INVISIBLE
                        vb.tvContentImg3.visibility = View.INVISIBLE
                        GlideUtils.showImageCenterCrop(vb.tvContentImg, R.drawable.ic_default_avatar,t.picUrls.get(0).url)
                    }
                    2 ->{
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.INVISIBLE
                        GlideUtils.showImageCenterCrop(vb.tvContentImg, R.drawable.ic_default_avatar,t.picUrls.get(0).url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg2, R.drawable.ic_default_avatar,t.picUrls.get(1).url)
                    }
                    3 ->{
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.VISIBLE
                        GlideUtils.showImageCenterCrop(vb.tvContentImg, R.drawable.ic_default_avatar,t.picUrls.get(0).url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg2, R.drawable.ic_default_avatar,t.picUrls.get(1).url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg3, R.drawable.ic_default_avatar,t.picUrls.get(2).url)
                    }
                    else ->{
                        // Four or more pictures show only the first three; for example, five URLs
                        // fill the slots with entries 0, 1 and 2.
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.VISIBLE
                        GlideUtils.showImageCenterCrop(vb.tvContentImg, R.drawable.ic_default_avatar,t.picUrls.get(0).url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg2, R.drawable.ic_default_avatar,t.picUrls.get(1).url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg3, R.drawable.ic_default_avatar,t.picUrls.get(2).url)
                    }
                }
            } else {
                vb.tvContentLinear.visibility =View.GONE
            }
        } catch (ex:Exception){
            vb.tvContentLinear.visibility =View.GONE
        }
        if (!TextUtils.isEmpty(t.medalUrl)){
            vb.includePosterHeader.ivMedal.visibility =View.VISIBLE
            GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal,R.drawable.ic_medal_default,t.medalUrl)
        } else {
            vb.includePosterHeader.ivMedal.visibility =View.GONE
        }

        // The follow button is hidden on the signed-in user's own questions, found by comparing
        // cid with the user ID kept in AppKV.
        if (t.cid == AppKV.getInstance().userID){
            vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
        }else{
            vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
            // isSelected is true exactly while the poster is not yet followed, which pairs the
            // selected state with the 关注 label.
            if (!t.follow){
                vb.includePosterHeader.tvFollowStatus.text = "关注"
                vb.includePosterHeader.tvFollowStatus.isSelected = true
            }else{
                vb.includePosterHeader.tvFollowStatus.text = "已关注"
                vb.includePosterHeader.tvFollowStatus.isSelected = false
            }
        }
        GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, t.headImg.setEmptyToBlank())
        // The answer avatar is always hidden in this list; only the answer text and the answerer's
        // name are shown.
        vb.ivTopAnswerAvatar.visibility = View.GONE
        // The official-answer block appears only when an answer exists and its content is
        // non-empty.
        if (t.questionOfficialAnswer != null && !TextUtils.isEmpty(t.questionOfficialAnswer.content)){
            vb.topAnswer.visibility = View.VISIBLE
        }
        else {
            vb.topAnswer.visibility = View.GONE
        }
        // Level flags 1 to 3 map to VIP badges and 4 to 6 map to KOL badges; any other value
        // clears the drawable, so a badge from an earlier item does not stay on the name.
        when (t.levelFlag) {
            1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)
            2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)
            3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)
            4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)
            5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)
            6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)
            else -> vb.includePosterHeader.tvName.clearDrawable()
        }

        vb.tvContent.text = t.content.setEmptyToBlank()
        vb.includePosterHeader.tvName.text = t.nickName.setEmptyToBlank()
        // Safe calls are needed here because questionOfficialAnswer may be null, even though the
        // block is already hidden in that case.
        vb.tvTopAnswerContent.text = t.questionOfficialAnswer?.content.setEmptyToBlank()
        // The answerer's nickname is inserted into the format_qa_answer string resource.
        vb.tvAnswerUser.text = String.format(mContext.getString(R.string.format_qa_answer),t.questionOfficialAnswer?.nickName.setEmptyToBlank())
        vb.includePosterHeader.tvIdentificationStatus.text = t.cerDetail.setEmptyToBlank()
        vb.tvCheckNumber.text = t.likes.setEmptyAndNegativeToZero().toString()
        vb.tvCheckNumber.text = t.views.setEmptyAndNegativeToZero().toString()
    }
}
