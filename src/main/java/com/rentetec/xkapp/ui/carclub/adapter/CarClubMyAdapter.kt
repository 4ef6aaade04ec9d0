/*
 * Binds one CarClub into a car club list row for BaseAdapter. It hides the row's empty-list
 * notice, loads the cover image fit-centered and fills in the name, post count and member count.
 */
package com.rentetec.xkapp.ui.carclub.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ItemCarClubBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import java.util.ArrayList

class CarClubMyAdapter(
    context: Activity, dataList: ArrayList<CarClub>
) : BaseAdapter<ItemCarClubBinding,CarClub>(context, dataList) {

    override fun convert(vb: ItemCarClubBinding, t: CarClub, position: Int) {

        vb.tvNoCarClub.visible(false)
        // Cover and name go through setEmptyToBlank before display.
        GlideUtils.showImageFitCenter(vb.carClubHeadPortrait,0,t.cover.setEmptyToBlank())
        vb.carClubName.text = t.name.setEmptyToBlank()
        // String.format fills the counts into string-resource templates, so each placeholder must
        // suit the type of mediaNum or memberNum, or binding fails.
        vb.carClubNumber.text = String.format(mContext.getString(R.string.format_car_club_post_count),t.mediaNum)
        vb.carClubMemberNum.text = String.format(mContext.getString(R.string.format_car_club_fans),t.memberNum)

    }
}
