/*
 * Offers a seven-column grid of emoji built from a fixed code point range. It reports a tapped
 * emoji or a delete press to the optional ActionListener, and the dialog stays open after either
 * action.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.DialogEmojiBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.publish.adapter.EmojiListAdapter

/**
 * 表情选择，底部弹窗式
 *
 */
class EmojiDialog(context: Context, private val actionListener: ActionListener? = null) :
    BaseSlidingUpDialog<DialogEmojiBinding>(
        context,
        R.style.Dialog_Bottom_BackgroundDimDisabledFast
    ) {

    private val emojiList: ArrayList<String> by lazy { getEmojiList2() }
    val adapter: EmojiListAdapter by lazy {
        EmojiListAdapter(
            context,
            emojiList
        )
    }

    override fun initData() {
        adapter.itemClick {
            actionListener?.onEmojiClick(emojiList[it])
        }
        // With seven columns, the 80 entries fill 11 full rows and 3 cells of a twelfth row.
        vb.recyclerView.layoutManager = GridLayoutManager(context, 7)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.btnDelete.onExecClick {
            actionListener?.onDeleteClick()
        }
    }

    /**
     * Reads the measured root height, which stays 0 until the dialog's view has been laid out.
     */
    fun getHeight(): Int {
        return vb.root.height
    }

    private fun getEmojiList2(): ArrayList<String> {
        val list = arrayListOf<String>()
        // The inclusive range 0x1F600..0x1F64F yields 80 strings, one per code point.
        val startUnicode = 0x1F600
        val endUnicode = 0x1F64F

        for (unicode in startUnicode..endUnicode) {
            val emojiString = getEmojiStringByUnicode(unicode)
            list.add(emojiString)
        }
        return list

    }

    private fun getEmojiStringByUnicode(unicode: Int): String {
        // Code points above 0xFFFF become a surrogate pair, so each string here is two UTF-16
        // chars long.
        return String(Character.toChars(unicode))
    }


    interface ActionListener {
        fun onEmojiClick(emojiStr: String)
        fun onDeleteClick()
    }

}
