/*
 * Fills one recommended-user row with certification text, an optional medal, the follow toggle,
 * the avatar and a name badge chosen by level. It then wires taps on the follow toggle and the
 * avatar to an optional listener. The listener gets only the row position, and the caller looks up
 * the item itself; with no listener set, the taps do nothing.
 */
package com.rentetec.xkapp.ui.login.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemTalentRecommendation2Binding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.RecommenderList
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import java.util.ArrayList

class TalentRecommendationAdapter(
    context: Activity,
    dataList: ArrayList<RecommenderList>,
    private var actionListener: ActionListener? = null
) :
    BaseAdapter<ItemTalentRecommendation2Binding, RecommenderList>(context, dataList) {
    override fun convert(
        vb: ItemTalentRecommendation2Binding,
        t: RecommenderList,
        position: Int
    ) {
        // Every field is set on each bind, including blank text and hidden states, so nothing from
        // data shown earlier in this view is left behind.
        if (!TextUtils.isEmpty(t.cerDetail)) {
            vb.tvUserInfo.text = t.cerDetail
        } else {
            vb.tvUserInfo.text = ""
        }
        if (!TextUtils.isEmpty(t.medalUrl)) {
            vb.ivMedal.visibility = View.VISIBLE
            GlideUtils.showImageCenterCrop(vb.ivMedal, R.drawable.ic_medal_default, t.medalUrl)
        } else {
            vb.ivMedal.visibility = View.GONE
        }
        vb.tvFollowStatus.isChecked = t.isfollow
        GlideUtils.showImageCenterCrop(
            vb.ivAvatar,
            R.drawable.ic_default_avatar,
            t.headImg.setEmptyToBlank()
        )

        // Levels 1 to 3 pick a yellow, blue or green VIP icon, and 4 to 6 pick a gold, silver or
        // copper KOL icon; for example, 5 gives silver. Any other value removes the icon.
        when (t.levelFlag) {
            1 -> {
                vb.tvName.setDrawableRight(R.drawable.ic_vip_yellow)
            }
            2 -> {
                vb.tvName.setDrawableRight(R.drawable.ic_vip_blue)
            }
            3 -> {
                vb.tvName.setDrawableRight(R.drawable.ic_vip_green)
            }
            4 -> {
                vb.tvName.setDrawableRight(R.drawable.ic_kol_gold)
            }
            5 -> {
                vb.tvName.setDrawableRight(R.drawable.ic_kol_silver)
            }
            6 -> {
                vb.tvName.setDrawableRight(R.drawable.ic_kol_copper)
            }
            else -> {
                vb.tvName.clearDrawable()
            }
        }

        vb.tvName.text = t.nickName.setEmptyToBlank()

        vb.tvFollowStatus.onExecClick {
            actionListener?.onFollowClick(position)
        }

        vb.ivAvatar.onExecClick {
            actionListener?.onItemClick(position)
        }
    }


    /**
     * Both callbacks receive the position that was passed to convert when the row was bound.
     */
    interface ActionListener {
        fun onFollowClick(position: Int)

        fun onItemClick(position: Int)
    }


}
