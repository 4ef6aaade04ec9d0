/*
 * Binds Medal entries to rows showing an image, a name and a wear or take-down button, and greys
 * out rows whose wearFlag is null. Tapping an unworn medal's row clears hasAction on every unworn
 * medal, marks the tapped one and redraws the whole list, so only that medal shows its wear
 * button. Presses on the achieve condition, wear and take-down go to the ActionListener. The
 * adapter never changes wearFlag itself.
 */
package com.rentetec.xkapp.ui.profile.adapter

import android.app.Activity
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemMedalBinding
import com.rentetec.xkapp.ext.clearClick
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Medal
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils
import java.util.ArrayList

/**
 * 勋章列表适配器
 */

class MedalListAdapter(context: Activity, dataList: ArrayList<Medal>,
                       val actionListener: ActionListener?) :
    BaseAdapter<ItemMedalBinding, Medal>(context, dataList) {
    override fun convert(vb: ItemMedalBinding, t: Medal, position: Int) {
        clearClick(vb.root)
        clearClick(vb.btnAction)
        GlideUtils.showImageCenterCrop(vb.ivMedal, R.drawable.ic_medal_default, t.medalUrl)
        vb.tvName.text = t.medalName
        vb.tvAchieveCondition.onExecClick {
            actionListener?.onAchieveConditionClick(t)
        }
        //wearFlag 0：未佩戴 1：已佩戴，null 时置灰
        if (t.wearFlag == null) {
            vb.root.alpha = 0.5f
            vb.llMedalWrap.setBackgroundResource(R.drawable.ic_bg_medal_normal)
            vb.btnAction.visibility = View.GONE
        } else {
            vb.root.alpha = 1f
            when (t.wearFlag) {
                0 -> {
                    vb.llMedalWrap.setBackgroundResource(R.drawable.selector_bg_medal)
                    // The selector background follows hasAction, so the unworn medal tapped last
                    // is drawn as selected.
                    vb.llMedalWrap.isSelected = t.hasAction
                    vb.btnAction.text = "佩戴"
                    vb.btnAction.isSelected = false
                    //点击外层显示按钮
                    vb.root.onExecClick {
                        // The reset comes before the flag is set, so exactly one unworn medal is
                        // left with hasAction true. The full redraw then hides the button on the
                        // medal that had it before.
                        resetActionState()
                        t.hasAction = true
                        notifyDataSetChanged()
                    }
                    //点击佩戴
                    vb.btnAction.onExecClick {
                        actionListener?.onWearClick(t)
                    }
                }
                1 -> {
                    vb.llMedalWrap.setBackgroundResource(R.drawable.ic_bg_medal_selected)

                    vb.btnAction.text = "取下"
                    vb.btnAction.isSelected = true
                    vb.btnAction.onExecClick {
                        actionListener?.onTakeDownClick(t)
                    }
                }
            }
            // The adapter never sets hasAction on worn medals, so their take-down button shows
            // only if the item already holds hasAction true.
            vb.btnAction.visibility = if (t.hasAction) View.VISIBLE else View.GONE
        }
    }

    /**
     * 重置按钮状态
     */
    private fun resetActionState() {
        // Only wearFlag 0 items are cleared, so worn and greyed medals keep their hasAction
        // values.
        val data = dataList.filter { it.wearFlag == 0 }
        data.forEach {
            it.hasAction = false
        }
    }

    interface ActionListener {
        //达成条件
        fun onAchieveConditionClick(item: Medal)
        //佩戴
        fun onWearClick(item: Medal)
        //取下
        fun onTakeDownClick(item: Medal)
    }
}
