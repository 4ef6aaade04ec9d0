/*
 * Presents the activity-state filter as a slide-up list and reports the picked state. initData
 * builds the state options, each with a display name and a numeric code, marks the one whose code
 * equals the constructor index as selected, wires up the list view and hands the options to the
 * adapter. A tap clears every selection flag in the adapter's backing list, flags the tapped row,
 * closes the dialog and then passes that row to ActionListener.onItemClick.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.ClubLohasIsOwnerLayoutBinding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ClubLohasStateData
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class ClubLohasStateDialog(
    context: Context,
    private val actionListener: ActionListener? = null,
    private var index: Int = 0
) : BaseSlidingUpDialog<ClubLohasIsOwnerLayoutBinding>(context) {
    /**
     * Backing list given to the adapter at construction; the click handler reads and changes it by
     * position, so it must hold the same rows the adapter shows.
     */
    private val clubLohasStateList: ArrayList<ClubLohasStateData> by lazy { ArrayList() }
    /**
     * Options built by initData and then handed to the adapter through refreshData.
     */
    private var dataList = ArrayList<ClubLohasStateData>()
    private val clubLohasStateAdapter by lazy {
        ClubLohasStateAdapter(context, clubLohasStateList).apply {
            // position indexes clubLohasStateList directly; with the list as built, tapping the
            // third row selects the option with code 3.
            itemClick { position ->
                for (data in clubLohasStateList) {
                    data.selected = false
                }
                val item = clubLohasStateList[position]
                item.selected = true
                // The dialog is dismissed before the listener runs, so the callback runs while it
                // is already closing.
                dismiss()
                actionListener?.onItemClick(item)
            }
        }
    }

    override fun initData() {
        setTitle("请选择状态")
        // Build the state options; the one matching index starts selected
        for (idx in 1 until 8) {
            // Only values 1 to 6 have a branch; any other idx adds nothing to the list.
            when (idx) {
                1 -> {
                    dataList.add(
                        ClubLohasStateData(
                            "全部",
                            1,
                            index == idx
                        )
                    )
                }
                2 -> {
                    dataList.add(
                        ClubLohasStateData(
                            "报名未开始",
                            2,
                            index == idx
                        )
                    )
                }
                3 -> {
                    dataList.add(
                        ClubLohasStateData(
                            "报名中",
                            3,
                            index == idx
                        )
                    )
                }
                4 -> {
                    dataList.add(
                        ClubLohasStateData(
                            "活动未开始",
                            4,
                            index == idx
                        )
                    )
                }
                5 -> {
                    dataList.add(
                        ClubLohasStateData(
                            "进行中",
                            5,
                            index == idx
                        )
                    )
                }
                6 -> {
                    dataList.add(
                        ClubLohasStateData(
                            "已结束",
                            6,
                            index == idx
                        )
                    )
                }
            }
        }
        val d5 = ConvertUtils.dp2px(5f)
        val d10 = ConvertUtils.dp2px(10f)
        val d15 = ConvertUtils.dp2px(15f)
        // Divider spacings are converted from 5, 10 and 15 dp to pixels so they scale with screen
        // density.
        vb.recyclerView.addItemDecoration(LinearItemDecorationVerticalDIY(d15, d10, d5, d10))
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = clubLohasStateAdapter
        // refreshData is called only when options exist; with none, the adapter keeps the list it
        // was built with.
        if (dataList.isNotEmpty()) {
            clubLohasStateAdapter.refreshData(dataList)
        }
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    fun setTitle(title: String): ClubLohasStateDialog {
        vb.tvTitle.text = title
        return this
    }

    /**
     * onItemClick receives the tapped option with its selected flag already set to true.
     */
    interface ActionListener {
        fun onItemAll(all: Boolean)
        fun onItemClick(item: ClubLohasStateData)
    }

    class ClubLohasStateAdapter(
        context: Context,
        dataList: ArrayList<ClubLohasStateData>
    ) : BaseAdapter<ItemInfoSelectBinding, ClubLohasStateData>(context, dataList) {
        override fun convert(
            vb: ItemInfoSelectBinding,
            t: ClubLohasStateData,
            position: Int
        ) {
            // Each option's selected flag sets the row root's selected state, which drives its
            // highlight.
            vb.root.isSelected = t.selected
            vb.root.text = setEmptyToBlank(t.stateName)
        }
    }
}
