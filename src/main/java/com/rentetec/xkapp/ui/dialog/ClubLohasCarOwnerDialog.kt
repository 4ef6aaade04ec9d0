/*
 * Shows a bottom sliding dialog with two fixed user-scope options, all users or car owners only,
 * and highlights one of them according to the selected argument. initData builds both options
 * locally and hands them to the adapter. An item click reports the tapped entry through
 * ActionListener and then dismisses the dialog. initListener wires only the close button.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.ClubLohasIsOwnerLayoutBinding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ClubLohasCarOwnerData
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * 用户范围选择：全部用户 / 仅限车主用户
 */
class ClubLohasCarOwnerDialog(
    context: Context,
    private val actionListener: ActionListener? = null,
    private val selected: Int = 0
) : BaseSlidingUpDialog<ClubLohasIsOwnerLayoutBinding>(context) {

    /**
     * Action listener
     */
    interface ActionListener {
        /**
         * On item all
         *
         * @param all true-全部
         */
        fun onItemAll(all: Boolean)
        fun onItemClick(data: ClubLohasCarOwnerData)
    }

    /**
     * This list instance is handed to the adapter, and clicked positions are looked up in it.
     */
    private val clubLohasCarOwneList: ArrayList<ClubLohasCarOwnerData> by lazy {
        arrayListOf()
    }

    /**
     * Holds the two fixed options built in initData, which are then passed to refreshData.
     */
    private var dataList: ArrayList<ClubLohasCarOwnerData> = ArrayList()

    private val clubLohasCarOwneAdapter: ClubLohasCarOwneAdapter by lazy {
        ClubLohasCarOwneAdapter(context, clubLohasCarOwneList)
    }

    override fun initData() {
        setTitle("请选择")

        // The tapped entry is reported before dismiss, so the listener runs while the dialog is
        // still showing.
        clubLohasCarOwneAdapter.itemClick {
            actionListener?.onItemClick(clubLohasCarOwneList[it])
            dismiss()
        }

        val spaceHeight = ConvertUtils.dp2px(5f)
        val spanH = ConvertUtils.dp2px(10f)
        val spanW = ConvertUtils.dp2px(15f)
        vb.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                spanW,
                spanH,
                spaceHeight,
                spanH
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = clubLohasCarOwneAdapter
        // A selected value of 1 highlights the first option and 0 highlights the second, so the
        // default of 0 marks car owners only. Any other value highlights neither. The first option
        // carries null as its second value and the second carries 1.
        dataList.add(ClubLohasCarOwnerData("全部用户", null, selected == 1))
        dataList.add(ClubLohasCarOwnerData("仅限车主用户", 1, selected == 0))

        if (dataList.isNotEmpty()) {
            clubLohasCarOwneAdapter.refreshData(dataList)
        }
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    class ClubLohasCarOwneAdapter(
        context: Context,
        dataList: ArrayList<ClubLohasCarOwnerData>
    ) :
        BaseAdapter<ItemInfoSelectBinding, ClubLohasCarOwnerData>(
            context,
            dataList
        ) {

        override fun convert(vb: ItemInfoSelectBinding, t: ClubLohasCarOwnerData, position: Int) {
            vb.root.text = t.stateName.setEmptyToBlank()
            vb.root.isSelected = t.selected
        }
    }

    /**
     * Sets only the header title and returns the dialog for chaining.
     */
    fun setTitle(title: String): ClubLohasCarOwnerDialog {
        vb.tvTitle.text = title
        return this
    }
}
