/*
 * Binds each rescue project into a grid label whose look follows its selected flag: selected items
 * get white text on the blue background shape, others colorLight text on the plain shape.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.GridItemUserLabelBinding
import com.rentetec.xkapp.model.RescueProjectBean
import com.rentetec.xkapp.ui.base.BaseAdapter

class RescueProjectAdapter(context: Activity, dataList: ArrayList<RescueProjectBean>): BaseAdapter<GridItemUserLabelBinding, RescueProjectBean>(context, dataList) {

    override fun convert(vb: GridItemUserLabelBinding, t: RescueProjectBean, position: Int) {
        with(vb) {
            tvContent.text = t.name
            // Text color and background are both set on every bind, so each cell always matches
            // its current flag.
            tvContent.setTextColor(if (t.selected) mContext.resources.getColor(R.color.color_white) else  mContext.resources.getColor(R.color.colorLight))
            tvContent.setBackgroundResource(if (t.selected) R.drawable.shape_bg_flexbox_item_blue else R.drawable.shape_bg_flexbox_item)
        }
    }
}
