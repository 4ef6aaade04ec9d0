/*
 * Collects a customer's name, mobile number, province/city and dealer for a chosen vehicle and
 * financing plan, then submits them as a FinancialClueBody. The vehicle and plan choices come from
 * the launch intent and are read lazily. When a location fix arrives, it drives a chain of steps:
 * match the store province by name, request that province's cities, match the city, request
 * dealers, then preselect the nearest dealer. The user can override the province/city through
 * StoreProvinceCityDialog and the dealer through DealerActivity. Submit checks each field in
 * order, and a successful submitData emission closes this screen and opens TipsActivity.
 */
package com.rentetec.xkapp.ui.calculator

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.request.getStoreProvince
import com.rentetec.xkapp.config.hasLocationPermission
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.config.map.locationClient
import com.rentetec.xkapp.databinding.ActivityCalculatorCustomerBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyOrNullToZero
import com.rentetec.xkapp.ext.setEmptyOrSize0
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.StoreCity
import com.rentetec.xkapp.model.StoreProvince
import com.rentetec.xkapp.model.VehicleModel
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.DealerBody
import com.rentetec.xkapp.model.body.FactoryProvinceBody
import com.rentetec.xkapp.model.body.FinancialClueBody
import com.rentetec.xkapp.model.constant.RequestCode
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.calculator.viewmodel.CalculatorCustomerViewModel
import com.rentetec.xkapp.ui.dealer.DealerActivity
import com.rentetec.xkapp.ui.dialog.StoreProvinceCityDialog
import com.rentetec.xkapp.ui.tips.TipsActivity
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.LocationUtils
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.JvmStatic

/**
 * Relies on BaseActivity to call getViewBinding, initVM, initData, initListener and
 * initImmersionBar, and to supply vm, vb and mContext.
 */
