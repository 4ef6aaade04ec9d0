/*
 * Shows a sliding-up dialog that lists Int values, each with the suffix 期, and reports a tapped
 * row to an optional listener. initData binds the lazily built adapter to the list, sets a fixed
 * default title, hides the list when it is empty and adds 15dp spacing. initListener makes the
 * close button dismiss the dialog. A row tap dismisses the dialog first and then forwards the
 * click value.
 */
package com.rentetec.xkapp.ui.dialog.calculator

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.DialogRecyclerViewBinding
import com.rentetec.xkapp.databinding.ItemInfoBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.ui.dialog.BaseSlidingUpDialog
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class MonthInfoDialog(
    context: Context,
    val list: ArrayList<Int>,
    private val actionListener: ActionListener? = null
) :
    BaseSlidingUpDialog<DialogRecyclerViewBinding>(context) {

    interface ActionListener {
        fun onItemClick(position: Int)
    }

    val adapter by lazy {
        MonthInfoAdapter(context, list)
    }

    class MonthInfoAdapter(context: Context, dataList: ArrayList<Int>) :
        BaseAdapter<ItemInfoBinding, Int>(context, dataList) {
        override fun convert(vb: ItemInfoBinding, t: Int, position: Int) {
            vb.root.text = setEmptyToZero(t).toString() + "期"
        }
    }

    override fun initData() {
        // The dialog is asked to close before the listener runs; with a null listener, a tap only
        // closes the dialog.
        adapter.itemClick(onItemClick = {
            dismiss()
            actionListener?.onItemClick(it)
        })
        vb.tvTitle.text = "贷款期限"
        // Visibility is set only here, so items added to list later do not reveal a list that was
        // hidden.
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
    fun setTitle(title: String): MonthInfoDialog {
        vb.tvTitle.text = title
        return this
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }
}
