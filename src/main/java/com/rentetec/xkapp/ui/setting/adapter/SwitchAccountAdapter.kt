/*
 * Binds each SwitchAccountBean row for switching accounts. The login-type label shows only when
 * selected is true. Tapping the row button on an unselected row passes its position to the
 * optional listener.
 */
package com.rentetec.xkapp.ui.setting.adapter

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ItemSwitchAccountBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setAsterisk
import com.rentetec.xkapp.model.SwitchAccountBean
import com.rentetec.xkapp.ui.base.BaseAdapter
import java.util.ArrayList

class SwitchAccountAdapter(context: Activity, dataList: ArrayList<SwitchAccountBean>, private val actionListener: ActionListener? = null) :
    BaseAdapter<ItemSwitchAccountBinding, SwitchAccountBean>(context, dataList) {

    override fun convert(vb: ItemSwitchAccountBinding, t: SwitchAccountBean, position: Int) {
        vb.tvPhone.setAsterisk(t.phone)
        vb.tvLoginType.visible(t.selected)
        vb.btnSwitch.onExecClick {
            // Tapping a selected row only shows a long toast and never reaches the listener.
            if (t.selected) {
                ToastUtils.showLong("不能切换已登录账号")
            } else {
                actionListener?.onItemClick(position)
            }
        }
    }

    interface ActionListener {
        fun onItemClick(position: Int)
    }
}
