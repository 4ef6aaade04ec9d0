/*
 * Shows nearby service stores on a Baidu map. Location updates from the shared ldLocation LiveData
 * move the map to the user and draw their position. The store list from the activity's
 * NearbyViewModel is redrawn as markers, and each marker carries its store in a Bundle. The first
 * store, or any marker the user taps, goes through display4SStore, which records currentStore,
 * opens an info window and fills the bottom info panel. The navigation button later reads
 * currentStore, and onResume, onPause and onDestroy pass lifecycle calls on to the map view.
 */
package com.rentetec.xkapp.ui.main.fragment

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
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ext.toPx
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dialog.NaviDialog
import com.rentetec.xkapp.ui.main.viewmodel.NearbyViewModel

class ServiceStoreMapFragment : BaseFragment<BaseViewModel, FragmentServiceStoreMapBinding>() {

    /**
     * Obtained from the hosting activity's ViewModelProvider, so the list comes from the
     * activity's NearbyViewModel. It is null if the fragment is not attached when first read, and
     * then no store observer is registered.
     */
    private val parentViewModel by lazy { activity?.let { ViewModelProvider(it)[NearbyViewModel::class.java] } }
    /**
     * Lazy, so the binding is only touched when the map is first used.
     */
    private val mMap: BaiduMap by lazy { vb.mapView.map }
    /**
     * Store shown in the info panel. It stays null until the first non-empty list or marker tap,
     * so the nav button does nothing before then.
     */
    private var currentStore: ServiceStore? = null

    override fun initVM() {
        ldLocation.observe(this) {
            if (it != null) {
                println("$this--->Nearby4SStoreMapFragment: Observer() MyLocationData: longitude: ${it.longitude}; latitude: ${it.latitude}")
                // Moves the map to every new fix, so any panning by the user is overridden on the
                // next location update.
                vb.mapView.map.setMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder()
                            .target(LatLng(it.latitude, it.longitude))
                            .build()
                    )
                )
                // Draws the user's position, using the location layer enabled in initData.
                mMap.setMyLocationData(
                    MyLocationData.Builder()
                        .accuracy(it.radius)
                        .direction(it.direction)
                        .latitude(it.latitude)
                        .longitude(it.longitude)
                        .build()
                )
            }
        }

        parentViewModel?.resultData?.observe(this) {
            // Removes the previous markers, so each new list replaces the old one instead of
            // adding to it.
            mMap.clear()
            if (it.isNotEmpty()) {
                it.map { store ->
                    MarkerOptions().apply {
                        position(
                            LatLng(
                                setEmptyToZero(store.lat).toDouble(),
                                setEmptyToZero(store.lng).toDouble()
                            )
                        )
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
                        extraInfo(
                            Bundle().apply {
                                // Saved under "data" so the marker click listener can read the
                                // store back from extraInfo.
                                putSerializable("data", store)
                            }
                        )
                    }
                }.apply {
                    forEach {
                        mMap.addOverlay(it)
                    }
                }
                // Selects the first store, so the panel is filled as soon as results arrive.
                display4SStore(it[0])
            } else {
                // On an empty list only the panel is hidden; currentStore keeps the store that was
                // last shown.
                vb.llCurrentServiceStoreInfo.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        println("$this--->Nearby4SStoreMapFragment: initData()")
        // Turns on the location layer that setMyLocationData in initVM draws into.
        mMap.isMyLocationEnabled = true
        // NORMAL mode leaves the camera alone, false turns off the direction indicator, and a
        // custom icon marks the user.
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
        // Returning true consumes the click.
        mMap.setOnMarkerClickListener {
            // A marker whose "data" entry is not a ServiceStore is ignored by the type check
            // below.
            val store = it.extraInfo.get("data")
            if (store is ServiceStore) {
                display4SStore(store)
            }
            return@setOnMarkerClickListener true
        }

        vb.btnNav.onExecClick {
            // Navigation only starts when a store is selected and both of its coordinates are
            // non-empty, the same condition display4SStore uses to show the button.
            currentStore?.let {
                if (!TextUtils.isEmpty(it.lat) && !TextUtils.isEmpty(it.lng)) {
                    NaviDialog(mContext, setEmptyToBlank(it.dealerAddress), it.lat.toDouble(), it.lng.toDouble()).show()
                }
            }
        }
    }

    /**
     * Shared by the list observer and the marker listener, so both paths update the info window,
     * the panel and currentStore together.
     */
    private fun display4SStore(data: ServiceStore) {
        currentStore = data
        showInfoWindow(data)
        vb.tvName.text = data.dealerName
        // An empty phone number hides its row instead of showing a blank line.
        if (TextUtils.isEmpty(data.phone)) {
            vb.tvPhoneNumber.visibility = View.GONE
        } else {
            vb.tvPhoneNumber.text = data.phone
            vb.tvPhoneNumber.visibility = View.VISIBLE
        }
        vb.tvAddress.text = data.dealerAddress
        vb.llCurrentServiceStoreInfo.visibility = View.VISIBLE
        vb.btnNav.visibility = if (
            !TextUtils.isEmpty(data.lat)
            && !TextUtils.isEmpty(data.lng)
        ) View.VISIBLE else View.GONE
    }

    private fun showInfoWindow(store: ServiceStore) {
        val infoView = TextView(context).apply {
            // Dealer name in dark grey above the address in lighter grey, on two lines.
            text = Html.fromHtml("<font color='#333333'>${store.dealerName}</font><br/><font color='#999999'>${store.dealerAddress}</font>")
            this.setPadding(16.toPx(), 5.toPx(), 16.toPx(), 20.toPx())
            this.gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#666666"))
            setBackgroundResource(R.drawable.bg_map_info_window)
        }

        //使用InfoWindow显示一个View
        val mInfoWindow = InfoWindow(
            infoView,
            LatLng(setEmptyToZero(store.lat).toDouble(), setEmptyToZero(store.lng).toDouble()),
            (-30).toPx()
        )
        // The -30 y offset, converted with toPx, shifts the window away from the store's point.
        mMap.showInfoWindow(mInfoWindow)
    }

    override fun lazyLoadData() {
        println("$this--->Nearby4SStoreMapFragment: lazyLoadData()")
    }

    override fun onResume() {
        // MapView needs these lifecycle calls forwarded to resume and pause its rendering.
        vb.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        vb.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Turns off the location layer and clears the overlays before the map view is destroyed.
        mMap.isMyLocationEnabled = false
        mMap.clear()
        vb.mapView.onDestroy()
        super.onDestroy()
    }

}
