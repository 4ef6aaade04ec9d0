/*
 * Shows dealer stores near the user's location in a two-page ViewPager2 (list and map), kept in
 * step with a radio group by the two listener classes. The activity observes the location LiveData
 * itself: a null event starts location, while a real event shows the city and calls loadDealers.
 * loadDealers fetches dealers for the province and city, keeps those with coordinates, measures
 * each one's distance from the current point, sorts them nearest first and passes the list to
 * viewModel.dealerList through m. The dealerList observer then moves every NearbyMapFragment to
 * the first, nearest dealer.
 */
package com.rentetec.xkapp.ui.explore.nearby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.common.app.ui.activity.ActionActivity
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.http.bean.car.DealerWrapperModel
import com.rentetec.xkapp.data.location.service.LocationService
import com.rentetec.xkapp.data.remote.dealer.DealerRepository
import com.rentetec.xkapp.databinding.ActivityCarNearbyStoreBinding
import com.rentetec.xkapp.ui.ChannelEvent
import com.rentetec.xkapp.utils.StatusBarUtils
import com.rentetec.xkapp.utils.viewModels

class CarNearbyStoreActivity : ActionActivity<ActivityCarNearbyStoreBinding>(R.layout.activity_car_nearby_store), Observer<ChannelEvent?> {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CarNearbyStoreActivity::class.java))
        }
    }

    val nearbyFilter by lazy {
        NearbyFragment()
    }

    val viewModel by viewModels<NearbyStoreViewModel>()

    val storeAdapter by lazy { StoreAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)

        // 绑定适配器
        binding?.viewPager?.adapter = storeAdapter

        // Listeners are wired only when binding is non-null, and both hold the same binding, so
        // page changes and radio checks drive each other.
        binding?.let {
            //vp绑定适配器
            it.viewPager.adapter = storeAdapter
            //vp监听，当滑动时改变rb状态
            it.viewPager.registerOnPageChangeCallback(StorePageChangeListener(it))
            //rb监听，改变vp状态
            it.rgNearbyStore.setOnCheckedChangeListener(StoreRadioCheckListener(it))
        }

        //监听门店改变,把门店第一个传递给地图
        viewModel.dealerList.g(this) {
            // A null or empty list leaves the map where it is; otherwise first() is the nearest
            // dealer because loadDealers sorts by distance before publishing.
            if (!it.isNullOrEmpty()) {
                val dealer = it.first()
                // Every attached fragment that is a NearbyMapFragment is moved; other fragment
                // types are skipped.
                supportFragmentManager.fragments.forEach { item ->
                    if (item is NearbyMapFragment) {
                        item.moveToLocation(dealer.model.lat.toDouble(), dealer.model.lon.toDouble())
                    }
                }
            }

        }

        //监听地位变化
        LocationService.getLocationLiveData().g(this, this)
    }

    //监听地位变化
    override fun onChanged(t: ChannelEvent?) {
        // A null event means no location is available yet, so location is started instead of
        // loading dealers.
        if (t == null) {
            LocationService.startLocation(this)
        } else {
            binding?.tvCity?.text = t.city
            loadDealers(t.province, t.city, t.latitude, t.longitude)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //移除位置监听
        LocationService.getLocationLiveData().l(this)
    }

    /**
     * The fetch runs in lifecycleScope; a failed call (isOk false) or a null dealer list leaves
     * dealerList unchanged, and the throwable is ignored here.
     */
    fun loadDealers(province:String,city:String,latitude: Double,longitude: Double) {
        DealerRepository.fetchDealers(lifecycleScope, province, city) { isOk, throwable, dealer ->
            if (isOk) {
                if (dealer == null) return@fetchDealers
                val currentLocation = LatLng(latitude, longitude)
                val dealers = mutableListOf<DealerWrapperModel>()
                dealer.forEach {
                    if (it.lat.isNullOrEmpty() || it.lon.isNullOrEmpty()) {
                        // 无坐标的门店不加入列表
                        DealerWrapperModel(it, 0.0)
                    } else {
                        // DistanceUtil.getDistance gives the straight-line distance in metres
                        // between the two points.
                        val distance = DistanceUtil.getDistance(currentLocation, LatLng(it.lat.toDouble(), it.lon.toDouble()))
                        dealers.add(DealerWrapperModel(it, distance))
                    }
                }
                // 结果按distance升序排列
                if (dealers.size > 1) {
                    // With distances 1200.0, 300.0 and 850.0 the list becomes 300.0, 850.0,
                    // 1200.0, so the observer's first() is the 300.0 store.
                    dealers.sortBy { it.distance }
                }
                // An empty list is still published when no store has coordinates, and the observer
                // then leaves the map alone.
                viewModel.dealerList.m(dealers)
            }
        }
    }

}
