/*
 * Fills each label cell with its name and use count, and marks the root and both text views
 * selected to match the label, so any state-dependent styling follows the selection.
 */
package com.rentetec.xkapp.ui.publish.adapter

import android.app.Activity
import com.rentetec.xkapp.databinding.GridItemLabelBinding
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.ui.base.BaseAdapter

// 标签列表适配器
class LabelGridAdapter(context: Activity, dataList: ArrayList<Label>) : BaseAdapter<GridItemLabelBinding, Label>(context, dataList) {

    override fun convert(vb: GridItemLabelBinding, t: Label, position: Int) {
        //根据选择状态改变布局
        vb.root.isSelected = t.selected
        vb.tvName.isSelected = t.selected
        vb.tvUseNumber.isSelected = t.selected
        //标签名称
        vb.tvName.text = t.name
        //使用人数
        vb.tvUseNumber.text = t.useNum.toString()
    }
}
