/*
 * Binds each UserLabel in the grid to its item layout by setting only the label's name as the
 * content text, with no click handling.
 */
package com.rentetec.xkapp.ui.login.adapter

import android.app.Activity
import com.rentetec.xkapp.databinding.GridItemUserLabelBinding
import com.rentetec.xkapp.model.UserLabel
import com.rentetec.xkapp.ui.base.BaseAdapter
import java.util.ArrayList

class LabelGridAdapter(context: Activity, dataList: ArrayList<UserLabel>) :
    BaseAdapter<GridItemUserLabelBinding, UserLabel>(context, dataList) {
    override fun convert(vb: GridItemUserLabelBinding, t: UserLabel, position: Int) {
        vb.tvContent.text = t.name
    }
}
