/*
 * Lists the service stores posted to the host activity's DealerViewModel, nearest first relative
 * to the last known location. Row actions show a WeChat QR card, dial a number, open navigation,
 * or open the store's service consultants. In select mode, tapping a row returns that store to the
 * calling activity as a result and finishes it. initData attaches the adapter to the RecyclerView,
 * and initVM observes resultData, filling in distance and dataType before handing the stores to
 * the adapter.
 */
package com.rentetec.xkapp.ui.dealer.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PhoneUtils
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.RecyclerViewBinding
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dealer.ServiceConsultantActivity
import com.rentetec.xkapp.ui.dealer.viewmodel.DealerViewModel
import com.rentetec.xkapp.ui.dialog.NaviDialog
import com.rentetec.xkapp.ui.main.adapter.ServiceStoreListAdapter
import com.rentetec.xkapp.utils.QRCodeDialogUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import java.io.Serializable

class DealerListFragment : BaseFragment<BaseViewModel, RecyclerViewBinding>() {
    internal val selectItem by lazy {
        // Read once, from the Bundle that newInstance writes.
        arguments?.get(ARG_SELECT_ITEM) as Boolean
    }

    /**
     * Scoped to the host activity rather than this fragment, so the list observes the activity's
     * DealerViewModel instance; this is null while the fragment has no activity.
     */
    private val parentViewModel by lazy {
        activity?.run {
            ViewModelProvider(this).get(DealerViewModel::class.java)
        }
    }
    /**
     * Backing list shared with the adapter; onAddressClick and itemClick index into it by adapter
     * position.
     */
    internal val list by lazy { ArrayList<ServiceStore>() }
    private val adapter by lazy {
        ServiceStoreListAdapter(mContext as Activity, list, selectItem,
            object : ServiceStoreListAdapter.ActionListener {
                override fun onWechatNameCardClick(name: String, qrCodeImage: String) {
                    // The QR dialog opens only when both the name and the image are present.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(qrCodeImage))
                        QRCodeDialogUtils.showQRCode(
                            mContext as Context,
                            name,
                            qrCodeImage,
                            1
                        )
                }

                override fun onDialClick(phone: String) {
                    if (!TextUtils.isEmpty(phone)) PhoneUtils.dial(phone)
                }

                override fun onAddressClick(position: Int) {
                    list[position].apply {
                        // Navigation opens only when both coordinates are non-empty strings.
                        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng))
                            NaviDialog(
                                mContext as Context,
                                dealerAddress,
                                lat.toDouble(),
                                lng.toDouble()
                            ).show()
                    }
                }

                override fun onSkipServiceConsultant(dealerCode: String) {
                    ServiceConsultantActivity.startActivity(mContext as Activity, dealerCode)
                }

                override fun onSkip(salePhone: String) {

                }
            }).apply {
            // Outside select mode row taps do nothing here; in select mode the store is serialized
            // under EXTRA_ITEM as the RESULT_OK data.
            itemClick {
                if (selectItem) {
                    activity?.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(EXTRA_ITEM, list[it] as Serializable)
                    )
                    activity?.finish()
                }
            }
        }
    }

    override fun initData() {
        vb.recyclerView.addItemDecoration(
            LinearItemDecoration(
                ConvertUtils.dp2px(
                    10F
                ), true
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initVM() {
        // The fragment is the lifecycle owner, so updates arrive only while it is started.
        parentViewModel?.resultData?.observe(this) {
            // A null or empty emission hides the list.
            if (it.isNullOrEmpty()) vb.recyclerView.visibility = View.GONE else {
                // Without a known location the whole block is skipped, so nothing is added and
                // visibility is left unchanged.
                ldLocation.value?.also { ld ->
                    // distance from the current location; list entries use data type 1
                    it.forEach { serviceStore ->
                        serviceStore.dist = DistanceUtil.getDistance(
                            LatLng(ld.latitude, ld.longitude), LatLng(
                                serviceStore.lat.setEmptyToZero().toDouble(),
                                serviceStore.lng.setEmptyToZero().toDouble()
                            )
                        )
                        serviceStore.dataType = 1
                    }
                    // Sorts the emitted list in place by ascending distance; for example,
                    // distances 1200 and 300 end up ordered 300, then 1200.
                    if (it.size > 1) it.sortBy { bean -> bean.dist }
                    adapter.addData(it)
                    // Makes the list visible again after an earlier empty emission hid it.
                    vb.recyclerView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun initListener() {

    }

    override fun lazyLoadData() {

    }

    companion object {
        private const val ARG_SELECT_ITEM = "arg_select_item"
        const val EXTRA_ITEM = "extra_item"

        /**
         * Defaults to plain browsing; passing true makes a row tap return that store.
         */
        fun newInstance(selectItem: Boolean = false): DealerListFragment =
            DealerListFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_SELECT_ITEM, selectItem) }
            }
    }


}
