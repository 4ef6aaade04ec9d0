/*
 * Shows a sliding-up dialog that lists VehicleModel names and hands the tapped row to an optional
 * listener. The adapter is built lazily on its first use in initData, over the list reference the
 * caller passed in. The list then gets a vertical layout and 15dp spacing, and stays hidden when
 * empty. The close button and a row tap both dismiss the dialog.
 */
package com.rentetec.xkapp.ui.dialog.calculator

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.DialogRecyclerViewBinding
import com.rentetec.xkapp.databinding.ItemInfoBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.VehicleModel
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.ui.dialog.BaseSlidingUpDialog
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class VehicleModelDialog(
    context: Context,
    val list: ArrayList<VehicleModel>,
    private val actionListener: ActionListener? = null
) :
    BaseSlidingUpDialog<DialogRecyclerViewBinding>(context) {

    interface ActionListener {
        fun onItemClick(position: Int)
    }

    val adapter by lazy {
        VehicleModelAdapter(context, list)
    }

    class VehicleModelAdapter(context: Context, dataList: ArrayList<VehicleModel>) :
        BaseAdapter<ItemInfoBinding, VehicleModel>(context, dataList) {
        override fun convert(vb: ItemInfoBinding, t: VehicleModel, position: Int) {
            // Only modelName is shown, so two models with the same name produce identical rows.
            vb.root.text = t.modelName.setEmptyToBlank()
        }
    }

    override fun initData() {
        // The listener receives only the value passed by itemClick, not the model, so the caller
        // must look up its own list to find the chosen entry.
        adapter.itemClick(onItemClick = {
            dismiss()
            actionListener?.onItemClick(it)
        })
        vb.tvTitle.text = "选择车型"
        vb.recyclerView.isVisible = list.isNotEmpty()
        val spacing15 = ConvertUtils.dp2px(15f)
        vb.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                spacing15,
                spacing15,
                spacing15,
                spacing15
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = adapter
    }

    //设置标题
    fun setTitle(title: String): VehicleModelDialog {
        vb.tvTitle.text = title
        return this
    }

    override fun initListener() {
        // Closing through this button never calls the listener, so the caller sees no selection.
        vb.btnClose.onExecClick {
            dismiss()
        }
    }
}
