/*
 * Shows labels in a three-column slide-up grid and reports which one was tapped. initData attaches
 * the click handler to the lazily built adapter, hides the list when there are no labels, and then
 * sets the layout, spacing and adapter. A tap closes the dialog and passes the row position, not
 * the Label itself, to ActionListener.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.DialogRecyclerViewBinding
import com.rentetec.xkapp.databinding.ItemCommunityLabelBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.GridItemDecoration

class CommunityLabelDialog(
    context: Context,
    val list: ArrayList<Label>,
    private val actionListener: ActionListener? = null
) : BaseSlidingUpDialog<DialogRecyclerViewBinding>(context) {
    val adapter by lazy { CommunityLabelAdapter(context, list) }
    override fun initData() {
        adapter.itemClick { index ->
            dismiss()
            actionListener?.onItemClick(index)
        }
        // An empty list collapses the view instead of leaving blank grid space.
        vb.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        vb.recyclerView.layoutManager = GridLayoutManager(context, 3)
        vb.recyclerView.addItemDecoration(
            GridItemDecoration(
                3,
                ConvertUtils.dp2px(15f),
                true
            )
        )
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    interface ActionListener {
        /**
         * position indexes the list given to the constructor, so the caller looks up the Label
         * there.
         */
        fun onItemClick(position: Int)
    }

    class CommunityLabelAdapter(context: Context, dataList: ArrayList<Label>) :
        BaseAdapter<ItemCommunityLabelBinding, Label>(context, dataList) {
        override fun convert(
            vb: ItemCommunityLabelBinding,
            t: Label,
            position: Int
        ) {
            vb.root.text = t.name
        }
    }
}
