/*
 * Puts each emoji string straight into the grid cell's text view; BaseAdapter owns the list and
 * inflates the binding.
 */
package com.rentetec.xkapp.ui.publish.adapter

import android.content.Context
import com.rentetec.xkapp.databinding.GridItemEmojiBinding
import com.rentetec.xkapp.ui.base.BaseAdapter

// 表情列表适配器
class EmojiListAdapter(context: Context, dataList: ArrayList<String>) : BaseAdapter<GridItemEmojiBinding, String>(context, dataList) {

    override fun convert(vb: GridItemEmojiBinding, t: String, position: Int) {
        vb.tvContent.text = t
    }
}
