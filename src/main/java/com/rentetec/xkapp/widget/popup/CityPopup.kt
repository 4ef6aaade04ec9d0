/*
 * Shows a popup list of provinces, and reports the name of the tapped province to the listener
 * before the popup closes. The list's layout manager and adapter are attached only if
 * onViewCreated has already bound vb by the time setContentView returns.
 */
package com.rentetec.xkapp.widget.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.PopupListBinding
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.lohas.adapter.PopupProvinceListAdapter
import razerdp.basepopup.BasePopupWindow

class CityPopup(context: Context, dataList: ArrayList<Province>, actionListener: ActionListener?) : BasePopupWindow(context) {

    var vb: PopupListBinding? = null

    interface ActionListener{
        fun onItemSelected(value: String)
    }

    init {
        setContentView(R.layout.popup_list)


        val adapter = PopupProvinceListAdapter(context, dataList)
        adapter.itemClick {
            // The list position is mapped back to dataList to get the province name.
            actionListener?.onItemSelected(dataList[it].provinceName)
            dismiss()
        }
        vb?.let {
            vb?.recyclerView?.layoutManager = LinearLayoutManager(context)
            vb?.recyclerView?.adapter = adapter
        }
    }

    override fun onViewCreated(contentView: View) {
        vb = PopupListBinding.bind(contentView)
    }


}
