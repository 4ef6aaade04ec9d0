/*
 * Shows a dealer, either picked automatically or chosen by the user, together with that dealer's
 * service advisers. When LocationService reports a new code or serviceId, loadServiceAdvisers
 * fetches nearby dealers, pairs each one with its distance from the user, sorts them and stores
 * them in viewModel.providers. The providers observer puts an initial dealer into
 * selectedProvider. The selectedProvider observer then fills the dealer card and calls loadDealer
 * to fill the adviser list. The picker dialog lets the user replace selectedProvider with another
 * entry from the same provider list.
 */
package com.rentetec.xkapp.ui.mine.adviser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.activity.BaseActivity
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.ActivityLauncher
import com.rentetec.xkapp.common.FragmentDialogLauncher
import com.rentetec.xkapp.common.map.location.LocationService
import com.rentetec.xkapp.common.net.dealer.ServiceAdviserRepository
import com.rentetec.xkapp.config.http.bean.ProviderWrapperModel
import com.rentetec.xkapp.databinding.ActivityAdviserBinding
import com.rentetec.xkapp.ui.ChannelEvent
import com.rentetec.xkapp.utils.StatusBarUtils
import com.rentetec.xkapp.utils.bind
import com.rentetec.xkapp.utils.hide
import com.rentetec.xkapp.utils.show

class AdviserActivity : BaseActivity<ActivityAdviserBinding>(R.layout.activity_adviser), Observer<ChannelEvent> {

    companion object {
        fun start(context: Context, carId: Int, code: String?, serviceId: String?) {
            val intent = Intent(context, AdviserActivity::class.java).apply {
                if (code != null) putExtra("INTENT_KEY_CODE", code)
                if (serviceId != null) putExtra("INTENT_KEY_SERVICE_ID", serviceId)
                putExtra("INTENT_KEY_CAR_ID", carId)
            }
            ActivityLauncher.launch(context, intent)
        }
    }

    val viewModel by viewModels<AdviserViewModel>()

    val pickerDialog by lazy {
        PickerDialog()
    }

    val adapter by lazy {
        AdviserAdapter(AdviserHelper.createItems(this))
    }

    /**
     * These hold the last code and serviceId seen from LocationService. Both start empty, so the
     * first event with a non-empty code or serviceId triggers a load.
     */
    private var selectedCode: String = ""

    private var selectedServiceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setDarkStatusBar(this, false)

        LocationService.get().observe(this, this)
        initData()
        LocationService.bind(this)

        binding?.let { b ->
            b.recyclerview.adapter = adapter
            b.recyclerview.layoutManager = LinearLayoutManager(b.recyclerview.context)

            // The picker opens only after providers have loaded. It copies the current list, and
            // the user's choice is written to selectedProvider, which refreshes both the card and
            // the adviser list.
            b.tvChoose.bind {
                val items = viewModel.providers.value
                if (items != null) {
                    pickerDialog.Items.clear()
                    pickerDialog.Items.addAll(items)
                    pickerDialog.setOnProviderSelected {
                        viewModel.selectedProvider.value = it
                    }
                    FragmentDialogLauncher.show(supportFragmentManager, pickerDialog)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        LocationService.get().removeObserver(this)
    }

    override fun onChanged(value: ChannelEvent?) {
        // Dealers are reloaded only when code or serviceId differs from the last values seen.
        // Events that change only the coordinates do not trigger a new fetch.
        if (value != null && (value.code != selectedCode || value.serviceId != selectedServiceId)) {
            selectedCode = value.code
            selectedServiceId = value.serviceId
            loadServiceAdvisers()
        }
    }

    fun initData() {
        viewModel.providers.observe(this@AdviserActivity) {
            var provider: ProviderWrapperModel? = null
            if (it != null) {
                // When AdviserHelper supplies a dealer code, the matching provider is selected, or
                // null if no provider matches. Otherwise the first entry is chosen, which is the
                // nearest after sorting. A null or empty list clears the selection and hides the
                // card.
                if (!AdviserHelper.getDealerCode(this).isNullOrEmpty()) {
                    provider = it.firstOrNull { it.model.code == AdviserHelper.getDealerCode(this) }
                } else {
                    if (it.isNotEmpty())
                        provider = it[0]
                }
            }
            viewModel.selectedProvider.value = provider
        }

        viewModel.selectedProvider.observe(this) {
            if (it != null) {
                binding?.let { a ->
                    val mm = it.model
                    loadDealer(mm.code, mm.name)

                    a.layoutDealer.show()
                    a.tvName.text = mm.name
                    a.tvAddress.text = mm.addr
                    a.tvPhone.text = mm.mobile
                    val my = LocationService.get().value
                    // A missing location, or empty lat or lon strings, fall back to 0.0, so a
                    // distance is still computed.
                    val me = LatLng(my?.latitude ?: 0.0, my?.longitude ?: 0.0)
                    val other = LatLng(
                        if (mm.lat.isEmpty()) 0.0 else mm.lat.toDouble(),
                        if (mm.lon.isEmpty()) 0.0 else mm.lon.toDouble()
                    )
                    // DistanceUtil returns metres, and dividing by 1000 gives kilometres to two
                    // decimals. For example, 2345.6 m becomes "2.35 km".
                    val distance = String.format("%.2f", DistanceUtil.getDistance(me, other) / 1000F)
                    val text = "$distance km"
                    a.tvDistance.text = text
                    a.tvCall.bind {
                        if (mm.mobile.isNotEmpty()) {
                            ActivityLauncher.dial(a.tvCall.context, mm.mobile)
                        }
                    }
                }
            } else {
                binding?.layoutDealer?.hide()
            }
        }
    }

    fun loadDealer(dealer: String, name: String) {
        // Each returned adviser is given the dealer's name and code before it replaces the adapter
        // items. A failed call or a null result leaves the list unchanged.
        ServiceAdviserRepository.loadServiceAdvisers(lifecycleScope, dealer) { success, items ->
            if (success) {
                if (items != null) {
                    for (model in items) {
                        model.companyName = name
                        model.code = dealer
                    }
                    adapter.setItems(items)
                }
            }
        }
    }

    fun loadServiceAdvisers() {
        val event = LocationService.get().value
        if (event != null) {
            // Nothing is fetched until LocationService holds an event. The loading indicator is
            // hidden in the callback whatever the outcome.
            showLoading()
            ServiceAdviserRepository.loadNearbyDealers(lifecycleScope, event.code, event.serviceId) { success, msg, list ->
                hideLoading()
                if (success) {
                    if (list != null) {
                        val result = ArrayList<ProviderWrapperModel>()
                        val me = LatLng(event.latitude, event.longitude)
                        for (model in list) {
                            val other = LatLng(
                                if (model.lat.isEmpty()) 0.0 else model.lat.toDouble(),
                                if (model.lon.isEmpty()) 0.0 else model.lon.toDouble()
                            )
                            // Each wrapper keeps its distance in metres so the list can be sorted
                            // nearest first.
                            result.add(ProviderWrapperModel(model, DistanceUtil.getDistance(me, other)))
                        }

                        if (result.size > 1) {
                            result.sortBy { it.distance }
                        }

                        // Setting providers re-runs the observer in initData, which selects a
                        // dealer again.
                        viewModel.providers.value = result
                    }
                }
            }
        }
    }
}
