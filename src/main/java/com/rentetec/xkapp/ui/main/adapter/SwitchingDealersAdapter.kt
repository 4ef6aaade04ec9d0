/*
 * Binds consultant rows with a checkbox, name, title and dial button. The check state is read from
 * isCheck but never changed here. Both the checkbox and the row area report the position to
 * ActionListener.onCheckClick, so the listener must update isCheck and rebind for a change to
 * show.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.PhoneUtils
import com.rentetec.xkapp.databinding.ItemCounselorListBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ConsultingRelatedStaffEntities
import com.rentetec.xkapp.ui.base.BaseAdapter

class SwitchingDealersAdapter(
    context: Activity,
    dataList: ArrayList<ConsultingRelatedStaffEntities>,
    val actionListener: ActionListener?
) :
    BaseAdapter<ItemCounselorListBinding, ConsultingRelatedStaffEntities>(
        context,
        dataList
    ) {

    interface ActionListener {
        fun onCheckClick(position: Int)
    }

    override fun convert(
        vb: ItemCounselorListBinding,
        t: ConsultingRelatedStaffEntities,
        position: Int
    ) = with(vb) {
        checked.isChecked = t.isCheck
        counselorPhoneInfo.text = setEmptyToBlank(t.name)
        counselorCompany.text = setEmptyToBlank(t.title)
        checked.onExecClick {
            actionListener?.onCheckClick(position)
        }
        counselorPhoneCall.onExecClick {
            // An empty phone makes the dial button do nothing, without calling PhoneUtils.dial.
            if (!TextUtils.isEmpty(t.phone)) {
                PhoneUtils.dial(t.phone)
            }
        }
        tvLinear.onExecClick {
            actionListener?.onCheckClick(position)
        }
        Unit
    }

}
