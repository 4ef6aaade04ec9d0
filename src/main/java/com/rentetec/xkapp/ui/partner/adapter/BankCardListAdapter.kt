/*
 * Binds each BankCardBean to a list row, showing the bank short name, a masked and spaced card
 * number, an unbind button and a default badge. hideCardNo masks the number first, then convert
 * inserts the spaces. Unbind clicks reach the optional ActionListener as the row position.
 */
package com.rentetec.xkapp.ui.partner.adapter

import android.app.Activity
import android.view.View
import com.rentetec.xkapp.databinding.ItemBankCardListBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.BankCardBean
import com.rentetec.xkapp.ui.base.BaseAdapter
import java.util.ArrayList

class BankCardListAdapter(context: Activity, dataList: ArrayList<BankCardBean>, private var actionListener: ActionListener? = null):
    BaseAdapter<ItemBankCardListBinding, BankCardBean>(context, dataList) {

    /**
     * 重写此方法, 执行复杂较低的模板代码
     *
     */
    override fun convert(vb: ItemBankCardListBinding, t: BankCardBean,position: Int) {
        //银行名称
        vb.tvBankCardName.text = t.bankSimpName.setEmptyToBlank()
        //银行卡号码
        vb.tvBankCardNumber.text = if (t.bankCardNo.isNullOrEmpty() || t.bankCardNo.length < 16) {
            // Null or empty numbers, and numbers shorter than 16 characters, are shown as they
            // are, with no masking or spacing.
            t.bankCardNo.setEmptyToBlank()
        } else {
            // 掩码卡号并插入分隔空格
            val sb = StringBuffer(hideCardNo(t.bankCardNo))
            val len = sb.length
            // sbSize is above 3 only when len is at least 20, so only such numbers get the third
            // space.
            val sbSize = len / 4 - 1
            // Each insert index counts the spaces added before it. For 16 digits, i=0 puts a space
            // at 4 and i=1 puts one at 9, giving 18 characters. Cases 3 and 4 then add nothing.
            for (i in 0 until len) {
                when (i) {
                    0 -> {
                        sb.insert(4, " ")
                    }
                    1 -> {
                        sb.insert(8 +i, " ")
                    }
                    3 -> {
                        if (sbSize > 3) {
                            sb.insert(12 +i, " ")
                        }
                    }
                    4 -> {
                        if (sb.length == 19) {
                            sb.insert(16 +i, " ")
                        }
                    }

                }
            }
            // The last four characters are always the unmasked digits, so 16 digits give "****
            // **** ******** 1234".
            val lastFour = sb.substring(sb.length - 4, sb.length)
            sb.toString().replace(lastFour,  " $lastFour")
        }

        // The position passed on is the one captured when the row was bound.
        vb.btnBankCardUnbind.onExecClick {
            actionListener?.onItemClick(position)
        }

        // The badge is visible only when the normalized status equals "1".
        vb.btnBankCardDefault.visibility = if (t.defaultStatus.setEmptyAndNegativeToZero() == "1"){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    /**
     * Replaces every character except the last four with '*', keeping the length. Inputs of four
     * or fewer characters come back unchanged.
     */
    fun hideCardNo(cardNo: String): String {
        val length = cardNo.length
        val replaceSymbol = "*"
        val sb = StringBuffer()
        for (i in 0 until length) {
            if (i >= 0 && i < length - 4) {
                sb.append(replaceSymbol)
            } else {
                sb.append(cardNo[i])
            }
        }
        return sb.toString()
    }



    interface ActionListener{
        fun onItemClick(position: Int)
    }
}
