/*
 * Binds each report reason to a grid item, showing its paramValue as the text and mirroring its
 * selected flag in the view's selected state.
 */
package com.rentetec.xkapp.ui.report.adapter

import android.app.Activity
import com.rentetec.xkapp.databinding.GridItemReportReasonBinding
import com.rentetec.xkapp.model.ReportReason
import com.rentetec.xkapp.ui.base.BaseAdapter

class ReasonListAdapter(context: Activity, dataList: ArrayList<ReportReason>) :
    BaseAdapter<GridItemReportReasonBinding, ReportReason>(context, dataList) {
    override fun convert(vb: GridItemReportReasonBinding, t: ReportReason, position: Int) {
        vb.tvContent.text = t.paramValue
        vb.tvContent.isSelected = t.selected
    }
}
