/*
 * Shows each associative-search suggestion as one row. convert passes the row's content and the
 * whole bean to SpannableStringUtils.getSpanBlueAll with the active blue color, and the returned
 * spannable becomes the row text.
 */
package com.rentetec.xkapp.ui.questions.adapter

import android.annotation.SuppressLint
import android.app.Activity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemAssociativeSearchBinding
import com.rentetec.xkapp.model.AssociativeSearchBean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.SpannableStringUtils

/**
 * 联想搜索
 */
class AssociativeSearchAdapter(
    context: Activity,
    dataList: ArrayList<AssociativeSearchBean>
) : BaseAdapter<ItemAssociativeSearchBinding, AssociativeSearchBean>(context, dataList) {
    @SuppressLint("SetTextI18n")
    override fun convert(vb: ItemAssociativeSearchBinding, t: AssociativeSearchBean, position: Int) {
        vb.tvContent.text = SpannableStringUtils.getSpanBlueAll(mContext,R.color.colorActiveBlue,t.content,t)
    }
}
