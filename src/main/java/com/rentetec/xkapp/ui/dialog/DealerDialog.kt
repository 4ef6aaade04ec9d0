/*
 * Shows a sliding-up list of service stores for a province and city and reports the one the user
 * taps. initData sets the title, wires the click handler, sets up the RecyclerView, then requests
 * stores through getDealer, whose callback fills the adapter. A tap passes the chosen store to the
 * optional ActionListener and closes the dialog; the close button only closes it.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getDealer
import com.rentetec.xkapp.databinding.DialogDealerBinding
import com.rentetec.xkapp.databinding.ItemInfoBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * 服务商，底部弹窗式
 *
 */
class DealerDialog(
    context: Context,
    private val actionListener: ActionListener? = null,
    private var title: String = "切换服务商",
    private var province: String = "",
    private var city: String = ""
) : BaseSlidingUpDialog<DialogDealerBinding>(context) {

    /**
     * Handed to the adapter when it is created; the click handler looks up tapped items in this
     * list by position.
     */
    private val dealerList: ArrayList<ServiceStore> by lazy { ArrayList() }
    private val dealerAdapter: DealerAdapter by lazy {
        DealerAdapter(context, dealerList)
    }

    override fun initData() {
        vb.tvTitle.text = title
        // The lambda receives the tapped position, so dealerList must hold the same items, in the
        // same order, as the adapter shows.
        dealerAdapter.itemClick {
            actionListener?.onItemClick(dealerList[it])
            dismiss()
        }
        val decoration = LinearItemDecorationVerticalDIY(
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(10f),
            ConvertUtils.dp2px(5f),
            ConvertUtils.dp2px(10f)
        )
        vb.recyclerView.addItemDecoration(decoration)
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = dealerAdapter

        getDealer(vb.recyclerView, province.setEmptyToBlank(), city.setEmptyToBlank()) {
            // An empty result hides the list and leaves the adapter untouched.
            vb.recyclerView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                dealerAdapter.refreshData(it)
            }
        }
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }

    }

    /**
     * Writes straight to the title view and returns the dialog so calls can be chained.
     */
    fun setTitle(title: String): DealerDialog {
        vb.tvTitle.text = title
        return this
    }

    interface ActionListener {
        fun onItemClick(item: ServiceStore)
    }

    class DealerAdapter(context: Context, dataList: ArrayList<ServiceStore>) :
        BaseAdapter<ItemInfoBinding, ServiceStore>(context, dataList) {
        override fun convert(vb: ItemInfoBinding, t: ServiceStore, position: Int) {
            vb.root.text = t.dealerName
        }
    }

}
