/*
 * Binds each ServiceStore item into an ItemServiceStoreBinding row: store name, advisor name,
 * hotline, address, store image and a distance label. Several buttons are shown or hidden
 * depending on whether the contact data they need is present. The adapter does no navigation
 * itself. Every tap goes to the optional ActionListener with either the row position or a value
 * from the item, so a null listener makes all taps do nothing. The selectItem flag is read on
 * every bind and hides the header view when true.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import com.blankj.utilcode.util.NumberUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ItemServiceStoreBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToWu
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

/**
 * selectItem is mutable but is read only inside convert, so a change affects only rows bound after
 * it.
 */
class ServiceStoreListAdapter(
    context: Activity,
    dataList: ArrayList<ServiceStore>,
    var selectItem: Boolean,
    val actionListener: ActionListener? = null
) : BaseAdapter<ItemServiceStoreBinding, ServiceStore>(context, dataList) {

    interface ActionListener {
        fun onAddressClick(position: Int)

        fun onSkipServiceConsultant(dealerCode: String)

        fun onDialClick(phone: String)

        fun onWechatNameCardClick(name: String, qrCodeImage: String)

        fun onSkip(salePhone: String)
    }

    override fun convert(
        vb: ItemServiceStoreBinding,
        t: ServiceStore,
        position: Int
    ) = with(vb) {
        tvHead.run {
            visible(!selectItem)
        }
        tvCompany.text = t.dealerName
        tvName.text = setEmptyToWu(t.adName)
        tvServiceHotline.text = setEmptyToBlank(t.phone)
        GlideUtils.showImageCenterCrop(ivStore, R.drawable.ic_service_store, t.imgUrl)
        // The WeChat button's click passes both adName and adQrCode to onWechatNameCardClick, so
        // it is hidden when either of them is empty.
        btnWechat.visibility =
            if (TextUtils.isEmpty(setEmptyToBlank(t.adName)) || TextUtils.isEmpty(
                    setEmptyToBlank(t.adQrCode)
                )
            ) {
                GONE
            } else {
                VISIBLE
            }
        // The call button depends on adPhone, the number it dials, not on the store hotline in
        // phone.
        if (TextUtils.isEmpty(t.adPhone)) {
            btnCall.visibility = GONE
        } else {
            btnCall.visibility = VISIBLE
        }
        // dataType 1 sets the sales advisor label and hides the see-more views. dataType 2 sets
        // the service advisor label and shows them.
        when (t.dataType) {
            1 -> {
                tvAdvisorType.text = "销售顾问"
                tvView.visibility = GONE
                btnSeeMore.visibility = GONE
            }
            2 -> {
                tvAdvisorType.text = "服务顾问"
                tvView.visibility = VISIBLE
                btnSeeMore.visibility = VISIBLE
            }
        }
        tvAddress.text = setEmptyToWu(t.dealerAddress)
        // Listeners are replaced on every bind, so each lambda captures this row's current
        // position and item.
        tvAddress.onExecClick {
            actionListener?.onAddressClick(position)
        }
        btnSeeMore.onExecClick {
            actionListener?.onSkipServiceConsultant(setEmptyToBlank(t.dealerCode))
        }
        tvServiceHotline.onExecClick {
            actionListener?.onDialClick(setEmptyToBlank(t.phone))
        }

        // The distance is shown only when both coordinates parse to a non-zero value, so a zero
        // lat or a zero lng alone hides it. dist is divided by 1000 and formatted with one
        // fractional digit before the km suffix is added.
        if (setEmptyToZero(t.lat).toDouble() != 0.0 && setEmptyToZero(t.lng).toDouble() != 0.0) {
            val distance = NumberUtils.format(t.dist / 1000, 1)
            tvDistance.text = "${distance}km"
            tvDistance.visibility = VISIBLE
        } else {
            tvDistance.visibility = GONE
        }
        btnWechat.onExecClick {
            actionListener?.onWechatNameCardClick(
                setEmptyToBlank(t.adName),
                setEmptyToBlank(t.adQrCode)
            )
        }
        btnCall.onExecClick {
            actionListener?.onDialClick(setEmptyToBlank(t.adPhone))
        }
        // Tapping the consultant area sends adPhone to onSkip, which is the same value the call
        // button dials.
        salesConsultantNs.onExecClick {
            actionListener?.onSkip(setEmptyToBlank(t.adPhone))
        }
        // The trailing Unit makes the with block, and so this expression-bodied override, yield
        // Unit instead of the last statement's value.
        Unit
    }

}
