/*
 * Binds a user search result row with the same layout as the fans list: avatar, optional medal and
 * certification text, nickname and a follow button. Unlike the fans list, the follow button has
 * only two states, driven by the item's follow flag alone. Clicks go to the optional
 * ActionListener, the avatar with the user id and the button with the bound position.
 */
package com.rentetec.xkapp.ui.search.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemSearchUserBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 * 用户搜索列表
 */
class UserResultListAdapter(
    context: Activity, dataList: ArrayList<UserProfile>,
    private var actionListener: ActionListener? = null
) : BaseAdapter<ItemSearchUserBinding, UserProfile>(context, dataList) {

    override fun convert(vb: ItemSearchUserBinding, item: UserProfile, position: Int) {
        GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, item.headImg)

        vb.ivAvatar.onExecClick {
            actionListener?.onAvatarClick(item.id)
        }

        // Visibility is set in both branches so a row never keeps the medal visibility from a
        // previous bind.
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

        // An empty or null cerDetail hides the certification text instead of showing an empty
        // label.
        if (!TextUtils.isEmpty(item.cerDetail)) {
            vb.tvCertifyStatus.text = setEmptyToBlank(item.cerDetail)
            vb.tvCertifyStatus.visibility = View.VISIBLE
        } else {
            vb.tvCertifyStatus.visibility = View.GONE
        }

        // The row whose id equals AppKV's stored userID hides the follow button, though its state
        // and click handler are still set below.
        if (item.id == AppKV.getInstance().userID) {
            vb.tvFollowStatus.visibility = View.GONE
        } else {
            vb.tvFollowStatus.visibility = View.VISIBLE
        }

        // follow 0 gives a selected 关注 button calling onFollowClick; any other value, e.g. 1,
        // gives 取消关注 calling onUnfollowClick.
        if (item.follow == 0) {
            vb.tvFollowStatus.isSelected = true //可关注状态
            vb.tvFollowStatus.text = "关注"
            vb.tvFollowStatus.onExecClick {
                actionListener?.onFollowClick(position)
            }
        } else {
            vb.tvFollowStatus.isSelected = false //取消关注状态
            vb.tvFollowStatus.text = "取消关注"
            vb.tvFollowStatus.onExecClick {
                actionListener?.onUnfollowClick(position)
            }
        }
    }

    interface ActionListener {
        //点击头像
        fun onAvatarClick(userId: Int)

        //点击关注
        fun onFollowClick(position: Int)

        //取消关注
        fun onUnfollowClick(position: Int)
    }

}
