/*
 * Binds each consultant to a list row that shows the name, hides the WeChat button and forwards
 * call-button taps, with that consultant's phone, to an optional ActionListener.
 */
package com.rentetec.xkapp.ui.dealer.adapter

import android.app.Activity
import android.view.View
import com.rentetec.xkapp.databinding.ItemServiceConsultantListBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.ConsultingRelatedStaffEntities
import com.rentetec.xkapp.ui.base.BaseAdapter

class ServiceConsultantAdapter constructor(
    context: Activity,
    dataList: ArrayList<ConsultingRelatedStaffEntities>,
    private val actionListener: ActionListener? = null
) :
    BaseAdapter<ItemServiceConsultantListBinding, ConsultingRelatedStaffEntities>(
        context,
        dataList
    ) {
    override fun convert(
        vb: ItemServiceConsultantListBinding,
        t: ConsultingRelatedStaffEntities,
        position: Int
    ) {
        vb.apply {
            tvName.text = t.name
            btnWechat.visibility = View.GONE
            // When no listener was passed, the click is still consumed but the null-checked call
            // does nothing.
            btnCall.onExecClick {
                actionListener?.onCallPhone(t.phone)
            }
        }
    }

    /**
     * The host places the call itself; the adapter only passes the phone string through unchanged.
     */
    interface ActionListener {
        fun onCallPhone(phone: String)
    }
}
