/*
 * Lets the user pick a province from two three-column grids and returns it to the caller. initData
 * first asks for location permission, and every path leads to vm.getProvinceList(). If permission
 * is granted, a one-shot Baidu location fix fills tvLocation and then loads the list. If
 * permission is denied, the list loads without a location. A permanent denial opens the permission
 * settings page, and onActivityResult resumes from there. The provinceData observer feeds both
 * adapters, and tapping any cell returns that Province under EXTRA_SELECTED_PROVINCE with
 * RESULT_OK.
 */
package com.rentetec.xkapp.ui.localcity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.databinding.ActivitySelectProvinceBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToWu
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.localcity.adapter.ProvinceAllAdapter
import com.rentetec.xkapp.ui.localcity.adapter.ProvinceHotAdapter
import com.rentetec.xkapp.ui.localcity.viewmodel.ProvinceViewModel
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * Description：选择省份页
 */
class SelectProvinceActivity : BaseActivity<ProvinceViewModel, ActivitySelectProvinceBinding>() {

    //百度定位核心类
    private val mLocationClient: LocationClient by lazy { LocationClient(App.instance) }

    //定位回调
    private var mLocationListener: BDAbstractLocationListener? = null

    //热门省份数据
    val listHot: ArrayList<Province> by lazy { ArrayList() }
    /**
     * The click position indexes listHot, the same list given to the adapter, so the two must stay
     * in step. The chosen Province is put into the result Intent before finish().
     */
    private val adapterHot: ProvinceHotAdapter by lazy {
        ProvinceHotAdapter(mContext, listHot).apply {
            itemClick {
                val intent = Intent()
                intent.putExtra(EXTRA_SELECTED_PROVINCE, listHot[it])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    //全部省份数据
    val listAll: ArrayList<Province> by lazy { ArrayList() }
    /**
     * Same result path as the hot grid, but the position indexes listAll.
     */
    private val adapterAll: ProvinceAllAdapter by lazy {
        ProvinceAllAdapter(mContext, listAll).apply {
            itemClick {
                val intent = Intent()
                intent.putExtra(EXTRA_SELECTED_PROVINCE, listAll[it])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getViewBinding(): ActivitySelectProvinceBinding {
        return ActivitySelectProvinceBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // Each emission is passed to addData. The hot grid gets only entries whose type is 1,
        // while the full grid gets everything. For example, 34 provinces with 5 of type 1 show 5
        // hot cells and 34 in the full grid.
        vm.provinceData.observe(this) {
            adapterHot.addData(it.filter { it.type == 1 })
            adapterAll.addData(it)
        }
    }

    override fun initData() {
        // 1. 检查定位权限
        requestLocationPermission()
        vb.includeNavBar.tvTitle.text = ""
        //初始化热门省份
        vb.recyclerViewHot.addItemDecoration(
            GridItemDecoration(3, ConvertUtils.dp2px(10f), true)
        )
        // The span count of 3 matches the 3 passed to GridItemDecoration, and both values must
        // change together.
        vb.recyclerViewHot.layoutManager = GridLayoutManager(mContext, 3)
        vb.recyclerViewHot.adapter = adapterHot

        //初始化全部省份
        vb.recyclerViewAll.addItemDecoration(
            GridItemDecoration(3, ConvertUtils.dp2px(10f), true)
        )
        // Uses the same three-column layout and 10dp spacing as the hot grid.
        vb.recyclerViewAll.layoutManager = GridLayoutManager(mContext, 3)
        vb.recyclerViewAll.adapter = adapterAll
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    companion object {
        const val EXTRA_SELECTED_PROVINCE = "extra_selected_province"

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, SelectProvinceActivity::class.java)
            // An Application context has no task of its own, so NEW_TASK is required to start an
            // activity from it.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, SelectProvinceActivity::class.java), requestCode
            )
        }
    }

    /**
     * 系统跳转回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从权限设置页返回
        if (requestCode == 1025) {
            // If both permissions are now granted, the location flow runs and loads the list
            // afterwards. Otherwise the list is loaded without a location.
            if (isAllPermissionsGranted()) startLocation()
            else {
                vm.getProvinceList()
            }
        }
    }

    //请求定位权限及定位操作
    private fun requestLocationPermission() {
        // Skips the request dialog when both permissions are already held.
        if (isAllPermissionsGranted()) {
            startLocation()
        } else {
            XXPermissions.with(this)
                .permission(
                    arrayOf(
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION
                    )
                ).request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // Location starts only when every requested permission was granted.
                        if (all) startLocation()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // never means the user permanently refused, so the settings page is
                        // opened. The list is then loaded later through onActivityResult.
                        if (never) {
                            XXPermissions.startPermissionActivity(
                                mContext,
                                permissions
                            )
                        } else {
                            vm.getProvinceList()
                        }
                    }
                })
        }
    }

    //开启定位
    private fun startLocation() {
        // 2. 初始化并启动定位 （百度地图定位）
        val option = LocationClientOption()

        //设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
        option.setOpenGps(true)
        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        // Address lookup is required for location.province to be filled in the callback.
        option.setIsNeedAddress(true)
        //设置为单次定位
        option.isOnceLocation = true

        // The option must be set before start() for single-shot mode and the bd09ll coordinate
        // type to take effect.
        mLocationClient.setLocOption(option)
        val listener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                if (location != null) {
                    // A null location leaves the label unchanged.
                    vb.tvLocation.text = location.province.setEmptyToWu()
                }
                // This runs even when the fix is null, so the province grids always load after a
                // location attempt.
                vm.getProvinceList()
            }
        }
        // The listener is kept so onDestroy can unregister it.
        mLocationListener = listener
        mLocationClient.registerLocationListener(listener)
        mLocationClient.start()
    }

    override fun onDestroy() {
        // Stops the client only if startLocation registered a listener, which also avoids creating
        // the lazy client just to stop it.
        mLocationListener?.let {
            mLocationClient.unRegisterLocationListener(it)
            mLocationClient.stop()
        }
        mLocationListener = null
        super.onDestroy()
    }

    //判断是否拥有定位权限
    private fun isAllPermissionsGranted(): Boolean {
        // Both fine and coarse location must be held for the page to count as permitted.
        return XXPermissions.isGranted(mContext, Permission.ACCESS_FINE_LOCATION) &&
                XXPermissions.isGranted(mContext, Permission.ACCESS_COARSE_LOCATION)
    }
}
