/*
 * Lets the user pick a vehicle series, model, financing institution, down-payment ratio and loan
 * period, then asks the view model for a financing calculation and shows the answer in a dialog.
 * Data moves in a cascade. A series comes from the launching intent or from VehicleSeriesActivity
 * and triggers a model load. The model observer picks the first model and requests its financial
 * config. The config observer parses that config and fills the bank, ratio and month lists with
 * their first entries preselected. The observers and the click handlers share the selected* fields
 * and the four lists. A 0 in any Int selection means nothing is chosen.
 */
package com.rentetec.xkapp.ui.calculator

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityCalculatorBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.BankInfo
import com.rentetec.xkapp.model.FinancialInfoFengGuang
import com.rentetec.xkapp.model.FinancialInfoXiaoKang
import com.rentetec.xkapp.model.RatioInfo
import com.rentetec.xkapp.model.VehicleModel
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.FinancialCalculateBody
import com.rentetec.xkapp.model.body.FinancialConfigBody
import com.rentetec.xkapp.model.body.SeriesIdBody
import com.rentetec.xkapp.model.constant.RequestCode
import com.rentetec.xkapp.model.parseData
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.calculator.viewmodel.CalculatorViewModel
import com.rentetec.xkapp.ui.dialog.calculator.BankInfoDialog
import com.rentetec.xkapp.ui.dialog.calculator.CalculatorResultDialog
import com.rentetec.xkapp.ui.dialog.calculator.MonthInfoDialog
import com.rentetec.xkapp.ui.dialog.calculator.RatioInfoDialog
import com.rentetec.xkapp.ui.dialog.calculator.VehicleModelDialog
import com.gyf.immersionbar.ImmersionBar

