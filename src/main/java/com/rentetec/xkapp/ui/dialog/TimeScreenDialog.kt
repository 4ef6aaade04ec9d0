/*
 * Bottom-sheet dialog offering five fixed publish-time ranges, from all time to within a year.
 * initData builds the list with each row's selected flag derived from selectedIndex, and a tap
 * hands the tapped item to the ActionListener and closes the dialog.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.CarClubSelectLayoutBinding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.TimeScreenBean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * 时间筛选
 */
class TimeScreenDialog(context: Context, private val actionListener: ActionListener? = null, private val showAll: Boolean = true, private var selectedIndex: Int = -1) : BaseSlidingUpDialog<CarClubSelectLayoutBinding>(context) {

    private val timeScreenList by lazy { arrayListOf<TimeScreenBean>() }
    private val timeScreenAdapter by lazy { TimeScreenAdapter(context, timeScreenList) }

    override fun initData() {
        // showAll only toggles rlLinear's visibility; the five options are added either way.
        vb.rlLinear.visibility = if (showAll) {
            View.VISIBLE
        } else {
            View.GONE
        }
        setTitle("发布时间")
        // Reports the item at the tapped position, then dismisses, without changing any selected
        // flags.
        timeScreenAdapter.itemClick {
            actionListener?.onItemClick(timeScreenList[it])
            dismiss()
        }
        // selectedIndex is compared with each option's code 1 to 5, not its list position:
        // selectedIndex 3 marks 一月内, the third row at index 2, and the default -1 marks none.
        timeScreenList.add(TimeScreenBean("全部", 1, selectedIndex == 1))
        timeScreenList.add(TimeScreenBean("一周内", 2, selectedIndex == 2))
        timeScreenList.add(TimeScreenBean("一月内", 3, selectedIndex == 3))
        timeScreenList.add(TimeScreenBean("半年内", 4, selectedIndex == 4))
        timeScreenList.add(TimeScreenBean("一年内", 5, selectedIndex == 5))

        val topMargin = ConvertUtils.dp2px(5f)
        val itemMargin = ConvertUtils.dp2px(10f)
        val bottomMargin = ConvertUtils.dp2px(15f)
        vb.recyclerView.addItemDecoration(LinearItemDecorationVerticalDIY(bottomMargin, itemMargin, topMargin, itemMargin))
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = timeScreenAdapter
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    /**
     * Returns the dialog for chaining; initData sets 发布时间 itself, so a title set before initData
     * runs is replaced.
     */
    fun setTitle(title: String): TimeScreenDialog {
        vb.tvTitle.text = title
        return this
    }

    class TimeScreenAdapter(context: Context, dataList: ArrayList<TimeScreenBean>) : BaseAdapter<ItemInfoSelectBinding, TimeScreenBean>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: TimeScreenBean, position: Int) {
            vb.root.text = t.name
            vb.root.isSelected = t.selected
        }
    }


    interface ActionListener {
        fun onItemClick(item: TimeScreenBean)
    }

}
