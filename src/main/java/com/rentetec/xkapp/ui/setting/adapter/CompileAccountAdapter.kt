/*
 * Binds each SwitchAccountBean row for editing accounts. It shows the phone through setAsterisk
 * and always hides the login-type label. The row button shows a remove icon, and tapping it passes
 * the row's position to the optional listener.
 */
package com.rentetec.xkapp.ui.setting.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.databinding.ItemSwitchAccountBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setAsterisk
import com.rentetec.xkapp.model.SwitchAccountBean
import com.rentetec.xkapp.ui.base.BaseAdapter
import java.util.ArrayList

class CompileAccountAdapter(context: Activity, dataList: ArrayList<SwitchAccountBean>, private val actionListener: ActionListener? = null) :
    BaseAdapter<ItemSwitchAccountBinding, SwitchAccountBean>(context, dataList) {

    override fun convert(vb: ItemSwitchAccountBinding, t: SwitchAccountBean, position: Int) {
        vb.tvPhone.setAsterisk(t.phone)
        vb.tvLoginType.gone()
        vb.btnSwitch.setImageResource(R.drawable.ic_setting_remove_account)
        // The lambda keeps the position from bind time. With no listener, the click does nothing.
        vb.btnSwitch.onExecClick {
            actionListener?.onRemove(position)
        }
    }

    interface ActionListener {
        fun onRemove(position: Int)
    }
}
