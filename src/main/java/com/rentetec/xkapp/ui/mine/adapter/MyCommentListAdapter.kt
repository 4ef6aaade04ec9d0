/*
 * Binds each MyComment into a comment row. The row has a poster header (name, certification text,
 * avatar, medal, level badge), the reply target and text, and the commented media's title with a
 * type prefix. It also shows the time and a delete button. Avatar, media-title and delete clicks
 * go to the optional ActionListener with the row's position; with no listener they do nothing. A
 * comment whose cid equals the signed-in user ID from AppKV gets a "（我）" suffix and shows the
 * delete button.
 */
package com.rentetec.xkapp.ui.mine.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemMyCommentBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.MyComment
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import java.util.ArrayList

/**
 * 我的评论
 */
class MyCommentListAdapter(context: Activity, dataList: ArrayList<MyComment>,
                           val actionListener: ActionListener? = null
) : BaseAdapter<ItemMyCommentBinding, MyComment>(context, dataList) {

    /**
     * Callbacks receive the adapter position, not the item, so the caller looks the comment up in
     * its own list.
     */
    interface ActionListener {
        fun onAvatarClick(position: Int)  // 点击头像

        fun onMediaTitleClick(position: Int)  // 点击媒体标题

        fun onRemoveClick(position: Int)  // 删除评论
    }

    override fun convert(vb: ItemMyCommentBinding, t: MyComment, position: Int) {
        // Null or empty nickName is blanked first, so a user's own comment with no name reads only
        // "（我）".
        vb.includePosterHeader.tvName.text = t.nickName.setEmptyToBlank() + if (t.cid == AppKV.instance.userID) "（我）" else ""

        // Both branches set visibility, so the view's state never depends on what was bound into
        // it earlier.
        if (!TextUtils.isEmpty(t.cerDetail)) {
            vb.includePosterHeader.tvIdentificationStatus.text = t.cerDetail
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
        } else {
            vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
        }

        GlideUtils.showImageCenterCrop(
            vb.includePosterHeader.ivAvatar,
            R.drawable.ic_default_avatar, t.headImg.setEmptyToBlank()
        )

        // The medal shows only when medalUrl is non-empty, with a default image while loading.
        if (!TextUtils.isEmpty(t.medalUrl)) {
            GlideUtils.showImageCenterCrop(
                vb.includePosterHeader.ivMedal,
                R.drawable.ic_medal_default, t.medalUrl
            )
            vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
        } else {
            vb.includePosterHeader.ivMedal.visibility = View.GONE
        }

        // The position is captured at bind time, so the listener gets the index this row had when
        // it was bound.
        vb.includePosterHeader.ivAvatar.onExecClick {
            actionListener?.onAvatarClick(position)
        }

        // Only certified users get a badge. levelFlag 1–3 picks a VIP badge and 4–6 a KOL badge;
        // any other value, such as 7, or an uncertified user clears the drawable.
        if (t.isCertified) {
            when (t.levelFlag) {
                1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)
                2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)
                3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)
                4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)
                5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)
                6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)
                else -> vb.includePosterHeader.tvName.clearDrawable()
            }
        } else {
            vb.includePosterHeader.tvName.clearDrawable()
        }

        // format_reply_to is filled with targetName, blanked when absent.
        vb.tvReplyTo.text = String.format(mContext.getString(R.string.format_reply_to), t.targetName.setEmptyToBlank())
        vb.tvReplyContent.text = t.content.setEmptyToBlank()
        // Hidden when mediaTitle is empty, but its text and click are still set below.
        vb.tvMediaTitle.isVisible = !TextUtils.isEmpty(t.mediaTitle)

        // 按评论类型给标题加前缀，未知类型不加
        val typeLabel = when (t.types) {
            Media.TYPE_USER_VIDEO, Media.TYPE_OFFICIAL_VIDEO -> "【视频】"
            Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> "【动态】"
            Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> "【文章】"
            else -> ""
        }
        vb.tvMediaTitle.text = typeLabel + t.mediaTitle.setEmptyToBlank()
        vb.tvMediaTitle.onExecClick {
            actionListener?.onMediaTitleClick(position)
        }

        vb.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(t.ct)
        // Uses the same own-comment check as the name suffix, so only the author sees delete.
        vb.btnDelete.isVisible = t.cid == AppKV.instance.userID
        vb.btnDelete.onExecClick {
            actionListener?.onRemoveClick(position)
        }
    }
}
