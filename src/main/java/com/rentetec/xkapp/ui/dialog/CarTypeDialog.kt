/*
 * Shows a bottom sliding dialog that lists car series fetched through getNonMallCar, with an
 * optional row that stands for all series. When the request returns, the entry whose carSeriesId
 * equals selectId is marked selected and scrolled into view. Tapping an entry or the all row
 * reports the choice through ActionListener and then dismisses the dialog. initData wires the
 * adapter, the list spacing and the request, while initListener wires the close and all buttons.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getNonMallCar
import com.rentetec.xkapp.databinding.CarClubSelectLayoutBinding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.response.NonMallCarResponse
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * 非商城-车型列表
 */
class CarTypeDialog(
    context: Context,
    private val actionListener: ActionListener? = null,
    private val showAll: Boolean = true,
    private val selectId: String = "0"
) : BaseSlidingUpDialog<CarClubSelectLayoutBinding>(context) {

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
        fun onItemClick(data: NonMallCarResponse)
    }

    /**
     * This is the same list instance handed to the adapter, so a clicked position is looked up
     * here.
     */
    private val carTypeList: ArrayList<NonMallCarResponse> by lazy {
        arrayListOf()
    }

    private val carTypeAdapter: CarTypeAdapter by lazy {
        CarTypeAdapter(context, carTypeList)
    }

    override fun initData() {
        vb.rlSelectAll.isVisible = showAll
        setTitle("切换车型","选择车型")

        // The clicked entry is reported before dismiss, so the listener receives it while the
        // dialog is still showing.
        carTypeAdapter.itemClick {
            actionListener?.onItemClick(carTypeList[it])
            dismiss()
        }

        // The spacings are converted from dp to pixels before being handed to the decoration.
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
        vb.recyclerView.adapter = carTypeAdapter

        vb.recyclerView.getNonMallCar {
            // An empty result hides the list and leaves the adapter untouched.
            vb.recyclerView.isVisible = it.isNotEmpty()
            if (it.isNotEmpty()) {
                // Only the first entry whose carSeriesId equals selectId is marked, because the
                // loop breaks on it. If no entry matches, nothing is marked and the list scrolls
                // to position 0.
                var selectP = 0
                for (i in it.indices) {
                    if (selectId == it[i].carSeriesId) {
                        it[i].selected = true
                        selectP = i
                        break
                    }
                }
                carTypeAdapter.refreshData(it)
                vb.recyclerView.scrollToPosition(selectP)
            }

        }
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
        // Reports the all choice with true, then closes.
        vb.rlSelectAll.onExecClick {
            actionListener?.onItemAll(true)
            dismiss()
        }
    }

    class CarTypeAdapter(context: Context, dataList: ArrayList<NonMallCarResponse>) :
        BaseAdapter<ItemInfoSelectBinding, NonMallCarResponse>(
            context,
            dataList
        ) {

        override fun convert(vb: ItemInfoSelectBinding, t: NonMallCarResponse, position: Int) {
            vb.root.text = t.seriesName
            vb.root.isSelected = t.selected
        }
    }

    /**
     * Sets both the header title and the subtitle text, and returns the dialog so calls can be
     * chained.
     */
    fun setTitle(title: String, select: String): CarTypeDialog {
        vb.tvTitle.text = title
        vb.rlSelectInfo.text = select
        return this
    }
}
