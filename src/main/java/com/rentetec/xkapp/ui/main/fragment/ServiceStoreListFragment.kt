/*
 * Shows a list of service stores and handles taps on each row. The list comes from the
 * activity-scoped NearbyViewModel's resultData, which this fragment observes. Each store is given
 * its distance from the current location in ldLocation, stamped with dataType, sorted nearest
 * first and passed to the adapter. Row actions can open a QR-code dialog, dial a number, open a
 * navigation dialog or look up a customer by phone, and that lookup's result comes back through
 * vm.selectCustomerInfoData. In selection mode, tapping a row hands the store back to the calling
 * activity instead of opening a detail page.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.RecyclerViewBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.dealer.ServiceConsultantActivity
import com.rentetec.xkapp.ui.dialog.NaviDialog
import com.rentetec.xkapp.ui.main.adapter.ServiceStoreListAdapter
import com.rentetec.xkapp.ui.main.viewmodel.NearbyViewModel
import com.rentetec.xkapp.ui.main.viewmodel.ServiceStoreListModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.QRCodeDialogUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import java.io.Serializable

class ServiceStoreListFragment : BaseFragment<ServiceStoreListModel, RecyclerViewBinding>() {
    /**
     * Both flags are read from the arguments that newInstance sets. If the fragment is created any
     * other way, arguments is null and the cast throws on first access.
     */
    private val dataType by lazy { arguments?.get(ARG_DATA_TYPE) as Int }
    private val selectItem by lazy { arguments?.get(ARG_SELECT_ITEM) as Boolean }
    /**
     * Scoped to the host activity, so the activity and any sibling fragments share this instance.
     * It is null only when no activity is attached.
     */
    private val parentViewModel by lazy {
        activity?.let { ViewModelProvider(it).get(NearbyViewModel::class.java) }
    }
    /**
     * The position-based handlers below index into this same list object that the adapter was
     * built with.
     */
    private val list by lazy { arrayListOf<ServiceStore>() }
    private val adapter by lazy {
        ServiceStoreListAdapter(mContext as Activity, list, selectItem, object : ServiceStoreListAdapter.ActionListener {
            override fun onWechatNameCardClick(name: String, qrCodeImage: String) {
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(qrCodeImage)) {
                    QRCodeDialogUtils.showQRCode(mContext, name, qrCodeImage, dataType)
                }
            }

            override fun onDialClick(phone: String) {
                if (!TextUtils.isEmpty(phone)) {
                    PhoneUtils.dial(phone)
                }
            }

            override fun onAddressClick(position: Int) {
                // The navigation dialog opens only when both coordinate strings are non-empty. The
                // address goes through setEmptyToBlank before it is shown.
                val item = list[position]
                if (!TextUtils.isEmpty(item.lat) && !TextUtils.isEmpty(item.lng)) {
                    val mNaviDialog = NaviDialog(
                        mContext,
                        item.dealerAddress.setEmptyToBlank(),
                        item.lat.toDouble(),
                        item.lng.toDouble()
                    )
                    mNaviDialog.show()
                }
            }

            override fun onSkip(phone: String) {
                if (!TextUtils.isEmpty(phone)) {
                    // The lookup's answer arrives asynchronously in the selectCustomerInfoData
                    // observer in initVM, which decides which profile screen to open.
                    vm.getSelectCustomerInfo(
                        SelectCustomerInfoBody(phone),
                        LoadingConfig(true)
                    )
                } else {
                    ToastUtils.showShort("当前用户未注册")
                }
            }

            override fun onSkipServiceConsultant(dealerCode: String) {
                ServiceConsultantActivity.startActivity(mContext as Activity, dealerCode)
            }

        }).apply {
            // In selection mode, the tapped store goes back to the caller as a Serializable under
            // EXTRA_ITEM with RESULT_OK, and the host activity finishes. Otherwise the store is
            // serialized to JSON for the Flutter page, except when dataType is 2, where a tap does
            // nothing.
            itemClick {
                val item = list[it]
                if (selectItem) {
                    val intent = Intent()
                    intent.putExtra(EXTRA_ITEM, item as Serializable)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                } else {
                    if (dataType != 2) {
                        FlutterActivity.startActivity(mContext, "/DianMessgae", GsonUtils.toJson(item))
                    }
                }
            }
        }
    }

    override fun initData() {
        vb.recyclerView.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(10f), true))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initVM() {
        parentViewModel?.resultData?.observe(this) { result ->
            if (result == null || result.isEmpty()) {
                vb.recyclerView.visibility = View.GONE
                return@observe
            }
            // The whole update depends on a known location. While ldLocation has no value, the
            // list keeps its previous contents and visibility.
            ldLocation.value?.let {
                val mCenter = LatLng(it.latitude, it.longitude)
                for (item in result) {
                    // Coordinates pass through setEmptyToZero before conversion, so a store with
                    // empty coordinates is measured against the point (0, 0).
                    item.dist = DistanceUtil.getDistance(
                        mCenter, LatLng(
                            item.lat.setEmptyToZero().toDouble(),
                            item.lng.setEmptyToZero().toDouble()
                        )
                    )
                    // This writes into the objects held by the shared ViewModel's list, so other
                    // observers of resultData see the same dist and dataType values.
                    item.dataType = dataType
                }
                // Sorts in place by ascending distance. For example, distances 1200, 300 and 800
                // become 300, 800, 1200.
                if (result.size > 1) {
                    result.sortBy { item ->
                        item.dist
                    }
                }
                adapter.refreshData(result)
                vb.recyclerView.visibility =
                    if (result.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        vm.selectCustomerInfoData.observe(this) { result: SelectCustomerInfo? ->
            if (result != null) {
                // A response with a null or empty id is ignored silently. Only a null response
                // shows a toast.
                if (result.id.isNullOrEmpty()) {
                    return@observe
                }
                result.id?.run {
                    // The id string is parsed to Int and compared with the logged-in user's ID. A
                    // match opens the user's own profile, and any other id opens the other-user
                    // profile for that id.
                    if (this.toInt() == AppKV.instance.getUserID()) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, this.toInt())
                    }
                }
            } else {
                ToastUtils.showShort("未找到当前用户个人资料")
            }
        }
    }

    override fun initListener() {
    }

    override fun lazyLoadData() {

    }

    companion object {
        const val EXTRA_ITEM = "extra_item"
        private const val ARG_DATA_TYPE = "arg_data_type"
        private const val ARG_SELECT_ITEM = "arg_select_item"
        /**
         * selectItem defaults to false, which gives browse mode where a tap opens the Flutter
         * detail page.
         */
        fun newInstance(dataType: Int, selectItem: Boolean = false): ServiceStoreListFragment {
            val fragment = ServiceStoreListFragment()
            val args = Bundle()
            args.putInt(ARG_DATA_TYPE, dataType)
            args.putBoolean(ARG_SELECT_ITEM, selectItem)
            fragment.arguments = args
            return fragment
        }
    }
}
