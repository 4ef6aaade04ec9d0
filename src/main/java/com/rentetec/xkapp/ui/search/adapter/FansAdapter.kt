/*
 * Binds a user row in the fans list: avatar, optional medal and certification text, nickname, and
 * a follow button. The button's label and callback depend on the item's follow flag and on the
 * adapter-wide other flag. Clicks go to the optional ActionListener, the avatar with the user id
 * and the button with the bound row position.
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
 * 我的粉丝列表
 */
class FansAdapter(
    context: Activity, dataList: ArrayList<UserProfile>,
    private var actionListener: ActionListener? = null
) : BaseAdapter<ItemSearchUserBinding, UserProfile>(context, dataList) {


    /**
     * Read by convert at bind time, so changing it through setShowOther only affects rows bound
     * afterwards.
     */
    var other: Boolean = false

    fun setShowOther(show: Boolean) {
        this.other = show
    }

    override fun convert(vb: ItemSearchUserBinding, item: UserProfile, position: Int) {
        GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, item.headImg)

        vb.ivAvatar.onExecClick {
            actionListener?.onAvatarClick(item.id)
        }

        // Visibility is set in both branches so a row never keeps what it showed for a previous
        // bind.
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

        if (!TextUtils.isEmpty(item.cerDetail)) {
            vb.tvCertifyStatus.text = setEmptyToBlank(item.cerDetail)
            vb.tvCertifyStatus.visibility = View.VISIBLE
        } else {
            vb.tvCertifyStatus.visibility = View.GONE
        }

        // Hides the follow button on the row whose id equals AppKV's stored userID; its label and
        // click handler are still set below.
        if (item.id == AppKV.getInstance().userID) {
            vb.tvFollowStatus.visibility = View.GONE
        } else {
            vb.tvFollowStatus.visibility = View.VISIBLE
        }

        // follow 0 with other true gives a selected 关注 button calling onFollowClick. Every other
        // case calls onUnfollowClick, and the label is 相互关注 only when follow is nonzero and other
        // is false, e.g. follow 1 with other false.
        if (item.follow == 0) {
            //未关注
            if (other) {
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
        } else {
            if (other) {
                vb.tvFollowStatus.isSelected = false //取消关注状态
                vb.tvFollowStatus.text = "取消关注"
                vb.tvFollowStatus.onExecClick {
                    actionListener?.onUnfollowClick(position)
                }
            } else {
                vb.tvFollowStatus.isSelected = false
                vb.tvFollowStatus.text = "相互关注"
                vb.tvFollowStatus.onExecClick {
                    actionListener?.onUnfollowClick(position)
                }
            }

        }
    }

    /**
     * Callbacks fire from the clicks set in convert; with a null listener those clicks do nothing.
     */
    interface ActionListener {
        //点击头像
        fun onAvatarClick(userId: Int)

        //点击关注
        fun onFollowClick(position: Int)

        //取消关注
        fun onUnfollowClick(position: Int)
    }

}
