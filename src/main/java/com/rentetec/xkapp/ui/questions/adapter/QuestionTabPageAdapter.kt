/*
 * Binds one QABean into an ItemQaBinding question-list row. It fills a strip of up to three
 * picture thumbnails, then a poster header with level badge, medal, follow button, avatar and
 * certification. It also fills an optional official top answer, the question text and a count. The
 * follow button is hidden when the poster's cid matches the user ID stored in AppKV. Taps on the
 * follow button and the avatar pass the bound position to the optional ActionListener as
 * onFollowClick and onItemClick.
 */
package com.rentetec.xkapp.ui.questions.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemQaBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import java.util.ArrayList

/**
 * 问答列表页签数据项适配器
 */
class QuestionTabPageAdapter(context: Activity, dataList: ArrayList<QABean>
, private var actionListener: ActionListener? = null) : BaseAdapter<ItemQaBinding, QABean>(context, dataList) {


    /**
     * Both callbacks receive the position passed to convert at bind time.
     */
    interface ActionListener{
        fun onFollowClick(position: Int)
        fun onItemClick(position: Int)
    }

    override fun convert(vb: ItemQaBinding, t: QABean, position: Int) {
        // tvContentSelect is hidden on every bind and never shown here.
        vb.tvContentSelect.visibility = View.GONE
        // Any exception while reading picUrls or starting an image load hides the whole picture
        // strip instead of failing the bind.
        try {
            if(t.picUrls!=null&& t.picUrls.size>0){
                vb.tvContentLinear.visibility = View.VISIBLE
                // Unused slots are set INVISIBLE rather than GONE, so they keep their layout space
                // and the filled thumbnails stay the same size. For example, two URLs show slots
                // one and two and leave slot three blank.
                when (t.picUrls.size) {
                    1 -> {
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.INVISIBLE
                        vb.tvContentImg3.visibility = View.INVISIBLE
                        GlideUtils.showImageCenterCrop(vb.tvContentImg, R.drawable.ic_default_avatar, t.picUrls[0].url)
                    }
                    2 -> {
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.INVISIBLE
                        GlideUtils.showImageCenterCrop(vb.tvContentImg, R.drawable.ic_default_avatar, t.picUrls[0].url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg2, R.drawable.ic_default_avatar, t.picUrls[1].url)
                    }
                    3 -> {
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.VISIBLE
                        GlideUtils.showImageCenterCrop(vb.tvContentImg, R.drawable.ic_default_avatar, t.picUrls[0].url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg2, R.drawable.ic_default_avatar, t.picUrls[1].url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg3, R.drawable.ic_default_avatar, t.picUrls[2].url)
                    }
                    else -> {
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.VISIBLE
                        GlideUtils.showImageCenterCrop(vb.tvContentImg, R.drawable.ic_default_avatar, t.picUrls[0].url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg2, R.drawable.ic_default_avatar, t.picUrls[1].url)
                        GlideUtils.showImageCenterCrop(vb.tvContentImg3, R.drawable.ic_default_avatar, t.picUrls[2].url)
                    }
                }
            }else{
                vb.tvContentLinear.visibility = View.GONE
            }

        }catch (e:Exception){
            vb.tvContentLinear.visibility = View.GONE
        }
        // Flags 1 to 3 pick a vip badge colour and 4 to 6 a kol badge; any other value clears the
        // name's right drawable.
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
        // A null or empty medalUrl hides the medal; otherwise it loads with the default medal as
        // placeholder.
        if(setEmptyToBlank(t.medalUrl).isNotEmpty()) {
            vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
            GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, setEmptyToBlank(t.medalUrl))
        } else {
            vb.includePosterHeader.ivMedal.visibility = View.GONE
        }

        // Posts whose cid equals the stored user ID get no follow button.
        if (t.cid == AppKV.getInstance().userID) {
            vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
        }
        else {
            vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE

            // Not yet followed shows "关注" with isSelected true; already followed shows "已关注" with
            // isSelected false.
            if (!t.follow) {
                vb.includePosterHeader.tvFollowStatus.text = "关注"
                vb.includePosterHeader.tvFollowStatus.isSelected = true
            } else {
                vb.includePosterHeader.tvFollowStatus.text = "已关注"
                vb.includePosterHeader.tvFollowStatus.isSelected = false
            }
        }
        // Both listeners are set on every bind, even when the follow button is hidden.
        vb.includePosterHeader.tvFollowStatus.onExecClick {
            actionListener?.onFollowClick(position)
        }
        vb.includePosterHeader.ivAvatar.onExecClick {
            actionListener?.onItemClick(position)
        }
        GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, setEmptyToBlank(t.headImg))

        // The top-answer avatar is hidden on every bind.
        vb.ivTopAnswerAvatar.visibility = View.GONE
        if (!TextUtils.isEmpty(t.cerDetail)) {
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
            vb.includePosterHeader.tvIdentificationStatus.text = setEmptyToBlank(t.cerDetail)
        } else {
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
        }
        // The top answer block appears only when an official answer exists and its content is
        // non-empty.
        if (t.questionOfficialAnswer!=null && !TextUtils.isEmpty(t.questionOfficialAnswer.content))
            vb.topAnswer.visibility = View.VISIBLE
        else
            vb.topAnswer.visibility = View.GONE
        vb.includePosterHeader.tvName.text = setEmptyToBlank(t.nickName)
        // A null official answer is carried through the safe call and blanked, so the format
        // string gets an empty nickname.
        vb.tvAnswerUser.text = String.format(mContext.getString(R.string.format_qa_answer),setEmptyToBlank(t.questionOfficialAnswer?.nickName))
        vb.tvTopAnswerContent.text = setEmptyToBlank(t.questionOfficialAnswer?.content)
        vb.tvContent.text = setEmptyToBlank(t.content)
        vb.tvCheckNumber.text = setEmptyAndNegativeToZero(t.likes).toString()
        // tvCheckNumber shows the view count; a null or negative value displays as 0, so views of
        // -3 show "0".
        vb.tvCheckNumber.text = setEmptyAndNegativeToZero(t.views).toString()

    }

}
