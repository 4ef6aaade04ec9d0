/*
 * Shows service stores as markers on a Baidu map, with the user's location and a panel for the
 * selected store. Two observers in initVM drive the map: the shared location LiveData moves the
 * camera and the location marker, and the activity's DealerViewModel result list redraws every
 * marker. Each marker carries its ServiceStore in a bundle under "data". Both the first result and
 * any tapped marker go through display4SStore, which sets currentStore for the navigate button.
 * The MapView gets the fragment's resume, pause and destroy calls.
 */
package com.rentetec.xkapp.ui.dealer.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.FragmentServiceStoreMapBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ext.toPx
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dealer.viewmodel.DealerViewModel
import com.rentetec.xkapp.ui.dialog.NaviDialog

class DealerMapFragment : BaseFragment<BaseViewModel, FragmentServiceStoreMapBinding>() {

    /**
     * Taken from the host activity's ViewModelProvider, so it is the activity-scoped instance. If
     * activity is null on first access, the lazy value stays null and no result observer is
     * registered.
     */
    private val parentViewModel: DealerViewModel? by lazy { activity?.let { ViewModelProvider(it).get(DealerViewModel::class.java) } }

    /**
     * 当前显示的4s店
     */
    private var currentStore: ServiceStore? = null

    /**
     * Resolved on first use, which must come after vb has been bound.
     */
    private val mMap: BaiduMap by lazy {
        vb.mapView.map
    }

    override fun initVM() {
        // Each non-null fix recenters the camera and updates the location marker; null emissions
        // are ignored.
        ldLocation.observe(this) {
            if (it != null) {
                println("$this--->Nearby4SStoreMapFragment: Observer() MyLocationData: longitude: ${(it.longitude)}; latitude: ${(it.latitude)}")

                vb.mapView.map.setMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder().target(LatLng(it.latitude, it.longitude))
                            .build()
                    )
                )

                // The fix's radius becomes the accuracy and its direction the heading of the icon
                // configured in initData.
                mMap.setMyLocationData(
                    MyLocationData.Builder().accuracy(it.radius)
                        .direction(it.direction)
                        .latitude(it.latitude)
                        .longitude(it.longitude)
                        .build()
                )
            }
        }

        // Clearing first removes earlier markers, so they never pile up across repeated results.
        parentViewModel?.resultData?.observe(this) { result ->
            mMap.clear()

            if (result.isNotEmpty()) {
                val markerOptions = result.map {
                    MarkerOptions().apply {
                        position(
                            LatLng(
                                it.lat.setEmptyToZero().toDouble(),
                                it.lng.setEmptyToZero().toDouble()
                            )
                        )
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
                        val bundle = Bundle()
                        // The marker click listener reads the store back under this same "data"
                        // key.
                        bundle.putSerializable("data", it)
                        extraInfo(bundle)
                    }
                }

                markerOptions.forEach {
                    mMap.addOverlay(it)
                }

                // The first store in the list is selected automatically.
                display4SStore(result[0])
            } else {
                // An empty result only hides the panel; currentStore keeps its previous value.
                vb.llCurrentServiceStoreInfo.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        println("$this--->Nearby4SStoreMapFragment: initData()")

        // Turns on the location layer in NORMAL mode with a custom icon and false for the
        // direction flag; the map then draws the data set in initVM.
        mMap.isMyLocationEnabled = true
        mMap.setMyLocationConfiguration(
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false,
                BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location)
            )
        )

        vb.mapView.showZoomControls(false)
    }

    override fun initListener() {
        // Returning true consumes the click. Markers whose "data" is not a ServiceStore change
        // nothing.
        mMap.setOnMarkerClickListener {
            val extraInfo = it.extraInfo
            val data = extraInfo.get("data")

            (data as? ServiceStore)?.run {
                display4SStore(this)
            }

            true
        }

        vb.btnNav.onExecClick {
            // Does nothing when no store has been selected or a coordinate is null or empty;
            // display4SStore already hides the button in the latter case.
            currentStore?.run {
                if (lat.isNullOrEmpty() || lng.isNullOrEmpty()) {
                    return@run
                }

                NaviDialog(mContext, dealerAddress, lat.toDouble(), lng.toDouble())
                    .show()
            }
        }
    }

    /**
     * Sets currentStore first, so the navigate handler always acts on the store whose info is on
     * screen.
     */
    private fun display4SStore(data: ServiceStore) {
        currentStore = data
        showInfoWindow(data)
        vb.tvName.text = data.dealerName

        // The phone row is hidden rather than left blank when there is no number.
        if (TextUtils.isEmpty(data.phone)) {
            vb.tvPhoneNumber.visibility = View.GONE
        } else {
            vb.tvPhoneNumber.text = data.phone
            vb.tvPhoneNumber.visibility = View.VISIBLE
        }

        vb.tvAddress.text = data.dealerAddress
        vb.tvDistrictDistance.text = data.province
        vb.llCurrentServiceStoreInfo.visibility = View.VISIBLE

        // Uses the same empty-coordinate rule as the click handler, so the button is shown only
        // when navigation can start.
        if (TextUtils.isEmpty(data.lat) || TextUtils.isEmpty(data.lng)) {
            vb.btnNav.visibility = View.GONE
        } else {
            vb.btnNav.visibility = View.VISIBLE
        }
    }

    private fun showInfoWindow(store: ServiceStore) {
        // Builds a new bubble view on every selection: the name in dark grey over the address in
        // light grey.
        val tv = TextView(context)
        val html = "<font color='#333333'>${store.dealerName}</font><br/><font color='#999999'>${store.dealerAddress}</font>"
        tv.text = Html.fromHtml(html)
        tv.setPadding(16.toPx(), 5.toPx(), 16.toPx(), 20.toPx())
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.parseColor("#666666"))
        tv.setBackgroundResource(R.drawable.bg_map_info_window)

        InfoWindow(
            tv,
            LatLng(
                store.lat.setEmptyToZero().toDouble(),
                store.lng.setEmptyToZero().toDouble()
            ),
            (-30).toPx()
        ).let {
            mMap.showInfoWindow(it)
        }
    }

    override fun lazyLoadData() {
        println("$this--->Nearby4SStoreMapFragment: lazyLoadData()")
    }

    /**
     * The MapView needs the host's lifecycle calls to manage its rendering.
     */
    override fun onResume() {
        vb.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        vb.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Turns off the location layer and clears overlays before the MapView is destroyed.
        mMap.isMyLocationEnabled = false
        mMap.clear()
        vb.mapView.onDestroy()
        super.onDestroy()
    }
}