class CalculatorActivity : BaseActivity<CalculatorViewModel, ActivityCalculatorBinding>() {
    companion object {
        /**
         * Same key is written by startActivity and read back in initData with
         * getSerializableExtra.
         */
        const val EXTRA_VEHICLE_SERIES = "extra_vehicle_series"

        @JvmStatic
        fun startActivity(context: Context, vehicleSeries: VehicleSeries? = null) {
            val intent = Intent(context, CalculatorActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; Activity contexts skip the flag.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_VEHICLE_SERIES, vehicleSeries)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityCalculatorBinding {
        return ActivityCalculatorBinding.inflate(layoutInflater)
    }

    /**
     * The lists back the picker dialogs and are cleared and refilled in place, so the instances
     * handed to a dialog stay the ones later handlers index into.
     */
    private val vehicleModelList: ArrayList<VehicleModel> by lazy { arrayListOf() }
    private val bankList: ArrayList<BankInfo> by lazy { arrayListOf() }
    private val ratioList: ArrayList<RatioInfo> by lazy { arrayListOf() }
    /**
     * Holds the loan periods of the currently chosen ratio only; ratioList likewise holds the
     * ratios of the currently chosen bank.
     */
    private val monthList: ArrayList<Int> by lazy { arrayListOf() }

    private var selectedVehicleSeries: VehicleSeries? = null
    private var selectedVehicleModel: VehicleModel? = null
    /**
     * The three Int selections use 0 as unset, and btnSubmit refuses to send while any of them is
     * 0.
     */
    private var selectedBankId: Int = 0
    private var selectedRatio: Int = 0
    private var selectedMonth: Int = 0

    override fun initVM() {

        // Every new model list resets the chosen model first, so an empty or null list leaves
        // selectedVehicleModel null and shows a blank model with the placeholder price.
        vm.vehicleModelData.observe(this, Observer {
            selectedVehicleModel = null
            vehicleModelList.clear()
            if (!it.isNullOrEmpty()) {
                selectedVehicleModel = it[0]
                // The config request needs both a series and a model; the factory goes into the
                // body and also as a separate argument, and the config observer below chooses its
                // parser from the tagData it receives.
                selectedVehicleSeries?.let { series ->
                    selectedVehicleModel?.let { model ->
                        vm.getFinancialConfig(
                            FinancialConfigBody(series.factory, model.carSeriesId, model.carModelId),
                            series.factory
                        )
                    }
                }
                vb.tvVehicleModel.text = it[0].modelName.setEmptyToBlank()
                // TextUtils.isEmpty is true for null and "", so a missing price shows the
                // placeholder instead of a formatted R.string.format_price value.
                vb.tvOfficialGuidePrice.text =
                    if (TextUtils.isEmpty(it[0].price)) "无" else String.format(
                        getString(
                            R.string.format_price
                        ),
                        it[0].price
                    )
                vehicleModelList.addAll(it)
            } else {
                vb.tvVehicleModel.text = ""
                vb.tvOfficialGuidePrice.text = "无"
            }
        })

        vm.financialConfigData.observe(this, Observer {

            // The payload is turned into a string and parsed again with Gson into the class that
            // matches the factory tag.
            val simpleFinancialInfo = it.data.toString()
            val factory = it.tagData

            // The factory tag decides which raw config format the data is parsed as
            val factoryInfo = when (factory) {
                1 -> {
                    // A parse failure is caught and turned into null, so the observer still
                    // reaches the clearing branch instead of crashing; any tag other than 1 or 2
                    // also gives null.
                    try {
                        GsonUtils.fromJson(simpleFinancialInfo, FinancialInfoXiaoKang::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
                2 -> {
                    try {
                        GsonUtils.fromJson(simpleFinancialInfo, FinancialInfoFengGuang::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
                else -> {
                    null
                }
            }

            // Each raw format goes through its own parseData into one shared shape exposing
            // bankList, so the code below does not depend on the factory.
            val financialInfo = when (factoryInfo) {
                is FinancialInfoXiaoKang -> {
                    factoryInfo.parseData()
                }
                is FinancialInfoFengGuang -> {
                    factoryInfo.parseData()
                }
                else -> {
                    null
                }
            }

            // Clearing all three lists before refilling keeps options from a previous model out of
            // the pickers; when parsing fails they stay empty and the pickers show their toasts.
            bankList.clear()
            ratioList.clear()
            monthList.clear()
            // Usable only when the first bank has at least one ratio and that ratio has at least
            // one month, because the defaults are taken from exactly those first entries.
            if (financialInfo != null && !financialInfo.bankList.isNullOrEmpty() &&
                !financialInfo.bankList[0].ratioInfoList.isNullOrEmpty() &&
                !financialInfo.bankList[0].ratioInfoList[0].monthList.isNullOrEmpty()
            ) {
                // Example: a first bank with id 5 and a ratio of 30 with months [12, 24] gives
                // selectedBankId 5, text "30%" and "12期", with monthList set to [12, 24].
                selectedBankId = financialInfo.bankList[0].id
                selectedRatio = financialInfo.bankList[0].ratioInfoList[0].ratio
                selectedMonth = financialInfo.bankList[0].ratioInfoList[0].monthList[0]
                vb.tvFinancialInstitution.text = financialInfo.bankList[0].name
                vb.tvDownPaymentPercent.text = "${selectedRatio}%"
                vb.tvLoanPeriod.text = "${selectedMonth}期"
                bankList.addAll(financialInfo.bankList)
                ratioList.addAll(financialInfo.bankList[0].ratioInfoList)
                monthList.addAll(financialInfo.bankList[0].ratioInfoList[0].monthList)
            } else {
                // Resetting to 0 makes btnSubmit block until a usable config arrives.
                selectedBankId = 0
                selectedRatio = 0
                selectedMonth = 0
                vb.tvFinancialInstitution.text = ""
                vb.tvDownPaymentPercent.text = ""
                vb.tvLoanPeriod.text = ""
            }
        })

        // A null result is ignored. The dialog gets the current selections; submit only sends the
        // request after checking that series and model are non-null, which the !! here rely on.
        vm.financialResultData.observe(this, Observer { financialCalculateBuyInfo ->
            if (financialCalculateBuyInfo != null) {
                CalculatorResultDialog(
                    mContext,
                    selectedVehicleSeries!!,
                    selectedVehicleModel!!,
                    financialCalculateBuyInfo,
                    object : CalculatorResultDialog.ActionListener {
                        override fun onNextClick() {
                            // Selections are read when next is clicked, not when the dialog
                            // opened, and are forwarded unchanged to CalculatorCustomerActivity.
                            CalculatorCustomerActivity.startActivity(
                                mContext,
                                selectedVehicleSeries!!,
                                selectedVehicleModel!!,
                                selectedBankId,
                                selectedRatio,
                                selectedMonth
                            )
                        }
                    }).show()
            }
        })
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "金融计算器"

        // The as? cast yields null for a missing or differently typed extra, and then no model
        // request is made.
        val vehicleSeries =
            intent.getSerializableExtra(EXTRA_VEHICLE_SERIES) as? VehicleSeries
        selectedVehicleSeries = vehicleSeries
        vehicleSeries?.let { series ->
            vb.tvVehicleSeries.text = series.seriesName.setEmptyToBlank()
            vm.getVehicleModel(SeriesIdBody(series.id))
        }
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.tvVehicleSeries.onExecClick {
            // The chosen series comes back through onActivityResult under this same request code.
            VehicleSeriesActivity.startActivityForResult(mContext as Activity, RequestCode.REQ_CODE_SELECT_VEHICLE_SERIES)
        }
        vb.tvVehicleModel.onExecClick {
            // The model picker needs a series first; its list may still be empty while the model
            // request is pending.
            if (selectedVehicleSeries != null) {
                VehicleModelDialog(
                    mContext,
                    vehicleModelList,
                    object : VehicleModelDialog.ActionListener {
                        override fun onItemClick(position: Int) {
                            // Picking a model clears the institution text at once and requests a
                            // new config; ratio and period keep their old values until the config
                            // observer overwrites them.
                            selectedVehicleModel = vehicleModelList[position]
                            selectedVehicleModel?.let { model ->
                                vb.tvFinancialInstitution.text = ""
                                selectedVehicleSeries?.let { series ->
                                    vm.getFinancialConfig(
                                        FinancialConfigBody(
                                            series.factory,
                                            model.carSeriesId,
                                            model.carModelId
                                        ),
                                        series.factory
                                    )
                                }
                                vb.tvVehicleModel.text = model.modelName.setEmptyToBlank()
                                vb.tvOfficialGuidePrice.text =
                                    if (TextUtils.isEmpty(model.price)) "无" else String.format(
                                        getString(
                                            R.string.format_price
                                        ),
                                        model.price
                                    )
                            }
                        }
                    }).show()
            } else {
                ToastUtils.showShort("请先选择车系")
            }
        }
        vb.tvFinancialInstitution.onExecClick {
            if (bankList.isNotEmpty()) {
                BankInfoDialog(
                    mContext,
                    bankList,
                    object : BankInfoDialog.ActionListener {
                        override fun onItemClick(position: Int) {
                            // Guards against the list having been cleared by a config refresh
                            // while the dialog was open.
                            if (bankList.isEmpty()) return
                            vb.tvFinancialInstitution.text = bankList[position].name
                            selectedBankId = bankList[position].id
                            // Only when the chosen bank has a first ratio with months are ratio,
                            // period and their lists reset to that bank's first entries; the bank
                            // id and name change either way.
                            if (!bankList[position].ratioInfoList.isNullOrEmpty() &&
                                !bankList[position].ratioInfoList[0].monthList.isNullOrEmpty()
                            ) {
                                selectedRatio = bankList[position].ratioInfoList[0].ratio
                                vb.tvDownPaymentPercent.text = "${selectedRatio}%"
                                selectedMonth = bankList[position].ratioInfoList[0].monthList[0]
                                vb.tvLoanPeriod.text = "${selectedMonth}期"
                                ratioList.clear()
                                ratioList.addAll(bankList[position].ratioInfoList)
                                monthList.clear()
                                monthList.addAll(bankList[position].ratioInfoList[0].monthList)
                            }
                        }
                    }).show()
            } else {
                ToastUtils.showShort("暂无金融机构信息")
            }
        }
        vb.tvDownPaymentPercent.onExecClick {
            if (ratioList.isNotEmpty()) {
                RatioInfoDialog(
                    mContext,
                    ratioList,
                    object : RatioInfoDialog.ActionListener {
                        override fun onItemClick(position: Int) {
                            if (ratioList.isEmpty()) return
                            // A ratio with no months is ignored, so ratio and period are always
                            // taken from the same entry.
                            if (!ratioList[position].monthList.isNullOrEmpty()) {
                                selectedRatio = ratioList[position].ratio
                                vb.tvDownPaymentPercent.text = "${selectedRatio}%"
                                selectedMonth = ratioList[position].monthList[0]
                                vb.tvLoanPeriod.text = "${selectedMonth}期"
                                monthList.clear()
                                monthList.addAll(ratioList[position].monthList)
                            }
                        }
                    }).show()
            } else {
                ToastUtils.showShort("暂无首付比例信息")
            }
        }
        // Choosing a period changes only selectedMonth; the lists above it stay as they are.
        vb.tvLoanPeriod.onExecClick {
            if (monthList.isNotEmpty()) {
                MonthInfoDialog(
                    mContext,
                    monthList,
                    object : MonthInfoDialog.ActionListener {
                        override fun onItemClick(position: Int) {
                            if (monthList.isEmpty()) return
                            selectedMonth = monthList[position]
                            vb.tvLoanPeriod.text = "${selectedMonth}期"
                        }
                    }).show()
            } else {
                ToastUtils.showShort("暂无贷款期限信息")
            }
        }
        // Checks run in cascade order, so the toast names the first missing choice, from series
        // down to period.
        vb.btnSubmit.onExecClick {
            if (selectedVehicleSeries == null) {
                ToastUtils.showShort("请选择车系")
                return@onExecClick
            }
            if (selectedVehicleModel == null) {
                ToastUtils.showShort("请选择车型")
                return@onExecClick
            }
            if (selectedBankId == 0) {
                ToastUtils.showShort("请选择金融机构")
                return@onExecClick
            }
            if (selectedRatio == 0) {
                ToastUtils.showShort("请选择首付比例")
                return@onExecClick
            }
            if (selectedMonth == 0) {
                ToastUtils.showShort("请选择贷款期限")
                return@onExecClick
            }

            // Series id comes from the series and model id from the chosen model; the price string
            // becomes carPrice through setEmptyToZero.
            val body = FinancialCalculateBody()
            body.factory = selectedVehicleSeries!!.factory
            body.carSeriesId = selectedVehicleSeries!!.carSeriesId
            body.carModelId = selectedVehicleModel!!.carModelId
            body.bankId = selectedBankId
            body.ratio = selectedRatio
            body.month = selectedMonth
            body.carPrice = selectedVehicleModel!!.price.setEmptyToZero()
            // The answer arrives in the financialResultData observer, which opens the result
            // dialog.
            vm.getFinancialResult(body)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCode.REQ_CODE_SELECT_VEHICLE_SERIES && resultCode == Activity.RESULT_OK) {
            // Read under the literal key "extra_selected_item", not EXTRA_VEHICLE_SERIES; a
            // missing or mistyped extra sets selectedVehicleSeries to null and skips both reloads.
            val vehicleSeries = data?.getSerializableExtra("extra_selected_item") as? VehicleSeries
            selectedVehicleSeries = vehicleSeries
            vehicleSeries?.let { series ->
                vb.tvVehicleSeries.text = series.seriesName.setEmptyToBlank()
                // Two requests start: models, whose observer then requests config for the first
                // model, and a config request built from the series' own carSeriesId and
                // carModelId.
                vm.getVehicleModel(SeriesIdBody(series.id))
                vm.getFinancialConfig(
                    FinancialConfigBody(series.factory, series.carSeriesId, series.carModelId),
                    series.factory
                )
            }
        }
    }

    override fun initImmersionBar() {
        // Pads the included status-bar view and uses dark status-bar text over a transparent bar.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
