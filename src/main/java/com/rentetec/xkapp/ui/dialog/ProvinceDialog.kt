/*
 * Shows a sliding-up dialog that lists provinces loaded through getProvince, highlights the one
 * whose id equals selectId and scrolls to it. Tapping a row reports that province to the
 * ActionListener and closes the dialog, while the optional select-all row reports onItemAll(true)
 * instead. The click handler indexes provinceList, the same list instance handed to the adapter
 * when it is created.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getProvince
import com.rentetec.xkapp.databinding.CarClubSelectLayoutBinding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * 选择 省份
 */
class ProvinceDialog(
    context: Context,
    private val actionListener: ActionListener? = null,
    private val showAll: Boolean = true,
    private val selectId: Int = 0
) :
    BaseSlidingUpDialog<CarClubSelectLayoutBinding>(context) {

    private val provinceList: ArrayList<Province> by lazy {
        ArrayList()
    }

    private val provinceAdapter: ProvinceAdapter by lazy {
        ProvinceAdapter(context, provinceList)
    }

    /**
     * 初始化数据
     */
    override fun initData() {

        vb.rlSelectAll.isVisible = showAll

        setTitle("切换城市", "选择省份")

        // Looks the tapped province up in provinceList by adapter position, then dismisses; with
        // no listener set the dialog still closes.
        provinceAdapter.itemClick { position ->
            actionListener?.onItemClick(provinceList[position])
            dismiss()
        }
        // The divider is given pixel values, so 5, 10 and 15 dp are converted first.
        val space5 = ConvertUtils.dp2px(5f)
        val space10 = ConvertUtils.dp2px(10f)
        val space15 = ConvertUtils.dp2px(15f)

        vb.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                space15,
                space10,
                space5,
                space10
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = provinceAdapter


        vb.recyclerView.getProvince { dataList ->
            vb.recyclerView.isVisible = dataList.isNotEmpty()
            if (dataList.isNotEmpty()) {
                // Stays 0 when no province matches selectId, so the list then scrolls to the top.
                var pos = 0
                for ((index, province) in dataList.withIndex()) {
                    if (selectId == province.provinceId) {
                        province.selected = true
                        pos = index
                        // Stops at the first match, so at most one province is marked selected.
                        break
                    }
                }
                provinceAdapter.refreshData(dataList)
                vb.recyclerView.scrollToPosition(pos)
            }
        }
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }

        vb.rlSelectAll.onExecClick {
            actionListener?.onItemAll(true)
            dismiss()
        }
    }


    /**
     * Returns the dialog so calls can be chained; initData uses it to set the default titles.
     */
    fun setTitle(title: String, select: String): ProvinceDialog {
        vb.tvTitle.text = title
        vb.rlSelectInfo.text = select
        return this
    }


    class ProvinceAdapter(context: Context, dataList: ArrayList<Province>) :
        BaseAdapter<ItemInfoSelectBinding, Province>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: Province, position: Int) {
            vb.root.text = t.provinceName
            vb.root.isSelected = t.selected
        }
    }


    interface ActionListener {
        fun onItemClick(item: Province)
        fun onItemAll(all: Boolean)
    }
}
