/*
 * Lets the user request roadside rescue: it shows a map centred on the current location, fills in
 * the first vehicle's plate, model and phone, offers a grid of rescue types, and lets the user
 * pick a service store before submitting. All of these write into one shared `body`: an item tap
 * sets `note`, picking a store sets `dealerCode`, `initData` sets the vehicle fields, and the
 * submit click adds contact, description and coordinates. The submit click then hands `body` to
 * the view model. A result on `submitInfo` shows a toast and closes the screen, while failures
 * arrive through `errorResult`.
 */
package com.rentetec.xkapp.ui.main

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.config.map.locationClient
import com.rentetec.xkapp.databinding.ActivityAccidentRescueBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.RescueProjectBean
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.AccidentRescueBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.ServicesSitesDialog
import com.rentetec.xkapp.ui.main.adapter.RescueProjectAdapter
import com.rentetec.xkapp.ui.main.viewmodel.AccidentRescueViewModel
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.gyf.immersionbar.ImmersionBar

class AccidentRescueActivity :
    BaseActivity<AccidentRescueViewModel, ActivityAccidentRescueBinding>() {

    /**
     * Lazy because the binding only exists once the activity has inflated it, so `mMap` must not
     * be touched earlier.
     */
    private val mMap: BaiduMap by lazy { vb.mapView.map }
    private var dealerCode:String=""
    private var myName:String=""
    private var myplate:String=""
    private var myCarModel:String=""
    private var myPhone:String=""
    private var note:String=""
    private var latitude:String=""
    private var longitude:String=""
    private var describeStr:String=""

    /**
     * Built on first access from the fields above, which are never reassigned and so are all still
     * empty. Every later change is written straight to `body`'s own properties.
     */
    val body: AccidentRescueBody by lazy {
        AccidentRescueBody(
            dealerCode,
            myName,
            myplate,
            myCarModel,
            myPhone,
            note,
            latitude,
            longitude,
            describeStr
        )
    }

    /**
     * Filled once in `initData` with the seven fixed rescue types and handed to the adapter
     * through `refreshData`.
     */
    private var dataList = ArrayList<RescueProjectBean>()

    val list: ArrayList<RescueProjectBean> by lazy {
        ArrayList<RescueProjectBean>()
    }

    val adapter: RescueProjectAdapter by lazy {
        RescueProjectAdapter(mContext, list).apply {
            // Single choice: tapping an unselected item selects it, clears all others and copies
            // its name into `body.note`. Tapping the already selected item leaves it selected, so
            // a choice can never be cleared, only replaced.
            itemClick { pos ->
                if (!list[pos].selected) {
                    list.forEachIndexed { index, rescueProjectBean ->
                        list[index].selected = index == pos
                        if (index == pos) {
                            body.note = list[index].name
                        }
                        // Every row is refreshed because any of them may have been the one
                        // previously selected. For example, with item 2 selected and item 4
                        // tapped, all seven rows are redrawn.
                        notifyItemChanged(index)
                    }
                } else {
                    list[pos].selected = true
                    notifyItemChanged(pos)
                }
            }
        }
    }

    override fun getViewBinding() = ActivityAccidentRescueBinding.inflate(layoutInflater)

    override fun initVM() {

        // Each non-null location fix recentres the map on that point and moves the "my location"
        // marker there. The fix's radius is used as the marker's accuracy circle.
        ldLocation.observe(this) {
            it?.run {
                println("${this@AccidentRescueActivity}--->Nearby4SStoreMapFragment: Observer() MyLocationData: longitude: $longitude; latitude: $latitude")
                vb.mapView.map.setMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder()
                            .target(LatLng(latitude, longitude))
                            .build()
                    )
                )
                mMap.setMyLocationData(
                    MyLocationData.Builder()
                        .accuracy(radius)
                        .direction(direction)
                        .latitude(latitude)
                        .longitude(longitude)
                        .build()
                )
            }
        }

        // Any emission is treated as success, because failed requests are reported through
        // `errorResult` instead.
        vm.submitInfo.observe(this) {
            ToastUtils.showLong("提交成功")
            finish()
        }
    }

    override fun initData() {
        vb.includeNavBar.run {
            tvTitle.text = "事故救援"
        }

        val drawable = mContext.resources.getDrawable(R.drawable.ic_phone_call)
        // `setCompoundDrawables` draws using the drawable's own bounds, so without this the phone
        // icon would have no size.
        drawable.setBounds(0, 0, 45, 45)

        vb.run {
            btnReliefHotline.setCompoundDrawables(null, null, drawable, null)
            btnContactPolice.setCompoundDrawables(null, null, drawable, null)

            // With no cached fix a location request is made; otherwise the client is started again
            // to refresh the existing one.
            if (ldLocation.value == null) {
                requestLocation()
            } else {
                locationClient.start()
            }
        }
        // Only the first vehicle in the list is used, both for display and for the request body.
        if (vehicleInfoData.value != null) {
            vb.run {
                vb.tvCarPlateNumber.text = setEmptyToBlank(vehicleInfoData.value!![0].plate)
                vb.tvCarModelName.text = setEmptyToBlank(vehicleInfoData.value!![0].modelName)
                // 11-digit phone numbers are shown in 3-4-4 groups
                vb.tvPhoneNumber.text =
                    if (setEmptyToBlank(vehicleInfoData.value!![0].mainPhone).length == 11) {
                        // Example: "12345678901" becomes "123 45678901" after the first insert,
                        // then "123 4567 8901" after the second. The second index is 8 because the
                        // first space has already shifted the digits by one.
                        val mainPhone = vehicleInfoData.value!![0].mainPhone
                        val stringBuffer = StringBuffer(mainPhone)
                        stringBuffer.insert(3, " ")
                        stringBuffer.insert(8, " ")
                        stringBuffer
                    } else {
                        setEmptyToBlank(vehicleInfoData.value!![0].mainPhone)
                    }

                // The body gets the phone without the display spaces.
                body.plate = setEmptyToBlank(vehicleInfoData.value!![0].plate)
                body.model = setEmptyToBlank(vehicleInfoData.value!![0].modelName)
                body.phone = setEmptyToBlank(vehicleInfoData.value!![0].mainPhone)
            }
        }
        // Three columns with 10dp gaps, which fits the seven rescue types in three rows.
        vb.recyclerView.run {
            layoutManager = GridLayoutManager(mContext, 3)
            addItemDecoration(GridItemDecoration(3, ConvertUtils.dp2px(10f), false))
            adapter = this@AccidentRescueActivity.adapter
        }
        // None start selected, so `body.note` stays empty until the user taps a rescue type.
        dataList.add(RescueProjectBean("轮胎爆炸", 1, false))
        dataList.add(RescueProjectBean("漏水渗油", 2, false))
        dataList.add(RescueProjectBean("电瓶没电", 3, false))
        dataList.add(RescueProjectBean("故障灯亮", 4, false))
        dataList.add(RescueProjectBean("刹车不灵", 5, false))
        dataList.add(RescueProjectBean("不能启动", 6, false))
        dataList.add(RescueProjectBean("事故报险", 7, false))
        adapter.refreshData(dataList)

        mMap.run {
            // Shows the location layer with direction enabled and a custom marker. NORMAL mode
            // does not make the map follow the user; recentring is done by the `ldLocation`
            // observer.
            isMyLocationEnabled = true
            setMyLocationConfiguration(
                MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL,
                    true,
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location)
                )
            )
        }
        vb.mapView.showZoomControls(false)
    }

    override fun initListener() {
        vb.run {
            includeNavBar.run {
                btnBack.onExecClick {
                    onBackPressed()
                }
            }

            btnReliefHotline.onExecClick {
                // `PhoneUtils.dial` opens the dialer with the number filled in and does not place
                // the call itself.
                PhoneUtils.dial("4000000000")
            }

            btnContactPolice.onExecClick {
                PhoneUtils.dial("122")
            }

            // Keep the scroll view from stealing map gestures until the finger is lifted
            mapView.getChildAt(0).setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false)
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false lets the map still handle the gesture after the scroll view has
                // been told to stop intercepting it.
                false
            }

            btnSelectedService.onExecClick {
                // The store dialog is only opened once a location fix exists. Otherwise a fix is
                // requested and the user has to tap again.
                if (ldLocation.value != null) {
                    ServicesSitesDialog(
                        mContext,
                        object : ServicesSitesDialog.ActionListener {
                            override fun onItemClick(item: ServiceStore) {
                                // This is the only place that sets `dealerCode`, so submit's store
                                // check passes only after a store has been picked here.
                                body.dealerCode = setEmptyToBlank(item.dealerCode)
                                btnSelectedService.text = setEmptyToBlank(item.dealerName)
                                btnSelectedService.setTextColor(
                                    mContext.resources.getColor(R.color.colorDark)
                                )
                            }
                        },
                        "选择服务门店"
                    ).show()
                } else {
                    requestLocation()
                }
            }

            btnSubmit.onExecClick {
                // Double quotes are stripped only for this check, so text made up only of quotes
                // counts as empty, but the unstripped text is what gets sent. The checks run in
                // order: description, then store, then contact.
                if (TextUtils.isEmpty(vb.etContent.text.toString().replace("\"", ""))) {
                    ToastUtils.showShort("描述信息不能为空")
                    return@onExecClick
                }
                if (TextUtils.isEmpty(body.dealerCode)) {
                    ToastUtils.showShort("请选择服务门店")
                    return@onExecClick
                }
                if (TextUtils.isEmpty(vb.tvContact.text.toString().replace("\"", ""))) {
                    ToastUtils.showShort("请输入联系人")
                    return@onExecClick
                }

                body.name = vb.tvContact.text.toString()
                body.describeStr = vb.etContent.text.toString()
                // A store can only have been chosen while `ldLocation` held a value, so at this
                // point the coordinates come from the latest fix, converted to strings.
                body.latitude = setEmptyToZero(ldLocation.value!!.latitude.toString())
                body.longitude = setEmptyToZero(ldLocation.value!!.longitude.toString())

                // The outcome comes back through `submitInfo` or `errorResult`.
                vm.submitRoadsideAssisianceInfo(body, LoadingConfig(true))
            }
        }
    }

    override fun onResume() {
        // The Baidu `MapView` must be told about each lifecycle change, so resume, pause and
        // destroy are each forwarded to it.
        vb.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        vb.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The location layer is switched off and overlays cleared before the map view itself is
        // destroyed.
        mMap.run {
            isMyLocationEnabled = false
            clear()
        }
        vb.mapView.onDestroy()
        super.onDestroy()
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Only errors tagged with api index 1 are shown to the user; all others are ignored here.
        if (errorResult.apiIndex == 1) {
            ToastUtils.showShort(setEmptyToBlank(errorResult.errorMsg))
        }
    }

    override fun initImmersionBar() {
        // Makes the status bar transparent with dark icons, using the nav bar's stub view as its
        // background.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, AccidentRescueActivity::class.java)
            // An `Application` context has no task of its own, so starting from one needs
            // `FLAG_ACTIVITY_NEW_TASK`.
            if (context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
