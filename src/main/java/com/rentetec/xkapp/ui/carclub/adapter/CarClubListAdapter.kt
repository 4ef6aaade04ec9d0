/*
 * Binds rows for the single-choice club picker. Each row shows the cover, name, a combined
 * post-and-member count and a checkbox that mirrors the club's selected flag.
 */
package com.rentetec.xkapp.ui.carclub.adapter

import android.content.Context
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemCarClubListBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 * 车友会列表Adapter
 */
class CarClubListAdapter(
    context: Context,
    dataList: ArrayList<CarClub>
) : BaseAdapter<ItemCarClubListBinding, CarClub>(context, dataList) {

    override fun convert(
        vb: ItemCarClubListBinding,
        item: CarClub,
        position: Int
    ) {
        GlideUtils.showImageCenterCrop(
            vb.ivCarClubAvatar,
            R.drawable.ic_default_avatar,
            item.cover
        )
        vb.tvCarClubName.text = item.name.setEmptyToBlank()
        // Both counts pass through setEmptyToZero and fill one format string, in the order posts
        // then members.
        vb.tvCarClubNumber.text = String.format(
            mContext.getString(R.string.format_car_club_number), item.mediaNum.setEmptyToZero(),
            item.memberNum.setEmptyToZero()
        )
        // The checkbox is set on every bind from item.selected, which SelectCarClubActivity sets
        // and clears, so recycled rows carry no stale check.
        vb.cbCheck.isChecked = item.selected
    }
}
