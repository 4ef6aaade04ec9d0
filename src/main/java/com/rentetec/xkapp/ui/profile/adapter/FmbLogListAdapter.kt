/*
 * Binds each FmbLog entry to a list row, with happenName as the title, fmbDate as the subtitle and
 * fmb as a number that always carries a sign.
 */
package com.rentetec.xkapp.ui.profile.adapter

import android.app.Activity
import com.rentetec.xkapp.databinding.ItemFmbLogBinding
import com.rentetec.xkapp.model.response.FmbLog
import com.rentetec.xkapp.ui.base.BaseAdapter
import java.util.ArrayList
import kotlin.math.abs

class FmbLogListAdapter(context: Activity, dataList: ArrayList<FmbLog>, val actionListener: ActionListener? = null) : BaseAdapter<ItemFmbLogBinding, FmbLog>(context,
    dataList
) {
    override fun convert(vb: ItemFmbLogBinding, t: FmbLog, position: Int) {
        vb.tvTitle.text = t.happenName
        vb.tvSub.text = t.fmbDate
        // Zero counts as non-negative, so 0 shows as "+0", while -5 shows as "-5" through abs.
        if (t.fmb >= 0) {
            vb.tvNumber.text = "+${t.fmb}"
        } else {
            vb.tvNumber.text = "-${abs(t.fmb)}"
        }
    }

    interface ActionListener {

    }
}
