/*
 * Lets the user pick a vehicle series from a two-column grid and hands it back to the calling
 * activity. initData sets up the grid and requests series with the shared FactoryBody. initVM
 * observes vm.vehicleSeriesData and passes each emission to the adapter. The radio group changes
 * body.factory in place between 2 and 1 and requests again. A tap on an item returns list[it]
 * under EXTRA_SELECTED_ITEM with RESULT_OK and closes the screen.
 */
package com.rentetec.xkapp.ui.calculator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityVehicleSeriesBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.FactoryBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.calculator.adapter.VehicleSeriesListAdapter
import com.rentetec.xkapp.ui.calculator.viewmodel.VehicleSeriesViewModel
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.gyf.immersionbar.ImmersionBar

class VehicleSeriesActivity : BaseActivity<VehicleSeriesViewModel, ActivityVehicleSeriesBinding>() {

    /**
     * Shared request state: starts at factory 2, the same value the rbFengguang branch sets, and
     * is mutated in place before each refetch rather than replaced.
     */
    private val body: FactoryBody by lazy { FactoryBody(2) }
    val list: ArrayList<VehicleSeries> by lazy { ArrayList() }
    /**
     * Lazy, so the click handler is attached once, when initData first assigns the adapter to the
     * grid.
     */
    val adapter: VehicleSeriesListAdapter by lazy {
        VehicleSeriesListAdapter(mContext, list).apply {
            // Return the tapped series to the caller
            itemClick {
                val resultIntent = Intent()
                // it is the tapped position, used as an index into list.
                resultIntent.putExtra(EXTRA_SELECTED_ITEM, list[it])
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    companion object {

        const val EXTRA_SELECTED_ITEM = "extra_selected_item"

        @JvmStatic
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, VehicleSeriesActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }


    override fun getViewBinding(): ActivityVehicleSeriesBinding =
        ActivityVehicleSeriesBinding.inflate(layoutInflater)


    override fun initVM() {

        vm.vehicleSeriesData.observe(this) {
            // A null or empty emission hides the grid, but refreshData still receives it.
            vb.includeRecyclerView.recyclerView.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            adapter.refreshData(it)
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "选择车系"
        // Span count 2 matches the GridLayoutManager below; the 10dp spacing is converted to
        // pixels first.
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            GridItemDecoration(2, ConvertUtils.dp2px(10f), true)
        )
        vb.includeRecyclerView.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        vb.includeRecyclerView.recyclerView.adapter = adapter
        // First load uses factory 2, since body has not been changed yet.
        vm.getVehicleSeries(body)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
        // Each branch bolds the checked button, sets the other back to normal, sets factory (2 for
        // rbFengguang, 1 for rbXiaokang) and refetches; any other id is ignored.
        vb.rgType.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId) {
                vb.rbFengguang.id -> {
                    vb.rbFengguang.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    vb.rbXiaokang.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    body.factory = 2
                    vm.getVehicleSeries(body)
                }
                vb.rbXiaokang.id -> {
                    vb.rbFengguang.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    vb.rbXiaokang.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    body.factory = 1
                    vm.getVehicleSeries(body)

                }
            }
        }
    }

    /**
     * A failed request hides the grid, while the adapter keeps whatever data it already had.
     */
    override fun errorResult(errorResult: ErrorResult) {
        vb.includeRecyclerView.recyclerView.visibility = View.GONE
    }

    /**
     * Dark status-bar icons over a transparent bar; the nav bar's stub view is handed to
     * ImmersionBar as the status bar view.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2F)
            .transparentStatusBar()
            .init()
    }


}
