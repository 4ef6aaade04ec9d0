/*
 * Renders the user's own profile tab: header, level badge, counters, interest labels, a banner of
 * bound cars and a grid of shortcuts. initVM subscribes to MineViewModel LiveData and to shared
 * LiveData (vehicle list, unread count, menu switches), and each observer updates only its own
 * views. initData connects the car banner to carAdapter and shows zero counters until the first
 * responses arrive; onResume and pull-to-refresh request fresh data. Whichever car the banner
 * currently shows drives the adviser panel, dealer switching, unbinding, calling and the
 * adviser-profile lookup, each reading it through carAdapter.getRealData and only when realCount
 * is above zero.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.common.getUnreadMessagesData
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.FragmentMineBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemInterestBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.VehicleInfo
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.model.constant.MyMediaDataType
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.bindcar.BindCarIdentifyActivity
import com.rentetec.xkapp.ui.dialog.NotificationMessageDialog
import com.rentetec.xkapp.ui.main.PrizeDetailsActivity
import com.rentetec.xkapp.ui.main.SwitchingDealersActivity
import com.rentetec.xkapp.ui.main.UnbindCarActivity
import com.rentetec.xkapp.ui.main.adapter.CarBannerAdapter
import com.rentetec.xkapp.ui.main.viewmodel.MineViewModel
import com.rentetec.xkapp.ui.message.MessageCategoryActivity
import com.rentetec.xkapp.ui.mine.MyCommentActivity
import com.rentetec.xkapp.ui.mine.MyMediaActivity
import com.rentetec.xkapp.ui.mine.MyVoteActivity
import com.rentetec.xkapp.ui.profile.FmbLogActivity
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.profile.SignActivity
import com.rentetec.xkapp.ui.reservation.ReservationActivity
import com.rentetec.xkapp.ui.searchuser.FansFollowedActivity
import com.rentetec.xkapp.ui.setting.SettingActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus

/**
 * Both vm and vb come from BaseFragment, and callers here assume the host activity is a
 * BaseActivity, because it is cast to one for location, notification and settings calls.
 */
class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {

    private val mParam1: String? by lazy { arguments?.getString(ARG_PARAM1) }
    private val mParam2: String? by lazy { arguments?.getString(ARG_PARAM2) }
    /**
     * Starts empty and is never filled directly in this file; the vehicle observer gives the car
     * list to bannerCar.setDatas instead.
     */
    private val carList: ArrayList<VehicleInfo> by lazy { arrayListOf() }
    /**
     * Casts mContext to Activity the first time it is accessed, which happens in initData, so the
     * fragment must be attached to an Activity by then.
     */
    private val carAdapter: CarBannerAdapter by lazy { CarBannerAdapter(mContext as Activity, carList) }

    /**
     * vin and aphone outlive a single click: the dealer button and the service-store observer set
     * them, and they are then passed to SwitchingDealersActivity.
     */
    private var vin = ""
    private var aphone = ""
    /**
     * Set only when the user leaves for the system notification settings from the message dialog;
     * onResume clears it and opens the message screen once.
     */
    var notificationIsOpen = false

