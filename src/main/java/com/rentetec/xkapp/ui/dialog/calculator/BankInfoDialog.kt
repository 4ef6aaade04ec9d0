/*
 * Presents a list of financial institutions in a bottom sliding dialog and reports which row was
 * tapped. BankInfoAdapter is built lazily from the constructor list. initData attaches it to the
 * RecyclerView and registers the item click. A tap dismisses the dialog and then passes the
 * clicked value to ActionListener.
 */
package com.rentetec.xkapp.ui.dialog.calculator

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.DialogRecyclerViewBinding
import com.rentetec.xkapp.databinding.ItemInfoBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.BankInfo
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.ui.dialog.BaseSlidingUpDialog
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class BankInfoDialog(
    context: Context,
    val list: ArrayList<BankInfo>,
    private val actionListener: ActionListener? = null
) : BaseSlidingUpDialog<DialogRecyclerViewBinding>(context) {

    val adapter: BankInfoAdapter by lazy { BankInfoAdapter(context, list) }

    override fun initData() {
        adapter.itemClick {
            dismiss()
            actionListener?.onItemClick(it)
        }
        vb.tvTitle.text = "金融机构"
        // An empty list hides the RecyclerView entirely.
        vb.recyclerView.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        // 15 dp is converted to pixels and used for all four sides of the item decoration.
        val padding = ConvertUtils.dp2px(15f)
        val itemDecoration = LinearItemDecorationVerticalDIY(padding, padding, padding, padding)
        vb.recyclerView.addItemDecoration(itemDecoration)
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.btnClose.onExecClick { dismiss() }
    }

    /**
     * initData writes a fixed title, so a title set here is kept only when this is called after
     * initData has run.
     */
    fun setTitle(title: String): BankInfoDialog {
        vb.tvTitle.text = title
        return this
    }

    class BankInfoAdapter(context: Context, dataList: ArrayList<BankInfo>) :
        BaseAdapter<ItemInfoBinding, BankInfo>(context, dataList) {

        override fun convert(vb: ItemInfoBinding, t: BankInfo, position: Int) {
            // Each row shows only the institution name, passed through setEmptyToBlank for empty
            // values.
            vb.root.text = t.name.setEmptyToBlank()
        }
    }

    interface ActionListener {

        fun onItemClick(position: Int)
    }
}
