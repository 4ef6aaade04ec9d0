/*
 * Binds each prize record into a row of a prize list, showing activity name, prize name, win time
 * and an address status, and hands taps on the address field of type 2 prizes to an optional
 * ActionListener by row position.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ItemPrizeDetailsBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.PrizeData
import com.rentetec.xkapp.ui.base.BaseAdapter

class PrizeDetailsAdapter(
    context: Activity,
    dataList: ArrayList<PrizeData>,
    val actionListener: ActionListener? = null
) : BaseAdapter<ItemPrizeDetailsBinding, PrizeData>(context, dataList) {

    override fun convert(vb: ItemPrizeDetailsBinding, t: PrizeData, position: Int) {
        with(vb) {
            // Only the first row shows the four column labels, so they act as a header above the
            // list.
            tvActivity.visible(position == 0)
            tvHarvestAddress.visible(position == 0)
            tvPrize.visible(position == 0)
            tvTime.visible(position == 0)

            tvInputActivity.text = setEmptyToBlank(t.drawName)
            tvInputPrize.text = setEmptyToBlank(t.name)

            tvInputTime.text = TimeUtils.millis2String(t.ct)
            // Type 2 prizes need a shipping address
            tvInputHarvestAddress.text = if (t.type == 2) {
                "填写"
            } else {
                "-"
            }
            // Runs after the type-based default, so a record with address, phone and name all
            // non-empty reads "已填" whatever its type.
            if (!TextUtils.isEmpty(t.addrs) && !TextUtils.isEmpty(t.phone) && !TextUtils.isEmpty(t.name)) {
                tvInputHarvestAddress.text = "已填"
            }
            tvInputHarvestAddress.onExecClick {
                if (t.type == 2) {
                    actionListener?.onInputAddress(position)
                }
            }
        }
    }

    interface ActionListener {
        fun onInputAddress(position: Int)
    }
}
