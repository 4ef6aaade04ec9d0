/*
 * Hosts the app's bottom-tab shell and switches four content pages inside the one container
 * fl_main, hiding every page that exists and then adding or showing the chosen one. The vehicle
 * page is a Flutter fragment built on a cached engine, and when it is first created the code also
 * handles the location permission. Shared LiveData (vehicle info, unread count, share payloads,
 * shared club id) and EventMessage events update the tab bar, remove pages after login or token
 * changes, and open the share dialog. initData shows the explore page and fires the requests that
 * need a login, then either shows the privacy dialog or checks for an update. onNewIntent handles
 * relaunches that carry login-state and tab-index extras.
 */
package com.rentetec.xkapp.ui.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.getShareCarClubIdData
import com.rentetec.xkapp.common.getShareCarModelData
import com.rentetec.xkapp.common.getUnreadMessagesData
import com.rentetec.xkapp.common.jsonParser
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.config.hasLocationPermission
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.config.map.locationClient
import com.rentetec.xkapp.databinding.ActivityMainBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.doubleClickQuit
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.constant.LoginState
import com.rentetec.xkapp.model.constant.PageAfterLogin
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.CarClubDetailActivity
import com.rentetec.xkapp.ui.dialog.MessageHasLocationDialog
import com.rentetec.xkapp.ui.dialog.PrivacyDialog
import com.rentetec.xkapp.ui.dialog.QuestionnaireDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.fragment.ExploreFragment
import com.rentetec.xkapp.ui.main.fragment.LifeFragment
import com.rentetec.xkapp.ui.main.fragment.MineFragment
import com.rentetec.xkapp.ui.main.viewmodel.MainViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.update.CustomUpdateParser
import com.rentetec.xkapp.update.CustomUpdatePrompter
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.CookieUtils
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.FlutterUtils
import com.rentetec.xkapp.utils.LocationUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.hjq.permissions.XXPermissions
import com.xuexiang.xupdate.XUpdate
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Each page reference stays null until its tab is first shown, and removal code sets it back
     * to null. displayFragment treats null as "build a new instance", so a removed page is rebuilt
     * on its next show.
     */
    private var fragmentExplore: Fragment? = null
    private var fragmentVehicle: Fragment? = null
    private var fragmentLife: Fragment? = null
    private var fragmentMine: Fragment? = null
    /**
     * A vehicle-update event sets these, and displayFragment reads and resets them the next time
     * an existing vehicle page is shown. Type 1 and type 2 choose which gotoIndex call runs; any
     * other type runs nothing.
     */
    private var updateVehicleFragment = false
    private var updateVehicleFragmentType: Int = 0

    /**
     * These hold the car-model share payload. EVENT_SHOW_SHARE fills them and the share dialog
     * callback reads them; clearShareCarModelData sets them to null after a mini-program share.
     */
    var seriesName: String? = ""
    var sideCover: String? = ""
    var seriesId: String? = ""

    override fun onResume() {
        super.onResume()
        // The vehicle info is fetched only when a user is logged in, none is cached, and the
        // vehicle tab is not already selected.
        if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
            if (null == vehicleInfoData.value && !vb.tabVehicle.isSelected) {
                vm.getVehicle()
            }
        }
        if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
            // A logged-in user gets an FM token request only when no token is stored; the
            // fmTokenData observer saves the result.
            if (TextUtils.isEmpty(AppKV.instance.fmToken)) {
                vm.getFmToken(AppKV.instance.userMobile)
            }
        }
        // On every resume, location starts only when the system location service is on and the
        // permission is granted.
        if (LocationUtils.isLocationServiceEnable(mContext)) {
            if(hasLocationPermission()) {
                locationClient.start()
            }
        }
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // This observer receives the result of flutterJump's lookup. An empty id is ignored. An id
        // equal to the stored user ID opens the user's own profile, and any other id opens the
        // other-user profile with the parsed number. A null result shows a "profile not found"
        // toast.
        vm.selectCustomerInfoData.observe(this) {
            if (it != null) {
                if (TextUtils.isEmpty(it.id)) {
                    return@observe
                }
                if (Integer.parseInt(it.id) == AppKV.instance.userID) {
                    ProfileActivity.startActivity(mContext)
                } else {
                    ProfileOtherActivity.startActivity(mContext, Integer.parseInt(it.id))
                }
            } else {
                ToastUtils.showShort("未找到当前用户个人资料")
            }
        }
        vm.fmTokenData.observe(this) {
            AppKV.instance.fmToken = it
        }

        vehicleInfoData.observe(this){
            // Vehicle data that arrives while the vehicle tab is selected runs displayFragment(1)
            // again, so any pending update is applied and the existing page is shown.
            if(vb.tabVehicle.isSelected){
                showVehicle()
            }
        }

        // 问卷弹框
        vm.questionnaireData.observe(this) { it ->
            if (it != null && it.hasQuestionnaire()) {
                // The dialog appears only when the data is non-null and hasQuestionnaire is true.
                // Tapping the image opens a web page whose query uses the vin and dealer code of
                // the first list entry.
                QuestionnaireDialog(this, object:QuestionnaireDialog.ActionListener{
                    override fun onImageClick() {
                        val questionnaire = it.list[0]
                        WebActivity.launch(mContext, "http://survey.example/Page_v2/index.html?#/allList/0?vin=${questionnaire.vin}&toid=${questionnaire.dealerCode}")
                    }
                }).show()
            }
        }
        // 未读消息
        getUnreadMessagesData.observe(this){
            // The count is normalised by setEmptyAndNegativeToZero before it is shown as a badge
            // on the mine tab.
            vb.tabMine.showMsg(it.setEmptyAndNegativeToZero())
        }
    }

    override fun initData() {
        showExplore()
        // An image quality of 0 is treated as unset and replaced with 2.
        if (AppKV.instance.imageQuality == 0) {
            AppKV.instance.imageQuality = 2
        }
        if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
            vm.getFmToken(AppKV.instance.userMobile)
            vm.getQuestionnaire()
            vm.syncVin()
            // 获取消息数量
            vm.getUnreadMessage()
        }
        // Until privacy is agreed, SDK authorization and the update check wait for the dialog.
        // Accepting runs authorizeSDK, records the agreement and checks for an update; declining
        // calls exit(). Only the already-agreed path also starts location.
        if (!AppKV.instance.isPrivacyAgreed) {
            PrivacyDialog(this, object : PrivacyDialog.ActionListener {
                override fun onActionClick(flag: Boolean) {
                    if (flag) {
                        App.instance.authorizationSDK()
                        AppKV.instance.isPrivacyAgreed = true
                        checkUpdate()
                    } else {
                        exit()
                    }
                }
            }).show()
        } else {
            checkUpdate()
            if(hasLocationPermission()){
                if(null == ldLocation.value){
                    locationClient.start()
                }
            }
        }
        // A pending shared car-club id above 0 opens that club's detail page, then resets to 0 so
        // the page opens only once. onRestart repeats this check.
        if (null != getShareCarClubIdData.value && getShareCarClubIdData.value!! > 0) {
            CarClubDetailActivity.startActivity(mContext, getShareCarClubIdData.value!!)
            getShareCarClubIdData.value = 0
        }
        CookieUtils.clearCookies()
    }

    override fun initListener() {
        // Explore and vehicle open without a login. Publish, life and mine need a token; without
        // one they store pageAfterLogin and open the login page instead.
        vb.tabExplore.onExecClick {
            showExplore()
        }
        vb.tabVehicle.onExecClick {
            showVehicle()
        }
        vb.btnPublish.onExecClick {
            if (TextUtils.isEmpty(AppKV.instance.userToken)) {
                AppKV.instance.pageAfterLogin = PageAfterLogin.PAGE_PUBLISH
                LoginActivity.startActivity(mContext)
            } else {
                PublishActivity.startActivity(mContext)
            }
        }
        vb.tabLife.onExecClick {
            if (TextUtils.isEmpty(AppKV.instance.userToken)) {
                AppKV.instance.pageAfterLogin = PageAfterLogin.PAGE_LIFE
                LoginActivity.startActivity(mContext)
            } else {
                showLife()
            }
        }
        vb.tabMine.onExecClick {
            if (TextUtils.isEmpty(AppKV.instance.userToken)) {
                AppKV.instance.pageAfterLogin = PageAfterLogin.PAGE_MINE
                LoginActivity.startActivity(mContext)
            } else {
                showMine()
            }
        }
    }

    /**
     * Each show function displays its page and then marks exactly one tab as selected. onResume
     * and the vehicle-data observer both read the vehicle tab's isSelected state.
     */
    private fun showExplore() {
        displayFragment(0)
        vb.tabExplore.select()
        vb.tabVehicle.unSelect()
        vb.tabLife.unSelect()
        vb.tabMine.unSelect()
    }

    private fun showVehicle() {
        displayFragment(1)
        vb.tabExplore.unSelect()
        vb.tabVehicle.select()
        vb.tabLife.unSelect()
        vb.tabMine.unSelect()
    }

    private fun showLife() {
        displayFragment(2)
        vb.tabExplore.unSelect()
        vb.tabVehicle.unSelect()
        vb.tabLife.select()
        vb.tabMine.unSelect()
    }

    private fun showMine() {
        displayFragment(3)
        vb.tabExplore.unSelect()
        vb.tabVehicle.unSelect()
        vb.tabLife.unSelect()
        vb.tabMine.select()
    }

    /**
     * 当Activity已经创建，如果通过单例方式startActivity就会走到这里
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // getIntExtra returns 0 when the extra is missing. A null intent gives null, which matches
        // no branch.
        val changedLoginStateType =
            intent?.getIntExtra(EXTRA_CHANGED_LOGIN_STATE, 0)
        if (changedLoginStateType == LoginState.STATE_NONE) {
            // 无变化
        } else if (changedLoginStateType == LoginState.STATE_LOGIN) {
            // 移除爱车页
            val transaction = supportFragmentManager.beginTransaction()
            if (null != fragmentVehicle) {
                transaction.remove(fragmentVehicle!!)
                fragmentVehicle = null
            }
            transaction.commit()
        } else if (changedLoginStateType == LoginState.STATE_LOGOUT) {
            // 移除爱车、生活、我的页后进入登录页
            val transaction = supportFragmentManager.beginTransaction()

            if (null != fragmentVehicle) {
                transaction.remove(fragmentVehicle!!)
                fragmentVehicle = null
            }
            if (null != fragmentLife) {
                transaction.remove(fragmentLife!!)
                fragmentLife = null
            }
            if (null != fragmentMine) {
                transaction.remove(fragmentMine!!)
                fragmentMine = null
            }
            transaction.commit()

            LoginActivity.startActivity(this)
        }

        // A missing tab extra reads as 0 and shows explore. A null intent or an index outside 0 to
        // 3 leaves the current tab unchanged.
        val tabIndex: Int? = intent?.getIntExtra(EXTRA_TAB_INDEX, 0)
        if (tabIndex == 0) {
            showExplore()
        } else if (tabIndex == 1) {
            //"爱车"
            showVehicle()
        } else if (tabIndex == 2) {
            //"生活"
            showLife()
        } else if (tabIndex == 3) {
            //"我的"
            showMine()
        }
    }

    /**
     * The code first commits one transaction that hides every existing page, then a second that
     * adds the target on first use or shows it. Positions 0 to 3 map to explore, vehicle, life and
     * mine; any other position only hides.
     */
    private fun displayFragment(position: Int) {
        hideFragment()
        when (position) {
            0 -> if (fragmentExplore == null) {
                fragmentExplore = ExploreFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_main, fragmentExplore!!)
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .show(fragmentExplore!!)
                    .commit()
            }
            // 爱车
            1 -> if (fragmentVehicle == null) {
                // With permission, location starts if no location is known yet, and then the page
                // is built. Without permission, the prompt appears only once because its flag is
                // saved before showing. Both dialog buttons and every later call still build the
                // page, so the tab never waits on the permission.
                if(hasLocationPermission()){
                    if(null ==ldLocation.value){
                        locationClient.start()
                    }
                    vehicleRequestLocation()
                } else {
                    if(!AppKV.instance.isGetLocationAgreed()){
                        AppKV.instance.setGetLocationAgreed(true)
                        MessageHasLocationDialog(mContext, "需要定位权限，请进入设置界面开启", object: MessageHasLocationDialog.ActionListener{
                            override fun onActionClick() {
                                // This opens the settings page for fine and coarse location, then
                                // builds the page without waiting for the user's choice.
                                XXPermissions.startPermissionActivity(mContext as Activity?, arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
                                vehicleRequestLocation()
                            }
                            override fun onClose() {
                                vehicleRequestLocation()
                            }
                        }).setContentGravity(Gravity.CENTER).setActionText("立即开启").show()
                    } else {
                        vehicleRequestLocation()
                    }
                }
            } else {
                // The page start and page end statistics are sent back to back for the vehicle
                // page.
                BaiduStatisticsUtils.onPageStart(this, "爱车")
                BaiduStatisticsUtils.onPageEnd(this, "爱车")


                // A pending update is applied once, and the flag and type are reset before the
                // page is shown. For example, with type 2 set, the first show calls
                // gotoIndex(false) and later shows call nothing.
                if (updateVehicleFragment) {
                    when(updateVehicleFragmentType){
                        1 -> FlutterUtils.gotoIndex(updateVehicleFragment)
                        2 -> FlutterUtils.gotoIndex(false)
                        else -> {}
                    }
                }
                updateVehicleFragment = false
                updateVehicleFragmentType = 0

                supportFragmentManager.beginTransaction()
                    .show(fragmentVehicle!!)
                    .commit()
            }
            // 生活
            2 -> if (fragmentLife == null) {
                fragmentLife = LifeFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_main, fragmentLife!!)
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .show(fragmentLife!!)
                    .commit()
            }
            // 我的
            3 -> if (fragmentMine == null) {
                fragmentMine = MineFragment.newInstance("", "")
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_main, fragmentMine!!)
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .show(fragmentMine!!)
                    .commit()
            }
        }
    }

    /**
     * Every page that exists is hidden in one transaction; null references are skipped.
     */
    private fun hideFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragmentExplore != null) transaction.hide(fragmentExplore!!)
        if (fragmentVehicle != null) transaction.hide(fragmentVehicle!!)
        if (fragmentLife != null) transaction.hide(fragmentLife!!)
        if (fragmentMine != null) transaction.hide(fragmentMine!!)
        transaction.commit()
    }

    /**
     * When the tab bar is visible, exit needs the double press that doubleClickQuit checks. When
     * the bar is hidden through EVENT_SHOW_HIDE_BOTTOM_TAB, back goes to the Flutter side instead.
     */
    override fun onBackPressed() {
        if (vb.tabLayout.visibility == View.VISIBLE) {
            if (doubleClickQuit()) {
                exit()
            }
        } else {
            FlutterUtils.goBack()
        }
    }

    private fun exit() {
        // This calls the superclass back handling directly, so it skips the double-press and
        // Flutter routing in the override.
        super.onBackPressed()
    }

    private fun clearShareCarModelData() {
        seriesName = null
        sideCover = null
        seriesId = null
        // Clearing the shared LiveData makes a later share event with no new payload return before
        // showing the dialog.
        getShareCarModelData.value = null
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.EVENT_SHOW_HIDE_BOTTOM_TAB -> {
                msg.obj?.let {
                    // An obj of 1 shows the tab bar, and any other non-null value removes it from
                    // the layout (GONE); a null obj changes nothing.
                    vb.tabLayout.visibility = if (it == 1) View.VISIBLE else View.GONE
                }
            }
            EventCode.EVENT_SHOW_SHARE -> {
                if (getShareCarModelData.value == null) {
                    return
                }
                // The payload is parsed from its toString text. Its seriesName, sideCover and id
                // are passed through setEmptyToBlank into the share fields.
                val parseJson = jsonParser.parse(getShareCarModelData.value.toString())
                val jsonObject = parseJson.asJsonObject
                jsonObject?.let {
                    seriesName = it["seriesName"].asString.setEmptyToBlank()
                    sideCover = it["sideCover"].asString.setEmptyToBlank()
                    seriesId = it["id"].asString.setEmptyToBlank()
                }
                val shareDialog = ShareDialog(mContext, true, object : ShareDialog.ActionListener {
                    override fun onClick(actionType: Int) {
                        // Action 1 shares a mini-program, or an H5 download page when any field is
                        // empty. Action 2 shares a URL. Action 3 copies a link. Action 7 shares a
                        // mini-program with a final argument of 1 instead of 0 and has no
                        // fallback. Only the mini-program shares clear the payload.
                        when (actionType) {
                            // 分享小程序
                            1 -> if (!TextUtils.isEmpty(seriesName) && !TextUtils.isEmpty(sideCover) && !TextUtils.isEmpty(seriesId)) {
                                ShareUtils.shareMiniProgramToWeChat(mContext, seriesName!!, sideCover!!, seriesId!!, 0)
                                clearShareCarModelData()
                            } else {
                                ShareUtils.shareH5DownloadToWeChat(mContext, 0)
                            }
                            // 分享链接
                            2 -> ShareUtils.shareURLToWeChat(mContext, seriesName!!, sideCover!!, seriesId.setEmptyAndNegativeToZero().toInt())
                            // 复制链接
                            3 -> {
                                // The series id goes through setEmptyAndNegativeToZero and toInt,
                                // then fills a URL template taken from a string resource and
                                // passed through dynamicJointUrl.
                                val url = String.format(DynamicDnsUtils.dynamicJointUrl(mContext.getString(R.string.text_share_car_model)), seriesId.setEmptyAndNegativeToZero().toInt())
                                ClipboardUtils.copyText(url)
                                ToastUtils.showShort("复制成功")
                            }
                            // 分享小程序
                            7 -> if (!TextUtils.isEmpty(seriesName) && !TextUtils.isEmpty(sideCover) && !TextUtils.isEmpty(seriesId)) {
                                ShareUtils.shareMiniProgramToWeChat(mContext, seriesName!!, sideCover!!, seriesId!!, 1)
                                clearShareCarModelData()
                            }
                        }
                    }
                })
                shareDialog.show()
            }
            EventCode.EVENT_SHOW_LIFE_TAB -> {
                // Using a simulated click on the life tab means the tab listener's login check
                // still applies.
                vb.tabLife.performClick()
            }
            EventCode.EVENT_UPDATE_VEHICE -> {
                // This marker removes both the life and vehicle pages. commitAllowingStateLoss
                // lets the commit run even after the activity state has been saved, but the change
                // is not kept if that state is restored.
                if(msg.msg == "REMOVE_VEHICLE_AND_LIFE"){
                    val transaction = supportFragmentManager.beginTransaction()
                    if(null != fragmentLife){
                        transaction.remove(fragmentLife!!)
                        fragmentLife = null
                    }
                    if(null != fragmentVehicle){
                        transaction.remove(fragmentVehicle!!)
                        fragmentVehicle = null
                    }
                    transaction.commitAllowingStateLoss()
                } else {
                    // Any other message records a pending update, with obj cast to Int, to apply
                    // when the vehicle page is next shown. The vehicle data is refetched only
                    // while the mine page is null.
                    updateVehicleFragment = true
                    updateVehicleFragmentType = msg.obj as Int
                    if (fragmentMine == null) {
                        vm.getVehicle()
                    }
                }
            }
            EventCode.EVENT_FLUTTER_JUMP_USERINFO_PAGE -> {
                flutterJump(msg.obj as String)
            }
            EventCode.EVENT_UPDATE_FM_TOKEN -> {
                // A token change removes the life and vehicle pages and clears cookies. It then
                // requests a new FM token, which the fmTokenData observer stores.
                val transaction = supportFragmentManager.beginTransaction()
                if (null != fragmentLife) {
                    transaction.remove(fragmentLife!!)
                    fragmentLife = null
                }

                if (null != fragmentVehicle) {
                    transaction.remove(fragmentVehicle!!)
                    fragmentVehicle = null
                }
                transaction.commitAllowingStateLoss()
                CookieUtils.clearCookies()
                vm.getFmToken(AppKV.instance.userMobile)
            }
            else -> {}
        }
    }

    /**
     * A non-empty phone triggers a customer lookup with a loading indicator, and
     * selectCustomerInfoData handles the result. An empty phone shows a "user not registered"
     * toast.
     */
    fun flutterJump(phone: String) {
        if (!TextUtils.isEmpty(phone)) {
            val body = SelectCustomerInfoBody(phone)
            vm.getSelectCustomerInfo(body, LoadingConfig(true))
        } else {
            ToastUtils.showShort("当前用户未注册")
        }
    }

    private fun checkUpdate() {
        // runCatching absorbs any exception thrown while building or starting the update check, so
        // a failure does not reach the activity.
        runCatching {
            val updatePrompter = CustomUpdatePrompter(this)
            val parser = CustomUpdateParser()
            XUpdate.newBuild(this)
                .updateUrl("https://app-api.example/app/api/customer/appVersion")
                .updateParser(parser)
                .updatePrompter(updatePrompter)
                .update()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // On returning from a stopped state, the unread count is refreshed for a logged-in user.
        if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
            // 获取消息数量
            vm.getUnreadMessage()
        }
        if (null != getShareCarClubIdData.value && getShareCarClubIdData.value!! > 0) {
            CarClubDetailActivity.startActivity(mContext, getShareCarClubIdData.value!!)
            getShareCarClubIdData.value = 0
        }
    }

    private fun vehicleRequestLocation() {
        // The Flutter route is reset with gotoIndex(false) before the fragment is created. The
        // fragment uses the engine registered in FlutterEngineCache under that id and renders to a
        // texture, and it is added to fl_main.
        BaiduStatisticsUtils.onPageStart(this, "爱车")
        BaiduStatisticsUtils.onPageEnd(this, "爱车")
        FlutterUtils.gotoIndex(false)
        fragmentVehicle = FlutterFragment.withCachedEngine("my_engine_id")
            .renderMode(RenderMode.texture).build()
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_main, fragmentVehicle!!)
                .commit()
    }

    companion object {
        /**
         * onNewIntent reads both keys; a missing extra falls back to 0.
         */
        const val EXTRA_CHANGED_LOGIN_STATE = "extra_changed_login_state"

        const val EXTRA_TAB_INDEX = "extra_tab_index"

        /**
         * 启动Activity
         * @param context
         * @param tabIndex tab下标
         */
        @JvmStatic
        fun startActivity(context: Context, tabIndex: Int = 0) {
            // An Application context has no task of its own, so NEW_TASK is added in that case.
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EXTRA_TAB_INDEX, tabIndex)
            })
        }

        /**
         * 启动Activity并传递登录状态变化
         * @param context
         * @param tabIndex tab下标
         * @param changedLoginState 登录状态变化类型
         */
        @JvmStatic
        fun startActivity(context: Context, tabIndex: Int = 0, changedLoginState: Int = 0) {
            // This launch also carries a login-state change, which onNewIntent uses to remove
            // pages before it switches tabs.
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EXTRA_TAB_INDEX, tabIndex)
                putExtra(EXTRA_CHANGED_LOGIN_STATE, changedLoginState)
            })
        }
    }
}
