/*
 * Shows the user's car clubs in a horizontal two-row grid and a ranking list, with car-model and
 * area filters held in CarClubViewModel. When either filter's LiveData emits, the matching label
 * is updated, mode is reset to 1, refresh() runs, and showConfirm is called with reload() as its
 * action. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy. Club create/edit, join, quit and lord-transfer events arrive on the main thread and
 * go to onClubChanged or transferLord.
 */
package com.rentetec.xkapp.ui.mine.carclub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.core.app.ui.activity.BaseActivity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.base.ActivityLauncher
import com.rentetec.xkapp.base.BusEvent
import com.rentetec.xkapp.common.ActivityFactoryProvider
import com.rentetec.xkapp.common.ActivityStoreProvider
import com.rentetec.xkapp.common.ViewModelLazy
import com.rentetec.xkapp.databinding.CarClubBinding
import com.rentetec.xkapp.ui.common.dialog.address.AddressPickerDialog
import com.rentetec.xkapp.ui.common.dialog.list.ListPicker
import com.rentetec.xkapp.ui.mine.carclub.mine.MyCarClubAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarClubActivity : BaseActivity<CarClubBinding>(R.layout.activity_car_club) {

    val viewModel by ViewModelLazy(CarClubViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))

    val mineAdapter by lazy { MyCarClubAdapter() }

    val rankingAdapter by lazy { RankingAdapter() }

    val listSelector by lazy { AddressPickerDialog.create() }

    val listPicker by lazy { ListPicker.create() }

    var mode = 1

    fun initViews() {
        binding?.run {
            refreshLayout.setEnableRefresh(false)
            // A span count of 2 with HORIZONTAL orientation fills two rows that scroll sideways,
            // so five clubs take three columns.
            myCarClubRecyclerView.layoutManager = GridLayoutManager(this@CarClubActivity, 2, RecyclerView.HORIZONTAL, false)
            myCarClubRecyclerView.adapter = mineAdapter
            rankingRecyclerView.layoutManager = LinearLayoutManager(this@CarClubActivity)
            rankingRecyclerView.adapter = rankingAdapter

            // Each emission replaces the adapter's items with the view model's current list.
            viewModel.mineLiveData.observe(this@CarClubActivity) {
                mineAdapter.setItems(it)
            }
            viewModel.carLiveData.observe(this@CarClubActivity) {
                binding?.run {
                    // Either filter change puts mode back to 1 before refresh() and the confirm
                    // step run.
                    mode = 1
                    // A null car falls back to the default model label, so clearing the filter
                    // restores the placeholder text.
                    ttvModel.text = it?.name ?: "车型"
                    refresh()
                    showConfirm(this@CarClubActivity) { reload() }
                }
            }
            viewModel.areaLiveData.observe(this@CarClubActivity) {
                binding?.run {
                    mode = 1
                    ttvArea.text = it?.provinceName ?: "地区"
                    refresh()
                    showConfirm(this@CarClubActivity) { reload() }
                }
            }
        }
    }

    /**
     * Views, adapters and observers are wired in initViews before the first refresh() and before
     * observeResult hooks reload().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this registration onEventBus receives nothing, and it must be paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        immersive()
        initViews()
        initHeader(this)
        refresh()
        observeResult(this) { reload() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 全局总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: BusEvent) {
        // Three tags share onClubChanged, and any tag not listed is ignored.
        when (event.tag) {
            "EVENT_BUS_TAG_CREATE_EDIT",
            "EVENT_TAG_JOIN_CLUB",
            "EVENT_TAG_QUIT_CLUB" -> onClubChanged(this)
            "EVENT_TAG_TRANSFER_LORD" -> transferLord(this)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CarClubActivity::class.java)
            ActivityLauncher.launch(context, intent)
        }
    }
}
