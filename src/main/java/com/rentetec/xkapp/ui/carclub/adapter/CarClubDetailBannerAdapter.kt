/*
 * Builds banner pages that each show one CarClubBannerList image. onCreateHolder inflates an
 * ItemBannerCarBinding per page, and onBindView loads fileUrl into ivCar and hides the eye button.
 */
package com.rentetec.xkapp.ui.carclub.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentetec.xkapp.databinding.ItemBannerCarBinding
import com.rentetec.xkapp.model.CarClubBannerList
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class CarClubDetailBannerAdapter(
    var mContext: Activity, dataList: List<CarClubBannerList>) :
    BannerAdapter<CarClubBannerList, BaseViewHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vb = ItemBannerCarBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindView(
        holder: BaseViewHolder,
        data: CarClubBannerList,
        position: Int,
        size: Int
    ) {
        // This cast holds because onCreateHolder always builds the holder from an
        // ItemBannerCarBinding.
        val vb = holder.vb as ItemBannerCarBinding
        // The eye button is hidden on every bind, so no page shows it.
        vb.btnEye.visibility=View.GONE
        GlideUtils.showImageFitCenter(vb.ivCar,0,data.fileUrl);
    }
}
