/*
 * Binds each CarClub into an item_car_club row. It hides the no-club view and loads the cover into
 * the avatar with a default image. It then shows the name plus the post and fan counts through
 * string resources.
 */
package com.rentetec.xkapp.ui.carclub.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ItemCarClubBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class AllCarClubAdapter(
    context: Activity,
    dataList: ArrayList<CarClub>,
    val actionListener: ActionListener? = null
) : BaseAdapter<ItemCarClubBinding, CarClub>(context, dataList) {

    interface ActionListener {
        fun onSkip(position: Int)
    }

    override fun convert(
        vb: ItemCarClubBinding,
        t: CarClub,
        position: Int
    ) {
        // The no-club view is hidden on every bind, so a row always shows a club.
        vb.tvNoCarClub.visible(false)
        GlideUtils.showImageFitCenter(
            vb.carClubHeadPortrait,
            R.drawable.ic_default_avatar,
            t.cover.setEmptyToBlank()
        )
        vb.carClubName.text = t.name.setEmptyToBlank()
        // mediaNum and memberNum go straight into their format strings, unlike the list adapter,
        // which passes them through setEmptyToZero first.
        vb.carClubNumber.text =
            String.format(mContext.getString(R.string.format_car_club_post_count), t.mediaNum)
        vb.carClubMemberNum.text =
            String.format(mContext.getString(R.string.format_car_club_fans), t.memberNum)
    }

}
