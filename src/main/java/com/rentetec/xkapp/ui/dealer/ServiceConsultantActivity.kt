/*
 * Lists the service consultants of one dealer and lets the user open the dialer for a consultant's
 * phone. The dealer code put into the intent by startActivity is wrapped in a DealerCodeBody and
 * sent to vm.getServiceConsultantData from initData. The result comes back through
 * serviceConsultantData, observed in initVM, and its staff entries are pushed into the adapter,
 * which was built on this activity's list. A null result or an empty staff list hides the list,
 * and only errors with apiIndex 1 are shown as a toast.
 */
package com.rentetec.xkapp.ui.dealer

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityServiceConsultantBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ConsultingRelatedStaffEntities
import com.rentetec.xkapp.model.body.DealerCodeBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dealer.adapter.ServiceConsultantAdapter
import com.rentetec.xkapp.ui.dealer.viewmodel.ServiceConsultantViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar

class ServiceConsultantActivity :
    BaseActivity<ServiceConsultantViewModel, ActivityServiceConsultantBinding>() {

    companion object {
        const val EXTRA_DEALER_CODE = "extra_dealer_code"

        @JvmStatic
        fun startActivity(activity: Activity, dealerCode: String) {
            val intent = Intent(activity, ServiceConsultantActivity::class.java)
            intent.putExtra(EXTRA_DEALER_CODE, dealerCode)
            activity.startActivity(intent)
        }
    }

    private val dealerCode: String by lazy {
        // The extension yields a non-null String, so a missing extra still gives the request body
        // a value.
        intent.getStringExtra(EXTRA_DEALER_CODE).setEmptyToBlank()
    }

    /**
     * Handed to the adapter when it is built, so both start from the same list instance.
     */
    private val list: ArrayList<ConsultingRelatedStaffEntities> by lazy {
        arrayListOf()
    }
    private val adapter: ServiceConsultantAdapter by lazy {
        ServiceConsultantAdapter(mContext, list, object : ServiceConsultantAdapter.ActionListener {
            override fun onCallPhone(phone: String) {
                // PhoneUtils.dial opens the dialer with the number filled in; it does not place
                // the call.
                PhoneUtils.dial(phone)
            }
        })
    }

    override fun getViewBinding(): ActivityServiceConsultantBinding {
        return ActivityServiceConsultantBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        vm.serviceConsultantData.observe(this) {
            // The null-or-empty check here is what makes the !! below hold.
            if (it != null && !it.staffEntities.isNullOrEmpty()) {
                vb.recyclerView.visibility = View.VISIBLE
                adapter.refreshData(it.staffEntities!!)
            } else {
                // The adapter is not refreshed here, so any earlier rows stay in it while the list
                // is hidden.
                vb.recyclerView.visibility = View.GONE
            }
        }

    }

    override fun initData() = with(vb) {
        includeNavBar.tvTitle.setText("服务顾问列表")

        // Converted for the screen density, so 15dp at a density of 2.0 gives 30px.
        val itemHorizontalSpace = ConvertUtils.dp2px(15f)
        val itemBottomSpace = ConvertUtils.dp2px(10f)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The horizontal spacing goes in the first and third positions, zero in the second and the
        // bottom spacing last.
        recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                itemHorizontalSpace,
                0,
                itemHorizontalSpace,
                itemBottomSpace
            )
        )
        recyclerView.adapter = adapter

        // The request is sent once, when data is initialised.
        vm.getServiceConsultantData(DealerCodeBody(dealerCode = dealerCode))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Errors with any other apiIndex produce no message.
        when (errorResult.apiIndex) {
            1 -> {
                ToastUtils.showShort(errorResult.errorMsg)
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

}
