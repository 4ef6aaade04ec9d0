/*
 * Shows one of three reservation lists in a RecyclerView, chosen by an int type stored in the
 * fragment arguments. The type decides which view-model request runs when data loads. Observers on
 * the view-model's three LiveData sources append each result to a shared adapter and show or hide
 * the list.
 */
package com.rentetec.xkapp.ui.reservation.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.RecyclerViewBinding
import com.rentetec.xkapp.model.constant.ReservationType
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.reservation.adapter.ReservationListAdapter
import com.rentetec.xkapp.ui.reservation.viewmodel.ReservationViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration

/**
 * 预约
 */
class ReservationFragment : BaseFragment<ReservationViewModel, RecyclerViewBinding>() {

    companion object {

        private const val ARG_TYPE = "arg_type"

        /**
         *
         * @param type 类型 1->维保 2->置换 3->试驾
         */
        fun getInstance(type: Int): ReservationFragment {
            // The type travels in the arguments bundle so that the lazy type property can read it
            // back, which makes this factory the way to create the fragment.
            val bundle = Bundle()
            bundle.putInt(ARG_TYPE, type)
            val fragment = ReservationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Backing list handed to the adapter below. The adapter is built on first access, and that
     * requires mContext to be an Activity.
     */
    val list by lazy { arrayListOf<Any>() }
    val adapter by lazy { ReservationListAdapter(mContext as Activity, list) }

    /**
     * Read once on first use and then cached. With 1, 2 or 3 from getInstance, it selects the
     * request in lazyLoadData.
     */
    private val type by lazy { arguments?.get(ARG_TYPE) as Int }

    override fun initListener() {
    }

    override fun lazyLoadData() {
        // Only the matching request is started. A type outside the three ReservationType constants
        // loads nothing and leaves the list empty.
        when (type) {
            ReservationType.TYPE_MAINTENANCE -> vm.getMaintenanceData()
            ReservationType.TYPE_REPLACEMENT -> vm.getReplacementData()
            ReservationType.TYPE_TEST_DRIVE -> vm.getTestDriveData()
        }
    }


    override fun initData() {
        vb.recyclerView.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f), true))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initVM() {
        // All three sources are observed whatever the type. Each emission is appended with addData
        // rather than replacing rows, so two emissions of two items show four rows. Visibility
        // follows only the latest emission, so a null or empty one hides the list.
        vm.maintenanceData.observe(this) {
            adapter.addData(it)
            vb.recyclerView.visibility = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        vm.replacementData.observe(this) {
            adapter.addData(it)
            vb.recyclerView.visibility = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        vm.testDriveData.observe(this) {
            adapter.addData(it)
            vb.recyclerView.visibility = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

}
