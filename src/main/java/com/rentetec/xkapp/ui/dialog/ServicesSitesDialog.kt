/*
 * Shows a sliding-up dialog that lists service sites for the user's current city and province and
 * reports the one tapped. initData sets the title and wires item taps to the listener. It then
 * sets up the RecyclerView and requests the site list only when ldLocation has a value. When there
 * is no location, or the request returns an empty list, the list view is hidden.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getServicesSitesList
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.DialogDealerBinding
import com.rentetec.xkapp.databinding.ItemInfoBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.ServicesSitesBody
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class ServicesSitesDialog(
    context: Context,
    private val actionListener: ActionListener? = null,
    private var title: String = "",
    ) : BaseSlidingUpDialog<DialogDealerBinding>(context) {

    /**
     * This is the same ArrayList passed to the adapter at construction, and the click handler
     * looks up the tapped item in it by position.
     */
    internal val list by lazy { ArrayList<ServiceStore>() }
    private val servicesSitesAdapter by lazy { ServicesSitesAdapter(context, list) }

    override fun initData() {
        setTitle(title)
        // The callback receives the clicked position. The matching store goes to the listener, if
        // one is set, and the dialog then closes either way.
        servicesSitesAdapter.itemClick {
            actionListener?.onItemClick(list[it])
            dismiss()
        }
        // dp2px turns each dp value into pixels for the device density, so the divider spacing
        // keeps the same physical size on every screen.
        vb.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                ConvertUtils.dp2px(15f),
                ConvertUtils.dp2px(10f),
                ConvertUtils.dp2px(5f),
                ConvertUtils.dp2px(10f)
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.recyclerView.adapter = servicesSitesAdapter

        // Without a location no request is made at all.
        if (ldLocation.value != null) {
            val servicesSitesBody = ServicesSitesBody(
                ldLocation.value!!.city.setEmptyToBlank(),
                "",
                ldLocation.value!!.province.setEmptyToBlank()
            )
            getServicesSitesList(
                vb.recyclerView,
                body = servicesSitesBody
            ) {
                // An empty result hides the list but skips refreshData, so the adapter keeps
                // whatever it held before.
                vb.recyclerView.visibility = if (it.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if (it.isNotEmpty()) servicesSitesAdapter.refreshData(it)
            }
        } else {
            vb.recyclerView.visibility = View.GONE
        }

    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    /**
     * Returns the dialog so calls can be chained. initData also calls it with the constructor's
     * title.
     */
    fun setTitle(title: String): ServicesSitesDialog {
        vb.tvTitle.text = title
        return this
    }

    interface ActionListener {
        fun onItemClick(serviceStore: ServiceStore)
    }

    /**
     * 经销商信息 或售后点
     */
    class ServicesSitesAdapter(
        context: Context,
        dataList: ArrayList<ServiceStore>,
    ) : BaseAdapter<ItemInfoBinding, ServiceStore>(context, dataList) {
        /**
         * The row's root view is used directly as the text view and shows only the dealer name.
         */
        override fun convert(vb: ItemInfoBinding, t: ServiceStore, position: Int) {
            vb.root.text = t.dealerName
        }
    }

}