class CalculatorCustomerActivity :
    BaseActivity<CalculatorCustomerViewModel, ActivityCalculatorCustomerBinding>() {
    companion object {
        const val EXTRA_VEHICLE_SERIES = "extra_vehicle_series"
        const val EXTRA_VEHICLE_MODEL = "extra_vehicle_model"
        const val EXTRA_FINANCIAL_BANK_ID = "extra_financial_bank_id"
        const val EXTRA_FINANCIAL_RATIO = "extra_financial_ratio"
        const val EXTRA_FINANCIAL_MONTH = "extra_financial_month"

        /**
         * Builds the only intent whose extras match the lazy fields below. Add NEW_TASK when the
         * context is an Application, because starting an activity from a non-activity context
         * needs a task.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            vehicleSeries: VehicleSeries,
            vehicleModel: VehicleModel,
            selectedBankId: Int,
            selectedRatio: Int,
            selectedMonth: Int,
        ) {
            val intent = Intent(context, CalculatorCustomerActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_VEHICLE_SERIES, vehicleSeries)
            intent.putExtra(EXTRA_VEHICLE_MODEL, vehicleModel)
            intent.putExtra(EXTRA_FINANCIAL_BANK_ID, selectedBankId)
            intent.putExtra(EXTRA_FINANCIAL_RATIO, selectedRatio)
            intent.putExtra(EXTRA_FINANCIAL_MONTH, selectedMonth)
            context.startActivity(intent)
        }
    }

    /**
     * Resolved on first access. The plain cast throws if the extra is absent or of another type,
     * so the activity must be launched through startActivity.
     */
    private val vehicleSeries by lazy {
        intent.getSerializableExtra(EXTRA_VEHICLE_SERIES) as VehicleSeries
    }

    private val vehicleModel by lazy {
        intent.getSerializableExtra(EXTRA_VEHICLE_MODEL) as VehicleModel
    }

    /**
     * The three financing values default to 0 when missing and are passed unchanged into the
     * submitted body.
     */
    private val selectedBankId by lazy {
        intent.getIntExtra(EXTRA_FINANCIAL_BANK_ID, 0)
    }
    private val selectedRatio by lazy {
        intent.getIntExtra(EXTRA_FINANCIAL_RATIO, 0)
    }
    private val selectedMonth by lazy {
        intent.getIntExtra(EXTRA_FINANCIAL_MONTH, 0)
    }
    /**
     * Shared by the location chain, the dialog, the dealer picker and submit, which requires both
     * to be non-null.
     */
    var selectedProvince: StoreProvince? = null
    var selectedCity: StoreCity? = null

    /**
     * Set either by the nearest-dealer pick or by the DealerActivity result. Cleared when the city
     * changes, since dealers are looked up per city.
     */
    private var selectedServiceStore: ServiceStore? = null
    override fun getViewBinding(): ActivityCalculatorCustomerBinding {
        return ActivityCalculatorCustomerBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // Finishes first and then starts the tips screen, so pressing back from the tips does not
        // return to this form.
        vm.submitData.observe(this) {
            finish()
            TipsActivity.startActivity(mContext, "您的信息已经提交\n我们会尽快联系您", "")
        }
        // A null location falls back to requestLocation(). A real fix starts the province lookup
        // for this vehicle's factory.
        ldLocation.observe(this) {
            it?.let { location ->
                getStoreProvince(vb.tvCarInfo, vehicleSeries.factory) datas@{ datas ->

                    if (!datas.setEmptyOrSize0()) return@datas

                    datas.forEach {
                        // Strips "市" from both names before comparing, so a server name "北京市"
                        // matches a located "北京". Each matching province sets the label and
                        // requests its cities.
                        if (it.provinceName.replace(
                                "市", ""
                            ) == location.province.replace("市", "")
                        ) {
                            // Keeps the server's id but the located province name.
                            selectedProvince = StoreProvince(it.provinceId, location.province)
                            vb.tvProvinceCity.text = "${location.province}/${location.city}"
                            vm.getStoreCity(FactoryProvinceBody(vehicleSeries.factory,
                                it.provinceId), LoadingConfig(false))
                        }
                    }
                }
            } ?: let {
                requestLocation()
            }
        }
        // Matches cities by exact name against the current location's city. The !! assumes
        // ldLocation still holds a value when this list arrives. Each match requests the dealers
        // for that city and this model.
        vm.resultCityData.observe(this) { it ->
            val datas = it
            if (!datas.isNullOrEmpty()) {
                datas.forEach {
                    if (ldLocation.value!!.city == it.cityName) {
                        selectedCity = it
                        vm.getStoreDealer(DealerBody(vehicleSeries.factory,
                            it.cityCode,
                            vehicleModel.carSeriesId,
                            vehicleModel.seriesId),
                            LoadingConfig(false))
                    }
                }
            }
        }
        // Dealer distances are computed only when a location is known. Otherwise the list is
        // ignored and no dealer is preselected.
        vm.resultData.observe(this) { resultData ->
            if (!resultData.isNullOrEmpty()) {
                val bdLocation = ldLocation.value
                if (bdLocation != null) {
                    resultData.forEach {
                        // An empty lat or lng becomes 0 before conversion, so such a dealer is
                        // measured from coordinate 0,0.
                        it.dist = DistanceUtil.getDistance(
                            LatLng(bdLocation.latitude, bdLocation.longitude),
                            LatLng(it.lat.setEmptyToZero().toDouble(),
                                it.lng.setEmptyToZero().toDouble())
                        )
                        it.dataType = 1
                    }
                    // Sorts ascending by distance, so index 0 is the nearest. For example,
                    // distances 3200 and 850 become 850 then 3200, and the dealer at 850 is
                    // chosen.
                    if (resultData.size > 1) {
                        resultData.sortWith { o1, o2 ->
                            o1.dist.compareTo(o2.dist)
                        }
                    }

                    selectedServiceStore = resultData[0]
                    vb.tvDealer.text = selectedServiceStore?.dealerName.setEmptyToBlank()
                }
            }
        }
    }

    /**
     * The location client starts only when location services are on and permission is granted. Its
     * fixes reach the ldLocation observer above.
     */
    override fun initData() {
        if (LocationUtils.isLocationServiceEnable(mContext)) {
            if (hasLocationPermission()) {
                locationClient.start()
            }
        }
        vb.includeNavBar.tvTitle.text = "填写信息"
        GlideUtils.showImageCenterCrop(vb.ivCarImg,
            R.drawable.ic_default_vehicle,
            vehicleSeries.sideCover)
        vb.tvCarInfo.text = vehicleModel.modelName.setEmptyToBlank()
        vb.tvOfficialGuidePrice.text =
            "官方指导价：${String.format(getString(R.string.format_price), vehicleModel.price.setEmptyToZero())}"
        // Prefills the stored mobile number only when a user token exists.
        if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
            vb.etMobile.setText(AppKV.instance.userMobile)
        }
    }


    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.tvProvinceCity.onExecClick {
            StoreProvinceCityDialog(mContext, vehicleSeries.factory, object :
                StoreProvinceCityDialog.ActionListener {
                // Choosing a different city code drops the current dealer and its label. Choosing
                // the same city keeps them.
                override fun onSubmit(province: StoreProvince, city: StoreCity) {
                    if (selectedCity?.cityCode != city.cityCode) {
                        selectedServiceStore = null
                        vb.tvDealer.text = ""
                    }
                    selectedProvince = province
                    selectedCity = city
                    vb.tvProvinceCity.text =
                        "${selectedProvince?.provinceName.setEmptyToBlank()} ${selectedCity?.cityName.setEmptyToBlank()}"
                }
            }).show()
        }
        // Opens the dealer list with the same DealerBody used by the automatic lookup. The choice
        // returns through onActivityResult.
        vb.tvDealer.onExecClick {
            if (selectedCity != null) {
                DealerActivity.startActivityForResult(mContext as Activity,
                    DealerBody(vehicleSeries.factory,
                        selectedCity!!.cityCode,
                        vehicleModel.carSeriesId,
                        vehicleModel.seriesId),
                    RequestCode.REQ_CODE_SELECT_SERVICE_STORE)
            } else {
                ToastUtils.showShort("请选择省市")
            }
        }
        // Checks run in order and stop at the first failure with a toast: name, mobile present,
        // mobile format, province/city, then dealer.
        vb.btnSubmit.onExecClick {
            if (TextUtils.isEmpty(vb.etName.text.toString())) {
                ToastUtils.showShort("请输入姓名")
                return@onExecClick
            }
            if (TextUtils.isEmpty(vb.etMobile.text.toString())) {
                ToastUtils.showShort("请输入手机号码")
                return@onExecClick
            }
            if (!RegexUtils.isMobileSimple(vb.etMobile.text.toString())) {
                ToastUtils.showShort("请输入正确的手机号码")
                return@onExecClick
            }
            if (selectedProvince == null || selectedCity == null) {
                ToastUtils.showShort("请选择省市")
                return@onExecClick
            }
            if (selectedServiceStore == null) {
                ToastUtils.showShort("请选择经销商")
                return@onExecClick
            }
            // The !! uses below are covered by the null checks just above.
            vm.submit(FinancialClueBody().apply {
                factory = vehicleSeries.factory
                carSeriesId = vehicleSeries.carSeriesId
                carModelId = vehicleModel.carModelId
                bankId = selectedBankId
                ratio = selectedRatio
                month = selectedMonth
                name = vb.etName.text.toString()
                phone = vb.etMobile.text.toString()
                provinceId = selectedProvince!!.provinceId
                cityId = selectedCity!!.cityCode
                // An empty or null dealerId becomes zero before toInt.
                dealerId = selectedServiceStore!!.dealerId.setEmptyOrNullToZero().toInt()
            })
        }
    }

    /**
     * Reacts only to the dealer request code with RESULT_OK. If extra_item is missing or not a
     * ServiceStore, the safe cast gives null and the dealer label is not updated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCode.REQ_CODE_SELECT_SERVICE_STORE && resultCode == Activity.RESULT_OK) {
            selectedServiceStore = data?.getSerializableExtra("extra_item") as? ServiceStore
            selectedServiceStore?.let {
                vb.tvDealer.text = it.dealerName
            }
        }
    }

    /**
     * Uses dark status bar icons over a transparent bar, padded by the status bar view in the
     * included nav bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

}