    /**
     * Every observer is registered with the fragment itself as lifecycle owner, so it runs
     * whenever its LiveData emits while the fragment is started.
     */
    override fun initVM() {
        vm.userProfileData.observe(this) {
            GlideUtils.showImageCenterCrop(
                vb.ivAvatar,
                R.drawable.ic_default_avatar,
                it.headImg
            )

            // 本地未缓存手机号时，缓存用户手机号
            if (TextUtils.isEmpty(AppKV.getInstance().userMobile)) {
                // Only fills an empty local value, so a later change of mobile in the profile
                // never replaces a number that is already cached.
                AppKV.getInstance().userMobile = it.mobile.setEmptyToBlank()
            }

            // The medal view is hidden when medalUrl is empty, but the image is still requested
            // with a blank URL, which lets Glide fall back to the default medal drawable.
            vb.ivMedal.visibility = if (!TextUtils.isEmpty(it.medalUrl)) View.VISIBLE else View.GONE
            GlideUtils.showImageCenterCrop(
                vb.ivMedal,
                R.drawable.ic_medal_default,
                it.medalUrl.setEmptyToBlank()
            )

            vb.tvName.text = it.nickName
            vb.tvCertifyStatus.text = it.cerDetail.setEmptyToBlank()
            // Flags 1 to 3 use the VIP yellow, blue and green styles, and flags 4 to 6 share the
            // KOL background with gold, silver and copper marks; any other flag, for example 0,
            // hides levelWrap. For example, levelFlag 5 gives silver text, shape_level_kol and
            // ic_kol_silver.
            when (it.levelFlag) {
                1 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelYellow))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_yellow)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_vip_yellow)
                    vb.levelWrap.visibility = View.VISIBLE
                }
                2 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelBlue))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_blue)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_vip_blue)
                    vb.levelWrap.visibility = View.VISIBLE
                }
                3 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelGreen))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_green)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_vip_green)
                    vb.levelWrap.visibility = View.VISIBLE
                }
                4 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelGold))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_kol_gold)
                    vb.levelWrap.visibility = View.VISIBLE
                }
                5 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelSilver))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_kol_silver)
                    vb.levelWrap.visibility = View.VISIBLE
                }
                6 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelCopper))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_kol_copper)
                    vb.levelWrap.visibility = View.VISIBLE
                }
                else -> vb.levelWrap.visibility = View.GONE
            }
            setupFansCount(it.follower)
            setupFollowCount(it.attention)

            // 感兴趣标签
            vb.flexboxLabel.removeAllViews()
            if (!it.identifyEntityList.isNullOrEmpty()) {
                vb.flexboxLabel.visibility = View.VISIBLE
                it.identifyEntityList.forEach { entity ->
                    addFlexboxLabel(entity.content)
                }
            }

            // Returning here means a profile without param leaves the reward text and the sign and
            // task-center views as the previous emission left them.
            if (null == it.param) {
                return@observe
            }
            // Any car_binding value that setEmptyToZero does not turn into a number above zero
            // hides the reward line; a positive value is put into format_fmb_reward.
            if (it.param.car_binding.setEmptyToZero() > 0) {
                vb.tvFmbReward.text =
                    String.format(getString(R.string.format_fmb_reward), it.param.car_binding.setEmptyToZero())
                vb.tvFmbReward.visibility = View.VISIBLE
            } else {
                vb.tvFmbReward.visibility = View.GONE
            }

            // 1 时显示签到和任务中心
            if (it.param.task_flag.setEmptyToZero() == 1) {
                vb.tvSignStatus.visibility = View.VISIBLE
                vb.btnTaskCenter.visibility = View.VISIBLE
            } else {
                vb.tvSignStatus.visibility = View.GONE
                vb.btnTaskCenter.visibility = View.GONE
            }
        }

        // Receives service stores requested by the dealer button when the current car has no
        // dealer code. Nothing happens if the list is empty or no location is cached. Otherwise
        // each store gets its straight-line distance from the last location, the list is sorted in
        // ascending order, and the nearest store's dealerCode is opened. Example: stores at 3000
        // and 1200 give 1200 first, so that store is chosen.
        vm.resultData.observe(this) {
            // 获取服务站
            if (!it.isNullOrEmpty()) {
                ldLocation.value?.let { location ->
                    for (serviceStore in it) {
                        // A store with empty lat or lng is measured from coordinate 0,0 instead.
                        serviceStore.dist = DistanceUtil.getDistance(
                            LatLng(location.latitude, location.longitude), LatLng(
                                serviceStore.lat.setEmptyToZero().toDouble(),
                                serviceStore.lng.setEmptyToZero().toDouble()
                            )
                        )
                    }
                    // sortBy sorts the emitted list in place, so the observer and any other holder
                    // of that list see the new order.
                    if (it.size > 1) it.sortBy { serviceStore -> serviceStore.dist }
                    // getRealData is only called when the adapter holds cars. With no car, vin and
                    // aphone keep whatever values they held before.
                    val info = if (carAdapter.realCount > 0) {
                        carAdapter.getRealData(vb.bannerCar.currentItem)
                    } else null
                    info?.let { car ->
                        vin = car.vin.setEmptyToBlank()
                        aphone = car.serviceAdPhone.setEmptyToBlank()
                    }
                    SwitchingDealersActivity.startActivity(
                        mContext,
                        vin,
                        it[0].dealerCode,
                        aphone
                    )
                }
            }
        }

        vm.fmbCountData.observe(this) {
            setupFmbCount(it)
        }

        vm.couponCountData.observe(this) {
            setupCouponCount(it)
        }

        // The vehicle list is shared app-wide. A non-empty list fills the banner and shows the car
        // and adviser areas; a null or empty list shows only the add-car entry.
        vehicleInfoData.observe(this) {
            if (!it.isNullOrEmpty()) {
                vb.carInfoAdd.visibility = View.GONE
                vb.carInfoContainer.visibility = View.VISIBLE
                vb.bannerCar.setDatas(it)

                // Runs right after setDatas so the adviser panel matches the car the banner shows
                // once the new data is set.
                setPersonalAdviser()
                vb.adviserWrap.visibility = View.VISIBLE
            } else {
                vb.carInfoAdd.visibility = View.VISIBLE
                vb.carInfoContainer.visibility = View.GONE
                vb.adviserWrap.visibility = View.GONE
            }
        }

        // Any non-null value means the user has signed in today. isSelected is true only for the
        // not-yet-signed state, so the selected styling marks the actionable button.
        vm.signStatusData.observe(this) {
            if (it != null) {
                // 今天已经签到
                vb.tvSignStatus.isSelected = false
                vb.tvSignStatus.text = "已签到"
            } else {
                // 今天未签到
                vb.tvSignStatus.isSelected = true
                vb.tvSignStatus.text = "签到"
            }
        }

        // Result of the adviser lookup started from tvPersonalHeadPrt. A null result shows a
        // toast, an empty id is ignored, and an id equal to the logged-in userID opens the user's
        // own profile instead of another user's profile. toInt throws if the id is not numeric.
        vm.selectCustomerInfoData.observe(this) {
            if (null == it) {
                ToastUtils.showShort("未找到当前用户个人资料")
                return@observe
            }
            if (it.id.isNullOrEmpty()) {
                return@observe
            }
            if (it.id.toInt() == AppKV.getInstance().userID) {
                ProfileActivity.startActivity(mContext)
            } else {
                ProfileOtherActivity.startActivity(mContext, it.id.toInt())
            }
        }

        getUnreadMessagesData.observe(this) {
            // Empty or negative counts become 0, which makes showMsg hide the badge.
            showMsg(it.setEmptyAndNegativeToZero())
        }

        // true opens the Flutter partner page and false opens the partner introduction route; the
        // value comes from the check that btnFmPartner starts.
        vm.checkPartnerData.observe(this) {
            if (it) {
                FlutterActivity.startActivity(mContext, "/FengFanMe")
            } else {
                FlutterActivity.startActivity(mContext, "/FengFanIntro")
            }
        }

        // Each menu switch is matched by paramCode: a paramValue of exactly "1" shows the entry,
        // and any other value hides it. Unknown codes are skipped, and if a code appears twice the
        // later entry wins.
        getOpenMenuValue.observe(this) {
            if (!it.isNullOrEmpty() && it.size > 0) {
                for (i in 0 until it.size) {
                    when (it[i].paramCode) {
                        // 合伙人入口开关
                        "open_menu_partner" -> {
                            if (it[i].paramValue == "1") vb.btnFmPartner.visibility = View.VISIBLE
                            else vb.btnFmPartner.visibility = View.GONE
                        }
                        "open_menu_draw_log" -> {
                            if (it[i].paramValue == "1") vb.btnPrize.visible() else vb.btnPrize.gone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the adviser row only when the current car has both an adviser name and a phone; the
     * two are joined on separate lines. It is called after new vehicle data and on every banner
     * page change.
     */
    fun setPersonalAdviser() {
        val info = if (carAdapter.realCount > 0) {
            carAdapter.getRealData(vb.bannerCar.currentItem)
        } else null

        if (null != info
            && !TextUtils.isEmpty(info.serviceAdName)
            && !TextUtils.isEmpty(info.serviceAdPhone)) {
            vb.llPersonalService.visibility = View.VISIBLE
            vb.tvPersonalService.text = "${info.serviceAdName}\n${info.serviceAdPhone}"
        } else {
            vb.llPersonalService.visibility = View.GONE
        }
    }

    /**
     * The banner gets a lifecycle observer, an indicator and carAdapter once. The four counters
     * start at 0 so the formatted labels show before any response arrives.
     */
    override fun initData() {
        vb.bannerCar
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(mContext))
            .setAdapter(carAdapter)

        // Selecting a page switches the adviser row to that car; scroll callbacks are not needed.
        vb.bannerCar.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setPersonalAdviser()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        setupFansCount(0)
        setupFollowCount(0)
        setupFmbCount(0)
        setupCouponCount(0)
        vm.getFmbCount()
        vm.getCouponCount()
        vm.getOpenMenuData()
    }

    override fun initListener() {
        // Re-requests every data source and closes the refresh indicator after a fixed 1500 ms
        // delay instead of waiting for the responses.
        vb.refreshLayout.setOnRefreshListener {
            vm.getFmbCount()
            vm.getCouponCount()
            vm.getVehicle()
            vm.getUserProfile()
            vm.getSignStatus()
            vm.getUnreadMessage()
            vm.syncVin()
            vm.getOpenMenuData()
            vb.refreshLayout.finishRefresh(1500)
        }

        // 红包奖励明细
        vb.btnPrize.onExecClick {
            PrizeDetailsActivity.startActivity(mContext)
        }

        // 经销商
        vb.btnMoreAdviser.onExecClick {
            // With no car nothing happens. A car with a dealer code opens dealer switching
            // directly. Without a dealer code, service stores for the cached location's province
            // are requested and the resultData observer continues from there. Without a cached
            // location, the host activity is asked to locate, and the user must tap again
            // afterwards.
            val info = if (carAdapter.realCount > 0) {
                carAdapter.getRealData(vb.bannerCar.currentItem)
            } else null
            info?.let { car ->
                vin = car.vin.setEmptyToBlank()
                if (!TextUtils.isEmpty(car.serviceDealerCode)) {
                    SwitchingDealersActivity.startActivity(
                        mContext,
                        car.vin,
                        car.serviceDealerCode,
                        car.serviceAdPhone
                    )
                } else {
                    // 服务商信息未填写
                    ldLocation.value?.let { location ->
                        val province = location.province.setEmptyToBlank()
                        val param = ServiceStoreBody(
                            province, 2, 0
                        )
                        vm.getServiceStoreResult(param, LoadingConfig(true))
                    } ?: (activity as BaseActivity<*, *>).requestLocation()
                }
            }
        }

        vb.btnSetting.onExecClick {
            SettingActivity.startActivity(mContext)
        }

        // 消息
        vb.btnMessage.onExecClick {
            // If notifications are off, a dialog offers the system settings: choosing them sets
            // notificationIsOpen so that onResume opens messages on return, and closing the dialog
            // opens messages at once.
            val isOpen = (activity as BaseActivity<*, *>).checkNotifySetting(mContext)
            if (!isOpen) {
                NotificationMessageDialog(mContext, "系统通知权限获取失败，请手动设置",
                    object : NotificationMessageDialog.ActionListener {
                        override fun onActionClick() {
                            (activity as BaseActivity<*, *>).startNotificationSetting(mContext)
                            notificationIsOpen = true
                        }

                        override fun onCloseClick() {
                            MessageCategoryActivity.startActivity(mContext)
                        }
                    })
                    .setContentGravity(Gravity.CENTER)
                    .setActionText("前往设置")
                    .show()
            } else {
                MessageCategoryActivity.startActivity(mContext)
            }
        }

        // 我的投票
        vb.btnMyVote.onExecClick {
            MyVoteActivity.startActivity(mContext)
        }

        // 个人资料
        vb.llProfileWrap.onExecClick {
            ProfileActivity.startActivity(mContext)
        }

        // 关注
        vb.btnFollow.onExecClick {
            FansFollowedActivity.startActivity(mContext, 0)
        }

        // 粉丝
        vb.btnFans.onExecClick {
            FansFollowedActivity.startActivity(mContext, 1)
        }

        vb.btnFmCoin.onExecClick {
            // Passes the last known coin count, or 0 if no count has arrived yet.
            FmbLogActivity.startActivity(mContext, vm.fmbCountData.value.setEmptyToZero())
        }

        // 优惠券
        vb.btnCoupon.onExecClick {
            // Start and end are logged back to back, which records the tap instead of time spent
            // on the page; the same pattern repeats for the other web shortcuts.
            BaiduStatisticsUtils.onPageStart(mContext, "优惠券")
            BaiduStatisticsUtils.onPageEnd(mContext, "优惠券")
            if ("https://api.example" != "https://api.example")
                WebActivity.launch(
                    mContext,
                    url = "https://test.example/test-app/#/CouponList?" + "1=1&token=" + AppKV.getInstance().userToken + "&t=" + System.currentTimeMillis()
                )
            else
                WebActivity.launch(mContext, action = "INTENT_ACTION_COUPON_LIST")
        }

        // 签到
        vb.tvSignStatus.onExecClick {
            SignActivity.startActivity(mContext)
        }

        // 添加车辆信息
        vb.carInfoAdd.onExecClick {
            // Both add-car entries use REQUEST_CODE_BIND_CAR, so onActivityResult handles a bind
            // started from either one.
            BindCarIdentifyActivity.startActivityForResult(this, REQUEST_CODE_BIND_CAR)
        }

        // 无车辆情况下，点击添加车辆
        vb.btnAddCarInfo.onExecClick {
            BindCarIdentifyActivity.startActivityForResult(this, REQUEST_CODE_BIND_CAR)
        }

        vb.btnUnbind.onExecClick {
            // The unbind screen receives the list index of the car currently shown.
            UnbindCarActivity.startActivity(mContext, carAdapter.getRealPosition(vb.bannerCar.currentItem))
        }

        // 联系拨打
        vb.btnCallFactoryService.onExecClick {
            PhoneUtils.dial("4000000000")
        }

        // 联系个人营销顾问
        vb.btnCallPersonalService.onExecClick {
            // Dials only when the current car has an adviser phone; otherwise the tap does
            // nothing.
            val info = if (carAdapter.realCount > 0) {
                carAdapter.getRealData(vb.bannerCar.currentItem)
            } else null
            if (null != info && !TextUtils.isEmpty(info.serviceAdPhone)) {
                PhoneUtils.dial(info.serviceAdPhone)
            }
        }

        vb.btnTaskCenter.onExecClick {
            SignActivity.startActivity(mContext)
        }

        // 我的评论
        vb.btnMyComment.onExecClick {
            MyCommentActivity.startActivity(mContext)
        }

        // 点赞
        vb.btnMyLike.onExecClick {
            MyMediaActivity.startActivity(mContext, MyMediaDataType.DATA_TYPE_MY_LIKE)
        }

        // 我的收藏
        vb.btnMyFavorite.onExecClick {
            MyMediaActivity.startActivity(mContext, MyMediaDataType.DATA_TYPE_MY_FAVORITE)
        }

        // 我的订单
        vb.btnMyOrder.onExecClick {
            BaiduStatisticsUtils.onPageStart(mContext, "我的订单")
            BaiduStatisticsUtils.onPageEnd(mContext, "我的订单")
            WebActivity.launch(mContext, action = "INTENT_ACTION_ORDER_LIST")
        }

        // 合伙人
        vb.btnFmPartner.onExecClick {
            vm.checkPartner()
        }

        // 我的预约
        vb.btnMyReservation.onExecClick {
            ReservationActivity.startActivity(mContext)
        }

        // 满意度问卷
        vb.btnQuestionnaire.onExecClick {
            if (vehicleInfoData.value.isNullOrEmpty()) {
                ToastUtils.showShort("请先认证车辆")
            } else {
                BaiduStatisticsUtils.onPageStart(mContext, "满意度问卷")
                BaiduStatisticsUtils.onPageEnd(mContext, "满意度问卷")
                // Every bound car's VIN goes into one comma-separated parameter, for example "A,B"
                // for two cars, but the dealer code is taken from the first car only.
                val vinList = vehicleInfoData.value!!.joinToString(",") { it -> it.vin }
                val url =
                    "http://survey.example/Page_v2/index.html?#/allList/0?vin=$vinList&toid=${vehicleInfoData.value?.get(0)?.serviceDealerCode}"
                WebActivity.launch(mContext, url = url)
            }
        }

        // 服务评价
        vb.btnServiceGrade.onExecClick {
            if (vehicleInfoData.value.isNullOrEmpty()) {
                ToastUtils.showShort("请先认证车辆")
            } else {
                BaiduStatisticsUtils.onPageStart(mContext, "服务评价")
                BaiduStatisticsUtils.onPageEnd(mContext, "服务评价")
                // Same VIN list as the questionnaire, without a dealer code.
                val vinList = vehicleInfoData.value!!.joinToString(",") { it -> it.vin }
                val url = "http://survey.example/Page_v2/index.html?#/allList/1?vin=$vinList"
                WebActivity.launch(mContext, url = url)
            }
        }

        // 推广
        vb.btnRecommender.onExecClick {
            BaiduStatisticsUtils.onPageStart(mContext, "好物推荐官")
            BaiduStatisticsUtils.onPageEnd(mContext, "好物推荐官")
            // The flag asks WebActivity to show its header for this page.
            val bundle = Bundle().apply {
                putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
            }
            WebActivity.launch(mContext, url = "https://shop.example/codeIndex", bundle = bundle)
        }

        // 重点客户认证
        vb.btnKeyCustomerVerify.onExecClick {
            ToastUtils.showShort("暂未开放")
        }

        // 切换到生活页
        vb.btnFmMall.onExecClick {
            // The fragment does not switch tabs itself; a subscriber to EVENT_SHOW_LIFE_TAB does
            // that.
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SHOW_LIFE_TAB))
        }

        vb.tvPersonalHeadPrt.onExecClick {
            val info = if (carAdapter.realCount > 0) {
                carAdapter.getRealData(vb.bannerCar.currentItem)
            } else null
            // Looks up the adviser by phone; with no car the phone is null but the request is
            // still sent. The selectCustomerInfoData observer handles the result.
            vm.getSelectCustomerInfo(SelectCustomerInfoBody(info?.serviceAdPhone), LoadingConfig(true))
        }
    }

    /**
     * Formats the full label from a string resource and bolds the digits inside it at size 16 in
     * the dark colour. For example, 12 formats the full text and bolds "12". The three helpers
     * below follow the same pattern for their own buttons.
     */
    fun setupFansCount(count: Int) {
        val countText = count.toString()
        val fullText = String.format(getString(R.string.format_fans_count), count)
        vb.btnFans.text = SpannableStringUtils.getBoldSpanString(mContext, R.color.colorDark, 16, countText, fullText)
    }

    /**
     * Same construction as the fans label, using the follow format.
     */
    fun setupFollowCount(count: Int) {
        val countText = count.toString()
        val fullText = String.format(getString(R.string.format_follow_count), count)
        vb.btnFollow.text = SpannableStringUtils.getBoldSpanString(mContext, R.color.colorDark, 16, countText, fullText)
    }

    /**
     * Same construction, using the coin format.
     */
    fun setupFmbCount(count: Int) {
        val countText = count.toString()
        val fullText = String.format(getString(R.string.format_fm_coin_count), count)
        vb.btnFmCoin.text = SpannableStringUtils.getBoldSpanString(mContext, R.color.colorDark, 16, countText, fullText)
    }

    /**
     * Same construction, using the coupon format.
     */
    fun setupCouponCount(count: Int) {
        val countText = count.toString()
        val fullText = String.format(getString(R.string.format_coupon_count), count)
        vb.btnCoupon.text = SpannableStringUtils.getBoldSpanString(mContext, R.color.colorDark, 16, countText, fullText)
    }

    /**
     * Only REFRESH_FOLLOW is handled: reloading the profile refreshes the fan and follow counts.
     * Other codes are ignored.
     */
    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.REFRESH_FOLLOW -> vm.getUserProfile()
            else -> {
            }
        }
    }

    /**
     * The label is inflated without a parent and then added with wrap-content flexbox params, so
     * each tag takes only the width of its text.
     */
    private fun addFlexboxLabel(value: String) {
        val binding = LayoutFlexboxItemInterestBinding.inflate(layoutInflater)
        binding.tvContent.text = value
        vb.flexboxLabel.addView(binding.root, FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Only a successful bind result is handled; reloading the coin count picks up any reward the
     * bind gave.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_BIND_CAR && resultCode == Activity.RESULT_OK) {
            // 绑定成功，刷新车辆列表和币数
            vm.getVehicle()
            vm.getFmbCount()
        }
    }

    /**
     * The stub view reserves the status-bar height over a transparent bar, and dark font keeps the
     * icons readable on a light header.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Left empty because loading happens in initData and onResume.
     */
    override fun lazyLoadData() {
    }

    /**
     * Pairs with onPause for page statistics. Reloads profile, coins, sign status and vehicles on
     * every return, but requests menu switches only while the shared value is still unset.
     */
    override fun onResume() {
        super.onResume()
        BaiduStatisticsUtils.onPageStart(mContext, "我的")

        // Clearing the flag first makes the message screen open only once per trip to the
        // settings.
        if (notificationIsOpen) {
            notificationIsOpen = false
            MessageCategoryActivity.startActivity(mContext)
        }

        vm.getFmbCount()
        vm.getUserProfile()
        vm.getSignStatus()
        vm.getVehicle()
        if (getOpenMenuValue.value == null) vm.getOpenMenuData()
    }

    override fun onPause() {
        super.onPause()
        // Ends the page statistic that onResume started.
        BaiduStatisticsUtils.onPageEnd(mContext, "我的")
    }

    /**
     * 1 to 99 shows the number, above 99 shows "99+", and 0 or less makes the badge INVISIBLE so
     * it still keeps its layout space. Example: 150 shows "99+".
     */
    fun showMsg(num: Int) {
        if (num in 1..99) {
            vb.ivMessage.visibility = View.VISIBLE
            vb.ivMessage.text = num.toString() + ""
        } else {
            if (num > 99) {
                vb.ivMessage.visibility = View.VISIBLE
                vb.ivMessage.text = "99+"
            } else {
                vb.ivMessage.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        /**
         * Links startActivityForResult in the add-car handlers to the check in onActivityResult.
         */
        private const val REQUEST_CODE_BIND_CAR = 10088

        /**
         * Stores both strings in the arguments bundle, where the lazy fields mParam1 and mParam2
         * read them.
         */
        fun newInstance(param1: String, param2: String) =
            MineFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
