/*
 * Binds car club member rows. Each row shows an avatar, an optional medal, an optional
 * certification line, the nickname and a follow button. The button is hidden on the current user's
 * own row, found by comparing item.id with AppKV's userID. Its label, selected state and click
 * target depend on item.follow. The adapter changes no follow state itself. It only reports the
 * row position to the optional ActionListener, which is responsible for acting on it.
 */
package com.rentetec.xkapp.ui.carclub.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemSearchUserBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.response.CarClubMemberList
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class CarClubMemberAdapter(
    context: Activity,
    dataList: ArrayList<CarClubMemberList>,
    private var actionListener: ActionListener? = null
) : BaseAdapter<ItemSearchUserBinding, CarClubMemberList>(context, dataList) {

    interface ActionListener {
        fun onAvatarClick(userId: Int)
        /**
         * The follow and unfollow callbacks receive the adapter position, not a user id, so the
         * listener reads the member from its own list.
         */
        fun onFollowClick(position: Int)
        fun onUnfollowClick(position: Int)
    }

    override fun convert(
        vb: ItemSearchUserBinding,
        item: CarClubMemberList,
        position: Int
    ) {

        GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, item.headImg)
        // Both branches set visibility, so a recycled row never keeps a medal from another member.
        if (!TextUtils.isEmpty(item.medalUrl)) {
            GlideUtils.showImageCenterCrop(
                vb.ivMedal,
                R.drawable.ic_medal_default,
                item.medalUrl
            )
            vb.ivMedal.visibility = View.VISIBLE
        } else {
            vb.ivMedal.visibility = View.GONE
        }
        vb.tvName.text = item.nickName
        // The certification line only appears when cerDetail is non-empty, and both branches set
        // visibility for recycled rows.
        if (!TextUtils.isEmpty(item.cerDetail)) {
            vb.tvCertifyStatus.text = item.cerDetail.setEmptyToBlank()
            vb.tvCertifyStatus.visibility = View.VISIBLE
        } else {
            vb.tvCertifyStatus.visibility = View.GONE
        }
        //不显示自己的关注按钮
        vb.tvFollowStatus.visibility = if (item.id==AppKV.getInstance().userID) View.GONE else View.VISIBLE
        // A follow value of 0 means not followed and shows a selected "关注" button. Any other value
        // counts as followed and shows "取消关注".
        if (item.follow == 0) {
            //未关注
            vb.tvFollowStatus.isSelected = true
            vb.tvFollowStatus.text = "关注"
            // The click handler is replaced on every bind, so it reports this bind's position. If
            // no listener was given, the tap does nothing.
            vb.tvFollowStatus.onExecClick {
                actionListener?.onFollowClick(position)
            }
        } else {
            vb.tvFollowStatus.isSelected = false
            vb.tvFollowStatus.text = "取消关注"
            vb.tvFollowStatus.onExecClick {
                actionListener?.onUnfollowClick(position)
            }
        }
    }
}
