/*
 * Shows one banner page per VehicleInfo. Each page has the vehicle's side image, its plate, its
 * series name and its VIN. onCreateHolder inflates an ItemBannerCarBinding and wraps it in a
 * BaseViewHolder. onBindView reads that binding back to fill it and wires an eye button that
 * switches between encryptVin and the plain vin.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentetec.xkapp.databinding.ItemBannerCarBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.VehicleInfo
import com.rentetec.xkapp.model.encryptVin
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class CarBannerAdapter(var mContext: Activity, dataList: List<VehicleInfo>) :
    BannerAdapter<VehicleInfo, BaseViewHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val binding = ItemBannerCarBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BaseViewHolder(binding, binding.root)
    }

    override fun onBindView(holder: BaseViewHolder, data: VehicleInfo, position: Int, size: Int) {
        // This cast holds because onCreateHolder builds every holder from an ItemBannerCarBinding.
        val b =holder.vb as ItemBannerCarBinding
        GlideUtils.showImageFitCenter(b.ivCar,0,data.modelShowSideCover)
        b.tvCarNumber.text= setEmptyToBlank(data.plate)//车牌号
        b.tvCarType.text= setEmptyToBlank(data.zhbSeriesName)//车系
        // A null or empty vin hides both the VIN text and the eye button, so no toggle is offered.
        if(TextUtils.isEmpty(data.vin)){
            b.tvCarVin.visibility = View.GONE
            b.btnEye.visibility = View.GONE
        }else{
            b.tvCarVin.visibility = View.VISIBLE
            b.btnEye.visibility = View.VISIBLE
            b.tvCarVin.text = data.encryptVin
            // Holders are reused between pages. Without this reset, a page last left showing the
            // plain VIN would start selected while its text shows encryptVin, and the first click
            // would then do nothing visible.
            b.btnEye.isSelected = false
            // 切换 VIN 明文/加密显示
            b.btnEye.onExecClick {
                // The selected flag is the only state here: each click flips it, and its new value
                // picks which form of the VIN is shown.
                b.btnEye.isSelected = !b.btnEye.isSelected
                if(b.btnEye.isSelected){
                    b.tvCarVin.text = data.vin
                }else{
                    b.tvCarVin.text = data.encryptVin
                }
            }
        }



    }


}
