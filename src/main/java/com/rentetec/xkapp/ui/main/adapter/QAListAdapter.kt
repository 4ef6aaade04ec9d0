/*
 * Binds question records into feed rows: the poster header with avatar, name, level badge, medal,
 * certification and follow button, up to three content images, the question text and an optional
 * official answer. Taps on the follow button and on the avatar are passed by row position to an
 * optional ActionListener, which the hosting screen implements to act on the record at that
 * position. Whether the follow button shows depends on comparing the author id with the user id
 * stored in AppKV.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemQaBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class QAListAdapter(
    context: Activity,
    dataList: ArrayList<QABean>,
    private var actionListener: ActionListener? = null
) : BaseAdapter<ItemQaBinding, QABean>(context, dataList) {

    override fun convert(vb: ItemQaBinding, t: QABean, position: Int) {
        // An empty or missing certification text hides the label with GONE, so it takes no space
        // in the header.
        if (!TextUtils.isEmpty(t.cerDetail)) {
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
            vb.includePosterHeader.tvIdentificationStatus.text = t.cerDetail
        } else {
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
        }
        // Any exception thrown while the images are laid out is caught below and hides the whole
        // image row instead of failing the bind.
        try {
            if (t.picUrls != null && t.picUrls.size > 0) {
                vb.tvContentLinear.visibility = View.VISIBLE
                // Each branch sets all three image visibilities, so the row never depends on what
                // the views showed before; unused slots are INVISIBLE rather than GONE, which
                // keeps their space in the layout.
                when (t.picUrls.size) {
                    1 -> {
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.INVISIBLE
                        vb.tvContentImg3.visibility = View.INVISIBLE
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg, R.drawable.ic_default_avatar,
                            t.picUrls[0].url
                        )
                    }
                    2 -> {
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.INVISIBLE
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg, R.drawable.ic_default_avatar,
                            t.picUrls[0].url
                        )
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg2, R.drawable.ic_default_avatar,
                            t.picUrls[1].url
                        )
                    }
                    3 -> {
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.VISIBLE
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg, R.drawable.ic_default_avatar,
                            t.picUrls[0].url
                        )
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg2, R.drawable.ic_default_avatar,
                            t.picUrls[1].url
                        )
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg3, R.drawable.ic_default_avatar,
                            t.picUrls[2].url
                        )
                    }
                    else -> {
                        // Four or more images: only the first three are shown, e.g. five URLs load
                        // indexes 0, 1 and 2 and the rest are ignored.
                        vb.tvContentImg.visibility = View.VISIBLE
                        vb.tvContentImg2.visibility = View.VISIBLE
                        vb.tvContentImg3.visibility = View.VISIBLE
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg, R.drawable.ic_default_avatar,
                            t.picUrls[0].url
                        )
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg2, R.drawable.ic_default_avatar,
                            t.picUrls[1].url
                        )
                        GlideUtils.showImageCenterCrop(
                            vb.tvContentImg3, R.drawable.ic_default_avatar,
                            t.picUrls[2].url
                        )
                    }
                }
            } else {
                vb.tvContentLinear.visibility = View.GONE
            }
        } catch (e: Exception) {
            vb.tvContentLinear.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(t.medalUrl)) {
            vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
            GlideUtils.showImageCenterCrop(
                vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default,
                t.medalUrl
            )
        } else {
            vb.includePosterHeader.ivMedal.visibility = View.GONE
        }
        // The follow button is hidden on the user's own questions, found by matching the author id
        // cid against the user id from AppKV.
        if (t.cid == AppKV.getInstance()
                .userID
        ) {
            vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
        } else {
            vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
            // Not following selects the button and shows "关注"; following deselects it and shows
            // "已关注".
            if (!t.follow) {
                vb.includePosterHeader.tvFollowStatus.text = "关注"
                vb.includePosterHeader.tvFollowStatus.isSelected = true
            } else {
                vb.includePosterHeader.tvFollowStatus.text = "已关注"
                vb.includePosterHeader.tvFollowStatus.isSelected = false
            }
        }

        // The listeners report only the position, so the handler must look the record up in its
        // own list.
        vb.includePosterHeader.tvFollowStatus.onExecClick {
            actionListener?.onFollowClick(position)
        }

        vb.includePosterHeader.ivAvatar.onExecClick {
            actionListener?.onItemClick(position)
        }

        GlideUtils.showImageCenterCrop(
            vb.includePosterHeader.ivAvatar,
            R.drawable.ic_default_avatar, setEmptyToBlank(t.headImg)
        )
        // The official answer block appears only when an answer object exists and has non-empty
        // content; the answer texts below are still filled through ?. so they do not throw when
        // the answer is null.
        if (t.questionOfficialAnswer != null && !TextUtils.isEmpty(t.questionOfficialAnswer.content)) {
            vb.topAnswer.visibility = View.VISIBLE
        } else {
            vb.topAnswer.visibility = View.GONE
        }
        // levelFlag 1 to 3 gives a VIP icon and 4 to 6 a KOL icon to the right of the name; any
        // other value clears the drawable so no earlier icon remains.
        when (t.levelFlag) {
            1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)
            2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)
            3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)
            4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)
            5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)
            6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)
            else -> vb.includePosterHeader.tvName.clearDrawable()
        }

        vb.tvContent.text = setEmptyToBlank(t.content)
        vb.includePosterHeader.tvName.text = setEmptyToBlank(t.nickName)
        // The answer avatar is always hidden, whatever the record holds.
        vb.ivTopAnswerAvatar.visibility = View.GONE
        vb.tvTopAnswerContent.text = setEmptyToBlank(t.questionOfficialAnswer?.content)
        // format_qa_answer is filled with the official answer's nickname as its argument.
        vb.tvAnswerUser.text =
            String.format(
                mContext.getString(R.string.format_qa_answer),
                setEmptyToBlank(t.questionOfficialAnswer?.nickName)
            )
        vb.includePosterHeader.tvIdentificationStatus.text = setEmptyToBlank(t.cerDetail)
    }

    interface ActionListener {
        fun onFollowClick(position: Int)
        fun onItemClick(position: Int)
    }

}
