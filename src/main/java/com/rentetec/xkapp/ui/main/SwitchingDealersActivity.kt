/*
 * Shows one dealer's details and staff, and lets the user make a staff member the vehicle's
 * service advisor or switch to another dealer. The launch intent carries the VIN, the current
 * dealer code and the current advisor phone. initData asks the view model for that dealer, and the
 * consultingData observer fills the header and the staff rows. Picking a row sends the advisor
 * update and reloads the vehicle. The nav action button chains a province/city dialog into a
 * dealer dialog, which loads another dealer through the same observer.
 */
package com.rentetec.xkapp.ui.main

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.ActivitySwitchingDealersBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.ConsultingRelatedStaffEntities
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.DealerDialog
import com.rentetec.xkapp.ui.dialog.ServiceProvinceCityDialog
import com.rentetec.xkapp.ui.main.adapter.SwitchingDealersAdapter
import com.rentetec.xkapp.ui.main.viewmodel.SwitchingDealersViewModel
import com.gyf.immersionbar.ImmersionBar
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class SwitchingDealersActivity :
    BaseActivity<SwitchingDealersViewModel, ActivitySwitchingDealersBinding>() {

    companion object {
        const val SWITCHING_DEALERS_CODE = "switching_dealers_code"
        const val SWITCHING_DEALERS_PHONE = "switching_dealers_phone"
        const val SWITCHING_DEALERS_VIN = "switching_dealers_vin"

        @JvmStatic
        fun startActivity(
            context: Context,
            vin: String,
            serviceDealerCode: String,
            serviceAdPhone: String
        ) {
            val intent = Intent(context, SwitchingDealersActivity::class.java)
            intent.putExtra(SWITCHING_DEALERS_VIN, vin)
            intent.putExtra(SWITCHING_DEALERS_CODE, serviceDealerCode)
            intent.putExtra(SWITCHING_DEALERS_PHONE, serviceAdPhone)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//使用的是Application，必须要设置此flag
            }
            context.startActivity(intent)
        }
    }

    /**
     * Each extra is read from the launch intent on first use and passed through setEmptyToBlank,
     * so the fields stay Strings even when an extra is absent.
     */
    private val serviceDealerCode by lazy { intent.getStringExtra(SWITCHING_DEALERS_CODE).setEmptyToBlank() }
    private val serviceAdPhone by lazy { intent.getStringExtra(SWITCHING_DEALERS_PHONE).setEmptyToBlank() }
    private val vin by lazy { intent.getStringExtra(SWITCHING_DEALERS_VIN).setEmptyToBlank() }
    /**
     * Dealer phone set by the consultingData observer; until data arrives it is empty and the
     * relation button does nothing.
     */
    private var phone = ""
    /**
     * Both click handlers read the tapped row from this list by position, so it must hold the same
     * rows the adapter shows.
     */
    private val list: ArrayList<ConsultingRelatedStaffEntities> by lazy { arrayListOf() }
    val adapter: SwitchingDealersAdapter by lazy {
        SwitchingDealersAdapter(mContext, list, object : SwitchingDealersAdapter.ActionListener {
            // Makes the tapped row the only checked one, and a tap never unchecks. With three rows
            // and position 1 unchecked, rows 0 and 2 become false, row 1 becomes true, and all
            // three are redrawn. If the row is already checked, only that row is redrawn. Either
            // way the advisor update is sent, the vehicle-update event is posted and the vehicle
            // is reloaded.
            override fun onCheckClick(position: Int) {
                if (!list[position].isCheck) {
                    for (i in list.indices) {
                        if (i == position) {
                            list[i].isCheck = true
                        } else {
                            list[i].isCheck = false
                        }
                        adapter.notifyItemChanged(i)
                    }
                } else {
                    list[position].isCheck = true
                    adapter.notifyItemChanged(position)
                }
                updateServiceAd(
                    list[position].serviceCode.setEmptyToBlank(),
                    list[position].name.setEmptyToBlank(),
                    list[position].phone.setEmptyToBlank(),
                    vin
                )
                EventBus.getDefault().post(EventMessage(EventCode.EVENT_UPDATE_VEHICE, obj = 1))
                vm.getVehicle()
            }
        })
    }
    /**
     * Filter preset in the province/city dialog: first taken from the loaded dealer, then replaced
     * by the dialog's choice, with "全部" stored as empty.
     */
    private var itemProvince = ""
    private var itemCity = ""

    /**
     * Shared by both row-click paths; failures come back through errorResult.
     */
    fun updateServiceAd(dealerCode: String, adName: String, adPhone: String, vin: String) {
        vm.getUpdateServiceAd(dealerCode, adName, adPhone, vin)
    }

    override fun initVM() {
        vm.consultingData.observe(this) {
            // Rows are shown only for a non-empty staff list. Each entry gets the dealer name as
            // title and the advisor phone from launch. It is checked when its phone equals that
            // phone, so a dealer picked later is still matched against the launch value.
            if (it.staffEntities != null && !it.staffEntities.isNullOrEmpty()) {
                if (it.staffEntities.size > 0) {
                    vb.recyclerView.visibility = View.VISIBLE
                    for (i in 0 until it.staffEntities.size) {
                        it.staffEntities[i].title = it.dealerName.setEmptyToBlank()
                        it.staffEntities[i].serviceAdPhone = serviceAdPhone
                        it.staffEntities[i].isCheck = serviceAdPhone == it.staffEntities[i].phone
                    }
                    adapter.refreshData(it.staffEntities)
                }
            } else {
                // An empty or missing staff list hides the rows, but the header below is still
                // refreshed.
                vb.recyclerView.visibility = View.GONE
            }
            // Distance is computed only once ldLocation has a value, and missing dealer
            // coordinates become zero via setEmptyToZero. Any exception, such as an unparsable
            // coordinate, is swallowed and leaves the previous text.
            try {
                val position = ldLocation.value
                if (position != null) {
                    val distance =
                        DistanceUtil.getDistance(
                            LatLng(
                                position.latitude,
                                position.longitude,
                            ), LatLng(
                                it.lat.setEmptyToZero().toDouble(),
                                it.lng.setEmptyToZero().toDouble()
                            )
                        )
                    it.dist = distance
                    // At 1000 m or more the distance is shown in km (2500 gives 2500 / 1000 = 2.5
                    // with one decimal); 999 m stays in metres.
                    vb.distance.text = if (it.dist >= 1000) {
                        "${NumberUtils.format((it.dist / 1000), 1)}km"
                    } else {
                        "${NumberUtils.format(it.dist, 1)}m"
                    }
                }
            } catch (e: Exception) {
            }
            itemProvince = it.province.setEmptyToBlank()
            itemCity = it.city.setEmptyToBlank()
            phone = it.phone.setEmptyToBlank()
            vb.company.text = it.dealerName.setEmptyToBlank()
            vb.info.text = " 5.0" + "  /  " +
                    it.phone.setEmptyToBlank()
            vb.site.text = it.dealerAddress.setEmptyToBlank()
        }
    }

    /**
     * The adapter is attached before the first request so the observer's refreshData lands on a
     * bound list.
     */
    override fun initData() {
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
        vm.getConsulting(serviceDealerCode)
    }

    override fun initListener() {
        // Row tap: sends the advisor update and reloads the vehicle, but unlike onCheckClick it
        // neither changes check marks nor posts the event.
        adapter.itemClick {
            updateServiceAd(
                list[it].serviceCode.setEmptyToBlank(),
                list[it].name.setEmptyToBlank(),
                list[it].phone.setEmptyToBlank(),
                vin
            )
            vm.getVehicle()
        }
        vb.relation.onExecClick {
            if (!TextUtils.isEmpty(phone)) {
                PhoneUtils.dial(phone)
            }
        }
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        // Opens the province/city dialog preset with the current filter. Note that onSubmit
        // receives city before province. On submit a dealer dialog filtered by the new values
        // opens, and picking a dealer reloads staff for its code and reloads the vehicle.
        vb.includeNavBar.btnAction.onExecClick {
            ServiceProvinceCityDialog(mContext, object : ServiceProvinceCityDialog.ActionListener {
                override fun onSubmit(city: String, province: String) {
                    itemProvince = if (province == "全部") {
                        ""
                    } else {
                        province
                    }
                    itemCity = if (city == "全部") {
                        ""
                    } else {
                        city
                    }
                    DealerDialog(
                        mContext,
                        object : DealerDialog.ActionListener {
                            override fun onItemClick(item: ServiceStore) {
                                vm.getConsulting(item.dealerCode.setEmptyToBlank())
                                vm.getVehicle()
                            }
                        },
                        province = itemProvince,
                        city = itemCity
                    ).show()
                }
            }, itemProvince, itemCity).show()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    /**
     * Any apiIndex other than 1 or 2 is ignored.
     */
    override fun errorResult(errorResult: ErrorResult) {
        // 1: updating the service advisor, 2: loading the dealer's staff
        when (errorResult.apiIndex) {
            1 -> {
                ToastUtils.showShort(errorResult.errorMsg)
            }
            2 -> {
                // A failed staff load only hides the rows; header text keeps its previous values.
                vb.recyclerView.visibility = View.GONE
            }
        }
    }

    override fun getViewBinding(): ActivitySwitchingDealersBinding =
        ActivitySwitchingDealersBinding.inflate(layoutInflater)

}
