/*
 * Shows a sliding-up dialog that lists RatioInfo entries as percentages and forwards the tapped
 * row to an optional listener. initData builds the row adapter over the given list, applies a
 * fixed default title, hides the list when it is empty and adds 15dp spacing. initListener wires
 * the close button to dismiss.
 */
package com.rentetec.xkapp.ui.dialog.calculator

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.DialogRecyclerViewBinding
import com.rentetec.xkapp.databinding.ItemInfoBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.RatioInfo
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.ui.dialog.BaseSlidingUpDialog
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class RatioInfoDialog(
    context: Context,
    val list: ArrayList<RatioInfo>,
    private val actionListener: ActionListener? = null
) :
    BaseSlidingUpDialog<DialogRecyclerViewBinding>(context) {

    interface ActionListener {
        fun onItemClick(position: Int)
    }

    val adapter by lazy {
        RatioInfoAdapter(context, list)
    }

    class RatioInfoAdapter(context: Context, dataList: ArrayList<RatioInfo>) :
        BaseAdapter<ItemInfoBinding, RatioInfo>(context, dataList) {
        override fun convert(vb: ItemInfoBinding, t: RatioInfo, position: Int) {
            // The text is whatever toString gives for ratio with % appended, so an Int 30 shows as
            // 30% and a Double 30.0 shows as 30.0%.
            vb.root.text = t.ratio.toString() + "%"
        }
    }

    override fun initData() {
        adapter.itemClick(onItemClick = {
            dismiss()
            actionListener?.onItemClick(it)
        })
        vb.tvTitle.text = "首付比例"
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
    fun setTitle(title: String): RatioInfoDialog {
        // This writes the same view that initData sets, so whichever of the two runs last decides
        // the title; returning this lets calls be chained.
        vb.tvTitle.text = title
        return this
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }
}
