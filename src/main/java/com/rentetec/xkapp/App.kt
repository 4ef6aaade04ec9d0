/*
 * Sets up the process-wide Application: it records the start time, initializes MMKV, emoji support
 * and pull-to-refresh defaults, and starts two Flutter engines that each run the Dart main entry
 * point and are cached by id. Push, statistics, map and update SDKs start only once the stored
 * privacy consent is true, partly on a background handler after a delay. Two lazily built
 * MethodChannels share one channel name, one per engine; they turn calls from Dart into native
 * screens, dialogs, statistics events, EventBus messages, stored flags or replies. onCreate must
 * assign instance and both engines before flutterChannel or flutterChannel2 is read, because those
 * properties dereference the lateinit engines. Memory callbacks pass the system's pressure level
 * on to Glide.
 */
package com.rentetec.xkapp

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.webkit.WebView

import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mobstat.StatService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.URL
import com.rentetec.xkapp.common.getShareCarModelData
import com.rentetec.xkapp.common.jsonParser
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToValue
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.RentetecLocation
import com.rentetec.xkapp.model.FlutterHotActivityBannerBean
import com.rentetec.xkapp.model.VehicleInfo
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.constant.PageAfterLogin
import com.rentetec.xkapp.model.constant.WXPayType
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.WebViewFullscreenActivity
import com.rentetec.xkapp.ui.bindcar.BindCarIdentifyActivity
import com.rentetec.xkapp.ui.calculator.CalculatorActivity
import com.rentetec.xkapp.ui.dialog.NaviDialog
import com.rentetec.xkapp.ui.main.AccidentRescueActivity
import com.rentetec.xkapp.ui.main.NearbyServiceStoreActivity
import com.rentetec.xkapp.ui.main.SwitchingDealersActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleLiteActivity
import com.rentetec.xkapp.ui.mediatype.MediaTypeActivity
import com.rentetec.xkapp.ui.partner.BindBankCardActivity
import com.rentetec.xkapp.ui.partner.SetWithdrawalPasswordActivity
import com.rentetec.xkapp.ui.partner.UploadIdCardActivity
import com.rentetec.xkapp.update.OKHttpUpdateHttpService
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.CarControlUtils
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.FlutterUtils
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.QRCodeDialogUtils
import com.rentetec.xkapp.utils.ShareDialogUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.utils.WeChatPayUtils
import com.bumptech.glide.Glide
import com.mob.MobSDK
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.tencent.mmkv.MMKV
import com.xuexiang.xupdate.XUpdate

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterMain

import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import org.greenrobot.eventbus.EventBus

/**
 * Keeps the single Application object in the companion's instance so it can be reached without a
 * Context. That value exists only after the first statement of onCreate's try block has run.
 */
class App : Application() {
    companion object {
        /**
         * Assigned at the start of onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException. The property's generated JVM getter already has
         * the name getInstance, so the accessor function below carries the JVM name instanceOf to
         * avoid a clashing signature.
         */
        lateinit var instance: App

        /** [instance] as Kotlin callers ask for it. */
        @JvmName("instanceOf")
        fun getInstance(): App = instance
        /**
         * Processor count as the runtime reports it when the companion is first loaded.
         */
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * Clamped to the range 2..4. With 8 cores, min(7, 4) gives 4. With 2 cores, min(1, 4)
         * gives 1, and max raises it to 2. With a single core, min(0, 4) gives 0, again raised to
         * 2. It sizes the pool in initInChildThread.
         */
        private val CORE_POOL_SIZE = max(2, min(CPU_COUNT - 1, 4))//核心工作线程数
    }
    /**
     * Created on first use, which is the first postDelayed in initInMainThreadDelay. It is a
     * dedicated HandlerThread named sdkInit at minimum priority, so work posted to this handler
     * runs off the main thread and yields to busier threads.
     */
    private val mHandler: Handler by lazy {
        val handlerThread = HandlerThread("sdkInit").apply {
            priority = Thread.MIN_PRIORITY
            // start() must come before looper is read, because a HandlerThread only provides its
            // Looper once the thread is running.
            start()
        }
        return@lazy  Handler(handlerThread.looper)
    }
    /**
     * 该App创建时的系统时间戳
     */
    var appStartTime = 0L
    /**
     * Starts the SDKs that depend on the user's consent; onCreate calls it only when AppKV reports
     * isPrivacyAgreed. The first group starts synchronously on the calling thread. The second
     * group is only queued here and runs later on the sdkInit thread.
     */
    fun authorizationSDK() {
        initInMainThreadNow()
        initInMainThreadDelay()
        // This line runs as soon as the delayed block has been queued, before that block has
        // actually executed.
        LogUtils.e("sdk init all execution is completed")
    }

    /**
     * Runs on the caller's thread, which is the main thread when called from onCreate. For each
     * push and statistics library, the consent or authorization call is made before that library's
     * init or start call.
     */
    private fun initInMainThreadNow() {
        MobSDK.submitPolicyGrantResult(true, null)
        JCollectionAuth.setAuth(instance, true)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
        //百度统计
        StatService.setAuthorizedState(this, true)
        StatService.start(instance)
    }

    private fun initInMainThreadDelay() {
        // Despite the method name, the block runs on mHandler's sdkInit thread, 2000 ms after
        // posting; the printed thread name shows this. It first styles the default toast maker
        // (centered, black background, white text), then starts the map SDK and then the update
        // checker.
        mHandler.postDelayed( {
            System.out.println("--->currentThread1111: ${Thread.currentThread().name}")
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).setBgColor(Color.BLACK).setTextColor(Color.WHITE)

            initBaiduMap()
            initUpdate()
        },2000)
    }

    /**
     * 在子线程中初始化
     */
    private fun initInChildThread() {
        // Each call creates a fresh fixed pool of CORE_POOL_SIZE threads (2 to 4), although only
        // one task is submitted to it.
        val executor = Executors.newFixedThreadPool(CORE_POOL_SIZE)
        // The Future returned by submit is not kept. An exception thrown inside the task stays in
        // that Future and is never rethrown here.
        executor.submit {
            System.out.println("--->currentThread4444: ${Thread.currentThread().name}")
            // Emoji setup runs on a pool thread. onCreate waits for it only as long as the
            // awaitTermination call below allows.
            loadEmojiFromBundled()
        }

        try {
            // shutdown() lets the submitted task keep running but refuses new tasks.
            executor.shutdown()
            // Blocks the calling thread, which is the main thread when called from onCreate, for
            // at most 30 ms. It returns true only if the emoji task ended within that time.
            val isClosed = executor.awaitTermination(30, TimeUnit.MILLISECONDS)
            //在指定时间内(这里为30毫秒)如果执行线程池中的任务都执行完了就应该立即关闭,即不用再等待到指定时间才关闭
            if (!isClosed) {
                // shutdownNow() interrupts the task that is still running and drops anything still
                // queued.
                executor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            // If the waiting thread itself is interrupted, it ends in the same forced shutdown.
            executor.shutdownNow()
        }
    }

    /**
     * Called only from the delayed block, so it runs on the sdkInit thread and only after consent.
     * Each builder call sets one option. The chain only takes effect at init(this), which must
     * stay last.
     */
    private fun initUpdate() {
        XUpdate.get()
            .debug(false)
            .isWifiOnly(false)//不限于wifi下检查版本更新
            .isGet(false)//使用post请求检查版本
            .isAutoMode(false)//默认设置非自动模式，可根据具体使用配置
            .setOnUpdateFailureListener { error ->
                //设置版本更新出错的监听
                error.code
            }
            .supportSilentInstall(true)//设置是否支持静默安装
            .setIUpdateHttpService(OKHttpUpdateHttpService())//这个必须设置！实现网络请求功能。
            .init(this)
    }

    /**
     * Also reached only through authorizationSDK, after consent. The coordinate type is set right
     * after initialization, so the map SDK uses BD09LL from then on.
     */
    private fun initBaiduMap() {
        SDKInitializer.initialize(this)
        //设置使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }

    /**
     * Registers global defaults through SmartRefreshLayout's static creators. They only affect
     * layouts built afterwards, so onCreate calls this before any screen exists. As the existing
     * note says, a layout's own settings take precedence over these.
     */
    private fun initSmartRefresh() {
        //全局设置（优先级最低）
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setFooterHeight(40f)
            //加载时不禁止内容的变化和交互
            layout.setDisableContentWhenLoading(false)
            //禁止内容在刷新时的任何变化和交互
            layout.setDisableContentWhenRefresh(true)
            //禁止内容在加载时的任何变化和交互
            layout.setDisableContentWhenLoading(true)
            layout.setEnableOverScrollBounce(false)//关闭越界回弹效果
        }
        // Each layout gets a ClassicsHeader that moves with the content (SpinnerStyle.Translate).
        // It uses a 13 title text size and size 15 for the arrow and progress drawables. A finish
        // duration of 0 means there is no pause once a refresh ends.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate).setTextSizeTitle(13f)
                .setDrawableArrowSize(15f).setDrawableProgressSize(15f)
                .setDrawableMarginRight(10f).setFinishDuration(0)
        }
        // The load-more footer uses the same style values as the header.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setTextSizeTitle(13f)
                .setDrawableArrowSize(15f).setDrawableProgressSize(15f)
                .setDrawableMarginRight(10f).setFinishDuration(0)
        }
    }

    /**
     * setReplaceAll(true) makes EmojiCompat draw every emoji it recognises with the bundled font,
     * not only those the system font lacks. The registered callback is empty, so the success or
     * failure of loading is not observed here.
     */
    private fun loadEmojiFromBundled() {
        EmojiCompat.init(
            BundledEmojiCompatConfig(applicationContext)
                .setReplaceAll(true)
                .registerInitCallback(object : EmojiCompat.InitCallback() {})
        )
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    /**
     * attachBaseContext runs before onCreate, so appStartTime marks the earliest point the
     * Application sees. The value is wall-clock milliseconds from System.currentTimeMillis.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        System.out.println("--->App:attachBaseContext()")
        appStartTime = System.currentTimeMillis()
    }

    /*
    * 第一次加载这个对象的时候才会创建它
    * */
    val flutterChannel: MethodChannel by lazy {
        // Built on the first read of flutterChannel; until then no handler is registered on the
        // first engine's messenger. It binds to flutterEngine, so it must not be read before
        // onCreate has assigned that engine. flutterChannel2 uses the same channel name on the
        // second engine. Each engine has its own binary messenger, so the two handlers do not
        // receive each other's calls.
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "xiaokang.able.com"
        ).apply {
            // Dispatches on methodCall.method, and each branch reads its own arguments by key.
            // Screens are mostly started from the Application context (this@App).
            // ActivityUtils.getTopActivity() is used where a dialog or an Activity context is
            // passed instead.
            setMethodCallHandler { methodCall, result ->
                when (methodCall.method) {
                    "success" -> {
                        // When the name argument is missing, toString() on the null value yields
                        // the text "null". That text matches none of the names below, so no event
                        // is logged.
                        val arguments = methodCall.argument<Any>("name").toString()
                        when (arguments.setEmptyToBlank()) {
                            "fengguang_youhuisuccess" -> {
                                // Each recognised success name is sent as a statistics event with
                                // that same name as both id and label, and a count of 1. Any other
                                // name is ignored.
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_youhuisuccess",
                                    "fengguang_youhuisuccess",
                                    1
                                )
                            }
                            "fengguang_tuijiansuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_tuijiansuccess",
                                    "fengguang_tuijiansuccess",
                                    1
                                )
                            }
                            "fengguang_yuyuesuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_yuyuesuccess",
                                    "fengguang_yuyuesuccess",
                                    1
                                )
                            }
                            "fengguang_xiadingsuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_xiadingsuccess",
                                    "fengguang_xiadingsuccess",
                                    1
                                )
                            }
                            "fengguang_zhihuansuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_zhihuansuccess",
                                    "fengguang_zhihuansuccess",
                                    1
                                )
                            }
                        }
                    }
                    // 全屏打开网页
                    "carWeb" -> {
                        // Opens the page in the full-screen web activity only when url is
                        // non-empty. The reply is "success" either way.
                        val url = methodCall.argument<String>("url").setEmptyToBlank()
                        if (!TextUtils.isEmpty(url)) {
                            // Started on the Application context, like most screens opened by this
                            // handler.
                            WebViewFullscreenActivity.startActivity(this@App, url)
                        }
                        result.success("success")
                    }
                    "widget" -> {
                        // Sub-dispatch on the widget name. Every widget branch ends in the single
                        // "success" reply that follows the when block, including names that match
                        // no branch.
                        when (methodCall.argument<String>("name").setEmptyToBlank()) {
                            "hehuorenyaoqin" -> {
                                // The share payload arrives as a JSON string. Its four fields are
                                // read with ?., so a missing key gives null before setEmptyToBlank
                                // instead of failing on the field access.
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    val fromJson = jsonParser.parse(argument).asJsonObject
                                    if (fromJson != null) {
                                        val bigImageUrl = fromJson["bigImageUrl"]?.asString.setEmptyToBlank()
                                        val title = fromJson["title"]?.asString.setEmptyToBlank()
                                        val description = fromJson["description"]?.asString.setEmptyToBlank()
                                        val invitationCode = fromJson["invitationCode"]?.asString.setEmptyToBlank()
                                        // The values are passed in the order title, description,
                                        // invitation code, image URL, and the share dialog is
                                        // anchored to the current top activity.
                                        ShareDialogUtils.sharePartnerInvite(
                                            ActivityUtils.getTopActivity(),
                                            title,
                                            description,
                                            invitationCode,
                                            bigImageUrl
                                        )
                                    }
                                }
                            }
                            "weixin" -> {
                                // Unlike the string payloads, this widget receives a map. Both
                                // name and qrCode must be non-empty before the QR dialog is shown
                                // on the top activity.
                                val argument = methodCall.argument<HashMap<String, Any?>>("argument")
                                if (argument != null) {
                                    val name = (argument["name"] as String?).setEmptyToBlank()
                                    val qrCode = (argument["qrCode"] as String?).setEmptyToBlank()
                                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(qrCode)) {
                                        QRCodeDialogUtils.showQRCode(
                                            ActivityUtils.getTopActivity(),
                                            name,
                                            qrCode,
                                            1
                                        )
                                    }
                                }
                            }
                            "businessCard" -> {
                                val argument =
                                    methodCall.argument<HashMap<String, Any?>>("argument")
                                if (argument != null) {
                                    // phone is taken with toString(), so a missing key is
                                    // forwarded as the text "null". The actual page change is left
                                    // to the subscribers of EVENT_FLUTTER_JUMP_USERINFO_PAGE.
                                    val phone = argument["phone"].toString()
                                    EventBus.getDefault()
                                        .post(
                                            EventMessage(
                                                EventCode.EVENT_FLUTTER_JUMP_USERINFO_PAGE,
                                                obj = phone
                                            )
                                        )
                                }
                            }
                            "chexingfenxiang" -> {
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    val fromJson = jsonParser.parse(argument).asJsonObject
                                    if (fromJson != null) {
                                        // The parsed object is stored in getShareCarModelData
                                        // before the event is posted. A subscriber reacting to
                                        // EVENT_SHOW_SHARE can therefore already read the payload
                                        // there.
                                        getShareCarModelData.value = fromJson
                                        EventBus.getDefault().post(
                                            EventMessage(
                                                EventCode.EVENT_SHOW_SHARE
                                            )
                                        )
                                    }
                                }
                            }
                            "phone" -> {
                                //判断输入的内容不是空，就打开拨号界面
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // it does not place the call. For example, the argument 123
                                    // becomes the URI tel:123.
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_DIAL
                                    // NEW_TASK is needed because startActivity is called on the
                                    // Application context, not on an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.data = Uri.parse("tel:$argument")
                                    startActivity(intent)
                                }
                            }
                            "tuijgoucheweixin" -> {
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    //innerData.data ={"partnerId":58,"marketingId":28}
                                    val fromJson = jsonParser.parse(argument).asJsonObject
                                    if (fromJson != null) {
                                        // Missing keys give null through ?. and then go through
                                        // setEmptyToZero. The dialog opens only when both ids are
                                        // greater than zero: 58 and 28 pass, while 0 for either
                                        // one blocks it.
                                        val partnerId = fromJson["partnerId"]?.asInt.setEmptyToZero()
                                        val marketingId = fromJson["marketingId"]?.asInt.setEmptyToZero()
                                        if (partnerId > 0 && marketingId > 0) {
                                            ShareDialogUtils.sharePartner(
                                                ActivityUtils.getTopActivity(),
                                                partnerId,
                                                marketingId
                                            )
                                        }
                                    }
                                }
                            }
                            "daohang" -> {
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    val fromJson = jsonParser.parse(argument).asJsonObject
                                    if (fromJson != null) {
                                        // Unlike the share branches, these three keys are read
                                        // without ?., so each must be present in the payload.
                                        val dealerAddress = fromJson["dealerAddress"].asString
                                        val lat = fromJson["lat"].asDouble
                                        val lng = fromJson["lng"].asDouble
                                        // The address must be non-empty and both coordinates
                                        // strictly positive. For example, lat 30.5 with lng 114.3
                                        // opens the navigation dialog. A value of 0, or a negative
                                        // value such as a western longitude, skips it.
                                        if (!TextUtils.isEmpty(dealerAddress) && lat > 0 && lng > 0) {
                                            NaviDialog(ActivityUtils.getTopActivity(), dealerAddress, lat, lng).show()
                                        }
                                    }
                                }
                            }
                        }
                        result.success("success")
                    }
                    //功能：返回当前定位的省市及经纬度信息
                    "getLocation" -> {
                        // Replies with a JSON string. When ldLocation holds a value, its province,
                        // city, latitude and longitude are serialised through RentetecLocation.
                        // Otherwise a fixed fallback string is returned, with lat and lng as
                        // strings, a province and an empty city.
                        val location: String
                        location = if (null != ldLocation.value) {
                            GsonUtils.toJson(
                                RentetecLocation(ldLocation.value!!.province, ldLocation.value!!.city,
                                    ldLocation.value!!.latitude, ldLocation.value!!.longitude
                                )
                            )
                        } else {
                            "{\"lat\":\"39.913282\",\"lng\":\"116.403937\",\"province\":\"北京市\",\"city\":\"\"}"
                        }
                        result.success(location)
                    }
                    "web" -> {
                        Log.d("Message", methodCall.argument<Any>("url").toString())
                        // url is read as Any and converted with ?.toString(), so a non-string
                        // value still yields text. A missing value stays null before
                        // setEmptyToBlank.
                        val url = methodCall.argument<Any>("url")?.toString().setEmptyToBlank()
                        if (!TextUtils.isEmpty(url)) {
                            WebViewActivity.startActivity(this@App, url)
                        } else {
                            // An empty url shows a not-yet-available toast instead of opening a
                            // page. The reply is "success" in both cases.
                            ToastUtils.showShort("暂未上线，尽请期待")
                        }
                        result.success("success")
                    }
                    "back" -> {
                        Log.d("Message", methodCall.argument<Any>("from").toString())
                        // A missing from argument becomes the text "null". That text is non-empty
                        // and not a known route, so it takes the inner else path and closes the
                        // Flutter activity. The outer else is reached only when from is the empty
                        // string.
                        val from = methodCall.argument<Any>("from").toString()
                        // The two routes that the denglu page branch below opens through
                        // FlutterActivity are handed to FlutterUtils.goBack2(). Every other
                        // non-empty route closes FlutterActivity directly.
                        if (!TextUtils.isEmpty(from)) {
                            when (from) {
                                "/Appointment", "/Order" ->
                                    FlutterUtils.goBack2()
                                else -> {
                                    // finishActivity with a class closes the FlutterActivity
                                    // instances on the activity stack; true requests the exit
                                    // animation.
                                    ActivityUtils.finishActivity(FlutterActivity::class.java, true)
                                    result.success("success")
                                }
                            }
                        } else {
                            ActivityUtils.finishActivity(FlutterActivity::class.java, true)
                            result.success("success")
                        }
                    }
                    "into" -> {
                        // Sent from Dart when it switches pages. For /Dongfeng and /Main it posts
                        // the bottom-tab event with obj 1. For /Displace and any unlisted route it
                        // posts obj 0. /FengFanCarList1 and /Discount post no tab event at all.
                        Log.d("Message", methodCall.argument<Any>("name").toString())
                        //Flutter 页面切换通知
                        when (methodCall.argument<String>("name")) {
                            "/FengFanCarList1" -> {
                                // Each start event here pairs with a success event from the
                                // success branch. For example, fengguang_tuijianstart here pairs
                                // with fengguang_tuijiansuccess there.
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_tuijianstart",
                                    "fengguang_tuijianstart",
                                    1
                                )
                            }
                            "/Dongfeng","/Main" -> {
                                //显示
                                EventBus.getDefault().post(EventMessage(EventCode.EVENT_SHOW_HIDE_BOTTOM_TAB, obj = 1))
                            }
                            "/Displace" -> {
                                //隐藏
                                EventBus.getDefault().post(EventMessage(EventCode.EVENT_SHOW_HIDE_BOTTOM_TAB, obj = 0))
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_zhihuanstart",
                                    "fengguang_zhihuanstart",
                                    1
                                )
                            }
                            "/Discount" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_youhuistart",
                                    "fengguang_youhuistart",
                                    1
                                )
                            }
                            else -> {
                                //隐藏
                                EventBus.getDefault().post(EventMessage(EventCode.EVENT_SHOW_HIDE_BOTTOM_TAB, obj = 0))
                            }
                        }
                        // Replies "success" for every route name, whether listed or not.
                        result.success("success")
                    }
                    "page" -> {
                        // All three arguments go through toString(), so missing ones become the
                        // text "null". The type argument is turned into an Int that only the
                        // centre and ditumoshi branches use.
                        val name = methodCall.argument<Any>("name").toString()
                        val pagePath = methodCall.argument<Any>("argument").toString()
                        // toInt() throws NumberFormatException on non-numeric text. For example,
                        // "12" gives 12, while "abc" fails before any page name is checked.
                        val centreId = methodCall.argument<Any>("type").toString().setEmptyToZero().toInt()
                        when(name) {
                            "gouchezhinan" -> {
                                // gouchezhinan and fengmishuoche open the same MediaTypeActivity
                                // and differ only in the int passed, 12 or 13.
                                MediaTypeActivity.startActivity(this@App, 12)
                            }
                            "fengmishuoche" -> {
                                MediaTypeActivity.startActivity(this@App, 13)
                            }
                            "bankCard" -> {
                                // The bank card and withdrawal password screens are started from
                                // the top activity rather than from the Application.
                                BindBankCardActivity.startActivity(ActivityUtils.getTopActivity())
                            }
                            "bankPassword" -> {
                                SetWithdrawalPasswordActivity.startActivity(ActivityUtils.getTopActivity())
                            }
                            "centre" -> {
                                // centre and ditumoshi both open NearbyServiceStoreActivity for
                                // centreId; the second argument is 0 here and 1 in ditumoshi. A
                                // centreId of 0 or less opens nothing, so a type that is absent or
                                // zero leaves the screen closed.
                                if (centreId > 0) {
                                    NearbyServiceStoreActivity.startActivity(this@App, 0, centreId)
                                }
                            }
                            "denglu" -> {
                                // argument names the Flutter route to open, and data is passed
                                // through to it unchanged. Both come through toString(), so absent
                                // values arrive as "null" and match no route.
                                val argument = methodCall.argument<Any?>("argument").toString()
                                val data = methodCall.argument<Any?>("data").toString()
                                when (argument) {
                                    "/Appointment" -> {
                                        // Each route opens only when checkLogin returns true.
                                        // /Appointment and /Coupon pass a PageAfterLogin constant,
                                        // while /Order passes none. The start statistics event is
                                        // sent only on that same successful path, before the
                                        // activity starts.
                                        if (checkLogin(PageAfterLogin.PAGE_TEST_DRIVE)) {
                                            BaiduStatisticsUtils.onEvent(
                                                ActivityUtils.getTopActivity(),
                                                "fengguang_yuyuestart",
                                                "fengguang_yuyuestart",
                                                1
                                            )
                                            // Opens FlutterActivity with the route string itself,
                                            // which is the value the back branch later matches.
                                            FlutterActivity.startActivity(this@App, argument, data)
                                        }
                                    }
                                    "/Order" -> {
                                        if (checkLogin()) {
                                            BaiduStatisticsUtils.onEvent(
                                                ActivityUtils.getTopActivity(),
                                                "fengguang_xiadingstart",
                                                "fengguang_xiadingstart",
                                                1
                                            )
                                            FlutterActivity.startActivity(this@App, argument, data)
                                        }
                                    }
                                    "/Coupon" -> {
                                        if (checkLogin(PageAfterLogin.PAGE_COUPON)) {
                                            // 预约优惠券直接到优惠券列表页
                                            WebActivity.launch(
                                                this@App,
                                                action = "INTENT_ACTION_COUPON_LIST"
                                            )
                                        }
                                    }
                                }
                            }
                            "yongjinguizhe" -> {
                                // A missing dealerCode becomes the text "null", so that text is
                                // rejected along with the empty string. In that case changeTestUrl
                                // is "" and no page opens.
                                val dealerCode = methodCall.argument<Any?>("dealerCode").toString()
                                val changeTestUrl = if (!TextUtils.isEmpty(dealerCode) && "null" != dealerCode) {
                                    val isTestServer = "https://app.vendor.example" != "https://app.vendor.example"
                                    // Built by plain concatenation, so
                                    // URL.WEB_URL_RULES_COMMISSION must already end where a query
                                    // parameter can follow. For example, dealer code A1 appends
                                    // dealerCode=A1.
                                    val url = URL.WEB_URL_RULES_COMMISSION + "dealerCode=" + dealerCode
                                    val testH5Url = "https://h5-staging.vendor.example/test-app/#/commi_rule?dealerCode=" + dealerCode
                                    if (isTestServer) testH5Url else url
                                } else{
                                    ""
                                }
                                if (!TextUtils.isEmpty(changeTestUrl)) {
                                    WebViewActivity.startActivity(
                                        this@App,
                                        changeTestUrl,
                                        "佣金规则"
                                    )
                                }
                            }
                            "renzheng" -> {
                                BindCarIdentifyActivity.startActivity(this@App)
                            }
                            "youhuikajuan" -> {
                                // Opens the same coupon list action as the /Coupon route above,
                                // but this path also passes type = 9.
                                if (checkLogin(PageAfterLogin.PAGE_COUPON)) {
                                    // 优惠券直接到优惠券列表页
                                    WebActivity.launch(this@App, action = "INTENT_ACTION_COUPON_LIST", type = 9)
                                }

                            }
                            "daolujiuyuan" -> {
                                AccidentRescueActivity.startActivity(ActivityUtils.getTopActivity())
                            }
                            "jinrongjissuan" -> {
                                //贷款计算器
                                val car = methodCall.argument<Any>("car").toString()
                                // car comes through toString(). A non-empty string is parsed with
                                // GsonUtils into a VehicleSeries for the calculator. The empty
                                // string opens the calculator without a series.
                                if (!TextUtils.isEmpty(car)) {
                                    CalculatorActivity.startActivity(this@App, GsonUtils.fromJson(car, VehicleSeries::class.java))
                                } else {
                                    CalculatorActivity.startActivity(this@App)
                                }
                            }
                            "chexingcanshu" -> {
                                // 车型参数配置
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    val isTestServer = "https://app.vendor.example" != "https://app.vendor.example"
                                    // The series id is read without ?., so the payload must
                                    // contain id. chexinduibi builds exactly the same URL and
                                    // differs only in the page title.
                                    val seriesId = fromJson["id"].asString
                                    val url = URL.WEB_URL_CAR_MODEL_PARAMETERS + "seriesId=" + seriesId
                                    val testH5Url = "https://h5-staging.vendor.example/test-app/#/carPeizhi?seriesId=" + seriesId
                                    WebViewActivity.startActivity(
                                            this@App,
                                            if (isTestServer) testH5Url else url,
                                            "车型参数配置"
                                    )
                                }
                            }
                            "zhuanshuguwen" -> {
                                //专属顾问
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    // The JSON object is turned back into text and mapped onto
                                    // VehicleInfo. Only vin and serviceDealerCode are checked for
                                    // emptiness; serviceAdPhone is passed on as it comes.
                                    val vehicleInfo = GsonUtils.fromJson(fromJson.toString(), VehicleInfo::class.java)
                                    //跳转到当前我的专属的页面
                                    if (!TextUtils.isEmpty(vehicleInfo.vin) && !TextUtils.isEmpty(vehicleInfo.serviceDealerCode)) {
                                        // Opens the dealer switching screen with the car's vin,
                                        // its service dealer code and the adviser phone.
                                        SwitchingDealersActivity.startActivity(
                                            this@App,
                                            vehicleInfo.vin,
                                            vehicleInfo.serviceDealerCode,
                                            vehicleInfo.serviceAdPhone
                                        )
                                    } else {
                                        //我的专属顾问为空，点击直接提示：暂无专属顾问请前往我的页面，点击查看更多进行设置
                                        ToastUtils.showLong("暂无专属顾问请前往我的页面，点击查看更多进行设置")
                                    }
                                } else {
                                    //提示信息错误
                                    ToastUtils.showLong("信息错误")
                                }
                            }
                            "chekong" -> {
                                //车控
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    fromJson["vin"].asString
                                    result.success("False")
                                }
                            }
                            "chekongtiyan" -> {
                                ToastUtils.showShort("该车型车控系统暂未接入，给您造成不便，尽请谅解。")
                            }
                            "ditumoshi" -> {
                                if (centreId > 0) {
                                    NearbyServiceStoreActivity.startActivity(this@App, 1, centreId)
                                }
                            }
                            "zaixiankefu" -> {
                                // The customer service address is fetched from DynamicDnsUtils
                                // each time this branch runs, not taken from URL.
                                WebViewActivity.startActivity(this@App, DynamicDnsUtils.aliYunCustomerServiceUrl(), "在线客服")
                            }
                            "toushujianyi" -> {
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    val vin = fromJson["vin"].asString
                                    val dealerCode = fromJson["dealerCode"].asString
                                    // vin and dealerCode are inserted into the feedback address as
                                    // the vin and toid query values, so both keys must be present
                                    // in the payload.
                                    val url = "http://feedback.vendor.example/Page_v2/index.html?#/beforeSuggestion?vin=$vin&toid=$dealerCode"
                                    WebActivity.launch(this@App, url)
                                }
                            }
                            "chexinduibi" -> {
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    val isTestServer = "https://app.vendor.example" != "https://app.vendor.example"
                                    val seriesId = fromJson["id"].asString
                                    val url = URL.WEB_URL_CAR_MODEL_PARAMETERS + "seriesId=" + seriesId
                                    val testH5Url = "https://h5-staging.vendor.example/test-app/#/carPeizhi?seriesId=" + seriesId
                                    WebViewActivity.startActivity(
                                            this@App,
                                            if (isTestServer) testH5Url else url,
                                            "车型对比"
                                    )
                                }
                            }
                        }
                        result.success("success")
                    }
                    "authentication" -> {
                        //实名认证，进入上传身份证页面
                        UploadIdCardActivity.startActivity(ActivityUtils.getTopActivity())
                    }
                    "details" -> {
                        Log.d("Message", methodCall.argument<Any>("type").toString())
                        Log.d("Message", methodCall.argument<Any>("id").toString())
                        // Logs both type and id, but only id is used. An id of 0 opens nothing,
                        // yet the reply is still "success".
                        val id = methodCall.argument<Any>("id").toString().setEmptyToZero().toInt()
                        //跳转到文章详情
                        if (id != 0) {
                            MediaDetailArticleLiteActivity.startActivity(this@App, id)
                        }

                        result.success("success")
                    }
                    "upFengFan" -> {
                        //更新本地是否成为合伙人的标识
                        AppKV.getInstance().userPartner = 1
                        result.success("success")
                    }
                    "getCheKong" -> {
                        val argument = methodCall.argument<String>("argument").setEmptyToValue("{}")
                        val jsonObject = jsonParser.parse(argument).asJsonObject
                        if (jsonObject != null) {
                            jsonObject["vin"].asString
                        }
                    }
                    "imageTo" -> {
                        val path = methodCall.argument<String>("path")
                        result.success("success")
                    }
                    "getPhone" -> {
                        // Replies with the stored mobile number only when a user token is stored.
                        // Otherwise the literal "success" comes back, so the Dart side has to tell
                        // a phone number apart from that marker.
                        if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                            result.success(AppKV.getInstance().userMobile)
                        } else {
                            result.success("success")
                        }
                    }
                    "getWxPay" -> {
                        val argument = methodCall.argument<String>("argument")
                        val fromJson = jsonParser.parse(argument).asJsonObject
                        if (fromJson != null) {
                            // weChatPayType is written before pay is called, so it already holds
                            // TYPE_FLUTTER when the payment starts with the parsed object.
                            AppKV.getInstance().weChatPayType = WXPayType.TYPE_FLUTTER
                            //发起支付
                            WeChatPayUtils.pay(fromJson)
                        }
                        result.success("success")
                    }
                    "Banner" -> {
                    // The banner payload is a JSON string mapped onto
                    // FlutterHotActivityBannerBean. types selects the kind of link, and any value
                    // other than 1 to 4 does nothing. Exceptions from parsing or from the chosen
                    // navigation are caught and dropped.
                    val data = methodCall.argument<String>("data")
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            val fromJson = GsonUtils.fromJson(data, FlutterHotActivityBannerBean::class.java)
                            when (fromJson.types) {
                                1 -> {//应用内链接
                                    if (!TextUtils.isEmpty(fromJson.pagePath)) {
                                        // For in-app links, pagePath is itself JSON. It is parsed
                                        // a second time into BannerInnerLink before redirecting
                                        // from the top activity.
                                        val innerLink = GsonUtils.fromJson(fromJson.pagePath, BannerInnerLink::class.java)
                                        if (innerLink != null) {
                                            BannerInnerLinkUtils.redirect(ActivityUtils.getTopActivity(), innerLink)
                                        }
                                    }
                                }
                                2 -> {//应用外链接
                                    // The external path passes through
                                    // BannerExternalLinksUtils.getPath before use, and an absent
                                    // pagePath goes through setEmptyToBlank first.
                                    val url = BannerExternalLinksUtils.getPath(fromJson.pagePath.setEmptyToBlank())
                                    // 跳转到带header的web页面
                                    val bundle = Bundle()
                                    bundle.putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                    // isAddCareInfo is true only when sonType equals "5-2". The
                                    // banner's fileUrl and bannerName become the share image and
                                    // share title.
                                    WebActivity.launch(ActivityUtils.getTopActivity(), url, bundle = bundle,
                                        isAddCareInfo = fromJson.sonType == "5-2", shareImageUrl = fromJson.fileUrl,
                                        shareTitle = fromJson.bannerName)
                                }
                                3 -> {//H5连接(原生)
                                    if (!TextUtils.isEmpty(fromJson.pagePath)) {
                                        // H5 links go straight to WebViewActivity with pagePath as
                                        // the address.
                                        WebViewActivity.startActivity(ActivityUtils.getTopActivity(), fromJson.pagePath)
                                    }
                                }
                                4 -> {//快捷链接
                                    if (!TextUtils.isEmpty(fromJson.pagePath)) {
                                        // Shortcut links hand pagePath unchanged to
                                        // ShareUtils.jumpAppletAll.
                                        ShareUtils.jumpAppletAll(fromJson.pagePath)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    }
                }
            }
        }
    }

    /**
     * Same dispatch as flutterChannel but bound to flutterEngine2, and it differs in several
     * branches. chexingfenxiang posts EVENT_SHOW_SHARE_FLUTTER; into only hides the bottom tab for
     * /Displace; web reads url as String; chekong starts car control; getCheKong replies "False"
     * on failure; in-app banner links redirect from the Application context. A change meant for
     * both engines has to be made in both handlers.
     */
    val flutterChannel2: MethodChannel by lazy {
        MethodChannel(
            flutterEngine2.dartExecutor.binaryMessenger,
            "xiaokang.able.com"
        ).apply {
            setMethodCallHandler { methodCall, result ->
                when (methodCall.method) {
                    "success" -> {
                        val arguments = methodCall.argument<Any>("name").toString()
                        when (arguments.setEmptyToBlank()) {
                            "fengguang_youhuisuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_youhuisuccess",
                                    "fengguang_youhuisuccess",
                                    1
                                )
                            }
                            "fengguang_tuijiansuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_tuijiansuccess",
                                    "fengguang_tuijiansuccess",
                                    1
                                )
                            }
                            "fengguang_yuyuesuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_yuyuesuccess",
                                    "fengguang_yuyuesuccess",
                                    1
                                )
                            }
                            "fengguang_xiadingsuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_xiadingsuccess",
                                    "fengguang_xiadingsuccess",
                                    1
                                )
                            }
                            "fengguang_zhihuansuccess" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_zhihuansuccess",
                                    "fengguang_zhihuansuccess",
                                    1
                                )
                            }
                        }
                    }
                    // 全屏打开网页
                    "carWeb" -> {
                        val url = methodCall.argument<String>("url").setEmptyToBlank()
                        if (!TextUtils.isEmpty(url)) {
                            WebViewFullscreenActivity.startActivity(this@App, url)
                        }
                        result.success("success")
                    }
                    "widget" -> {
                        when (methodCall.argument<String>("name").setEmptyToBlank()) {
                            "hehuorenyaoqin" -> {
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    val fromJson = jsonParser.parse(argument).asJsonObject
                                    if (fromJson != null) {
                                        val bigImageUrl = fromJson["bigImageUrl"]?.asString.setEmptyToBlank()
                                        val title = fromJson["title"]?.asString.setEmptyToBlank()
                                        val description = fromJson["description"]?.asString.setEmptyToBlank()
                                        val invitationCode = fromJson["invitationCode"]?.asString.setEmptyToBlank()
                                        ShareDialogUtils.sharePartnerInvite(
                                            ActivityUtils.getTopActivity(),
                                            title,
                                            description,
                                            invitationCode,
                                            bigImageUrl
                                        )
                                    }
                                }
                            }
                            "weixin" -> {
                                val argument = methodCall.argument<HashMap<String, Any?>>("argument")
                                if (argument != null) {
                                    val name = (argument["name"] as String?).setEmptyToBlank()
                                    val qrCode = (argument["qrCode"] as String?).setEmptyToBlank()
                                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(qrCode)) {
                                        QRCodeDialogUtils.showQRCode(
                                            ActivityUtils.getTopActivity(),
                                            name,
                                            qrCode,
                                            1
                                        )
                                    }
                                }
                            }
                            "businessCard" -> {
                                val argument =
                                    methodCall.argument<HashMap<String, Any?>>("argument")
                                if (argument != null) {
                                    val phone = argument["phone"].toString()
                                    EventBus.getDefault()
                                        .post(
                                            EventMessage(
                                                EventCode.EVENT_FLUTTER_JUMP_USERINFO_PAGE,
                                                obj = phone
                                            )
                                        )
                                }
                            }
                            "chexingfenxiang" -> {
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    val fromJson = jsonParser.parse(argument).asJsonObject
                                    if (fromJson != null) {
                                        // Stores the same payload as flutterChannel does, but with
                                        // a different event code. Subscribers of
                                        // EVENT_SHOW_SHARE_FLUTTER receive this one; those of
                                        // EVENT_SHOW_SHARE do not.
                                        getShareCarModelData.value = fromJson
                                        EventBus.getDefault().post(
                                            EventMessage(
                                                EventCode.EVENT_SHOW_SHARE_FLUTTER
                                            )
                                        )
                                    }
                                }
                            }
                            "phone" -> {
                                //判断输入的内容不是空，就打开拨号界面
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_DIAL
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.data = Uri.parse("tel:$argument")
                                    startActivity(intent)
                                }
                            }
                            "tuijgoucheweixin" -> {
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    //innerData.data ={"partnerId":58,"marketingId":28}
                                    val fromJson = jsonParser.parse(argument).asJsonObject
                                    if (fromJson != null) {
                                        val partnerId = fromJson["partnerId"]?.asInt.setEmptyToZero()
                                        val marketingId = fromJson["marketingId"]?.asInt.setEmptyToZero()
                                        if (partnerId > 0 && marketingId > 0) {
                                            ShareDialogUtils.sharePartner(
                                                ActivityUtils.getTopActivity(),
                                                partnerId,
                                                marketingId
                                            )
                                        }
                                    }
                                }
                            }
                            "daohang" -> {
                                val argument = methodCall.argument<String>("argument").setEmptyToBlank()
                                if (!TextUtils.isEmpty(argument)) {
                                    val fromJson = jsonParser.parse(argument).asJsonObject
                                    if (fromJson != null) {
                                        val dealerAddress = fromJson["dealerAddress"].asString
                                        val lat = fromJson["lat"].asDouble
                                        val lng = fromJson["lng"].asDouble
                                        if (!TextUtils.isEmpty(dealerAddress) && lat > 0 && lng > 0) {
                                            NaviDialog(ActivityUtils.getTopActivity(), dealerAddress, lat, lng).show()
                                        }
                                    }
                                }
                            }
                        }
                        result.success("success")
                    }
                    //功能：返回当前定位的省市及经纬度信息
                    "getLocation" -> {
                        val location: String
                        location = if (null != ldLocation.value) {
                            GsonUtils.toJson(
                                RentetecLocation(ldLocation.value!!.province, ldLocation.value!!.city,
                                    ldLocation.value!!.latitude, ldLocation.value!!.longitude
                                )
                            )
                        } else {
                            "{\"lat\":\"39.913282\",\"lng\":\"116.403937\",\"province\":\"北京市\",\"city\":\"\"}"
                        }
                        result.success(location)
                    }
                    "web" -> {
                        Log.d("Message", methodCall.argument<Any>("url").toString())
                        // url is read as String here. The !! below is reached only after the
                        // emptiness check, so the value is non-null at that point.
                        val url = methodCall.argument<String>("url")
                        if (!TextUtils.isEmpty(url)) {
                            WebViewActivity.startActivity(this@App, url!!)
                        } else {
                            ToastUtils.showShort("暂未上线，尽请期待")
                        }
                        result.success("success")
                    }
                    "back" -> {
                        Log.d("Message", methodCall.argument<Any>("from").toString())
                        val from = methodCall.argument<Any>("from").toString()
                        if (!TextUtils.isEmpty(from)) {
                            when (from) {
                                "/Appointment", "/Order" ->
                                    FlutterUtils.goBack2()
                                else -> {
                                    ActivityUtils.finishActivity(FlutterActivity::class.java, true)
                                    result.success("success")
                                }
                            }
                        } else {
                            ActivityUtils.finishActivity(FlutterActivity::class.java, true)
                            result.success("success")
                        }
                    }
                    "into" -> {
                        // Unlike flutterChannel, routes other than the three listed are ignored.
                        // /Dongfeng and /Main post no show event, and only /Displace posts the
                        // hide event.
                        Log.d("Message", methodCall.argument<Any>("name").toString())
                        //Flutter 页面切换通知
                        when (methodCall.argument<String>("name")) {
                            "/FengFanCarList1" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_tuijianstart",
                                    "fengguang_tuijianstart",
                                    1
                                )
                            }
                            "/Displace" -> {
                                //隐藏
                                EventBus.getDefault().post(EventMessage(EventCode.EVENT_SHOW_HIDE_BOTTOM_TAB, obj = 0))
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_zhihuanstart",
                                    "fengguang_zhihuanstart",
                                    1
                                )
                            }
                            "/Discount" -> {
                                BaiduStatisticsUtils.onEvent(
                                    ActivityUtils.getTopActivity(),
                                    "fengguang_youhuistart",
                                    "fengguang_youhuistart",
                                    1
                                )
                            }
                        }
                        result.success("success")
                    }
                    "page" -> {
                        val name = methodCall.argument<Any>("name").toString()
                        val pagePath = methodCall.argument<Any>("argument").toString()
                        // Same conversion as in flutterChannel: type must be numeric text, or
                        // toInt() throws before any page name is matched.
                        val centreId = methodCall.argument<Any>("type").toString().setEmptyToZero().toInt()
                        when(name) {
                            "gouchezhinan" -> {
                                MediaTypeActivity.startActivity(this@App, 12)
                            }
                            "fengmishuoche" -> {
                                MediaTypeActivity.startActivity(this@App, 13)
                            }
                            "bankCard" -> {
                                BindBankCardActivity.startActivity(ActivityUtils.getTopActivity())
                            }
                            "bankPassword" -> {
                                SetWithdrawalPasswordActivity.startActivity(ActivityUtils.getTopActivity())
                            }
                            "centre" -> {
                                if (centreId > 0) {
                                    NearbyServiceStoreActivity.startActivity(this@App, 0, centreId)
                                }
                            }
                            "denglu" -> {
                                val argument = methodCall.argument<Any?>("argument").toString()
                                val data = methodCall.argument<Any?>("data").toString()
                                when (argument) {
                                    "/Appointment" -> {
                                        if (checkLogin(PageAfterLogin.PAGE_TEST_DRIVE)) {
                                            BaiduStatisticsUtils.onEvent(
                                                ActivityUtils.getTopActivity(),
                                                "fengguang_yuyuestart",
                                                "fengguang_yuyuestart",
                                                1
                                            )
                                            FlutterActivity.startActivity(this@App, argument, data)
                                        }
                                    }
                                    "/Order" -> {
                                        if (checkLogin()) {
                                            BaiduStatisticsUtils.onEvent(
                                                ActivityUtils.getTopActivity(),
                                                "fengguang_xiadingstart",
                                                "fengguang_xiadingstart",
                                                1
                                            )
                                            FlutterActivity.startActivity(this@App, argument, data)
                                        }
                                    }
                                    "/Coupon" -> {
                                        if (checkLogin(PageAfterLogin.PAGE_COUPON)) {
                                            // 预约优惠券直接到优惠券列表页
                                            WebActivity.launch(
                                                this@App,
                                                action = "INTENT_ACTION_COUPON_LIST"
                                            )
                                        }
                                    }
                                }
                            }
                            "yongjinguizhe" -> {
                                val dealerCode = methodCall.argument<Any?>("dealerCode").toString()
                                val changeTestUrl = if (!TextUtils.isEmpty(dealerCode) && "null" != dealerCode) {
                                    val isTestServer = "https://app.vendor.example" != "https://app.vendor.example"
                                    val url = URL.WEB_URL_RULES_COMMISSION + "dealerCode=" + dealerCode
                                    val testH5Url = "https://h5-staging.vendor.example/test-app/#/commi_rule?dealerCode=" + dealerCode
                                    if (isTestServer) testH5Url else url
                                } else{
                                    ""
                                }
                                if (!TextUtils.isEmpty(changeTestUrl)) {
                                    WebViewActivity.startActivity(
                                        this@App,
                                        changeTestUrl,
                                        "佣金规则"
                                    )
                                }
                            }
                            "renzheng" -> {
                                BindCarIdentifyActivity.startActivity(this@App)
                            }
                            "youhuikajuan" -> {
                                if (checkLogin(PageAfterLogin.PAGE_COUPON)) {
                                    // 优惠券直接到优惠券列表页
                                    WebActivity.launch(this@App, action = "INTENT_ACTION_COUPON_LIST", type = 9)
                                }

                            }
                            "daolujiuyuan" -> {
                                AccidentRescueActivity.startActivity(ActivityUtils.getTopActivity())
                            }
                            "jinrongjissuan" -> {
                                //贷款计算器
                                val car = methodCall.argument<Any>("car").toString()
                                if (!TextUtils.isEmpty(car)) {
                                    CalculatorActivity.startActivity(this@App, GsonUtils.fromJson(car, VehicleSeries::class.java))
                                } else {
                                    CalculatorActivity.startActivity(this@App)
                                }
                            }
                            "chexingcanshu" -> {
                                // 车型参数配置
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    val isTestServer = "https://app.vendor.example" != "https://app.vendor.example"
                                    val seriesId = fromJson["id"].asString
                                    val url = URL.WEB_URL_CAR_MODEL_PARAMETERS + "seriesId=" + seriesId
                                    val testH5Url = "https://h5-staging.vendor.example/test-app/#/carPeizhi?seriesId=" + seriesId
                                    WebViewActivity.startActivity(
                                        this@App,
                                        if (isTestServer) testH5Url else url,
                                        "车型参数配置"
                                    )
                                }
                            }
                            "zhuanshuguwen" -> {
                                //专属顾问
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    val vehicleInfo = GsonUtils.fromJson(fromJson.toString(), VehicleInfo::class.java)
                                    //跳转到当前我的专属的页面
                                    if (!TextUtils.isEmpty(vehicleInfo.vin) && !TextUtils.isEmpty(vehicleInfo.serviceDealerCode)) {
                                        SwitchingDealersActivity.startActivity(
                                            this@App,
                                            vehicleInfo.vin,
                                            vehicleInfo.serviceDealerCode,
                                            vehicleInfo.serviceAdPhone
                                        )
                                    } else {
                                        //我的专属顾问为空，点击直接提示：暂无专属顾问请前往我的页面，点击查看更多进行设置
                                        ToastUtils.showLong("暂无专属顾问请前往我的页面，点击查看更多进行设置")
                                    }
                                } else {
                                    //提示信息错误
                                    ToastUtils.showLong("信息错误")
                                }
                            }
                            "chekong" -> {
                                //车控
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    // vin is required in the payload. Car control starts only when
                                    // both the stored user token and the vin are non-empty; the
                                    // stored mobile number and the vin then go to
                                    // CarControlUtils.tryControl.
                                    val vin = fromJson["vin"].asString
                                    if (!TextUtils.isEmpty(AppKV.getInstance().userToken) && !TextUtils.isEmpty(vin)) {
                                        CarControlUtils.tryControl(this@App, AppKV.getInstance().userMobile, vin)
                                    }
                                }
                            }
                            "chekongtiyan" -> {
                                ToastUtils.showShort("该车型车控系统暂未接入，给您造成不便，尽请谅解。")
                            }
                            "ditumoshi" -> {
                                if (centreId > 0) {
                                    NearbyServiceStoreActivity.startActivity(this@App, 1, centreId)
                                }
                            }
                            "zaixiankefu" -> {
                                WebViewActivity.startActivity(this@App, DynamicDnsUtils.aliYunCustomerServiceUrl(), "在线客服")
                            }
                            "toushujianyi" -> {
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    val vin = fromJson["vin"].asString
                                    val dealerCode = fromJson["dealerCode"].asString
                                    val url = "http://feedback.vendor.example/Page_v2/index.html?#/beforeSuggestion?vin=$vin&toid=$dealerCode"
                                    WebActivity.launch(this@App, url)
                                }
                            }
                            "chexinduibi" -> {
                                val fromJson = jsonParser.parse(pagePath).asJsonObject
                                if (fromJson != null) {
                                    val isTestServer = "https://app.vendor.example" != "https://app.vendor.example"
                                    val seriesId = fromJson["id"].asString
                                    val url = URL.WEB_URL_CAR_MODEL_PARAMETERS + "seriesId=" + seriesId
                                    val testH5Url = "https://h5-staging.vendor.example/test-app/#/carPeizhi?seriesId=" + seriesId
                                    WebViewActivity.startActivity(
                                        this@App,
                                        if (isTestServer) testH5Url else url,
                                        "车型对比"
                                    )
                                }
                            }
                        }
                        result.success("success")
                    }
                    "authentication" -> {
                        //实名认证，进入上传身份证页面
                        UploadIdCardActivity.startActivity(ActivityUtils.getTopActivity())
                    }
                    "details" -> {
                        Log.d("Message", methodCall.argument<Any>("type").toString())
                        Log.d("Message", methodCall.argument<Any>("id").toString())
                        val id = methodCall.argument<Any>("id").toString().setEmptyToZero().toInt()
                        //跳转到文章详情
                        if (id != 0) {
                            MediaDetailArticleLiteActivity.startActivity(this@App, id)
                        }

                        result.success("success")
                    }
                    "upFengFan" -> {
                        //更新本地是否成为合伙人的标识
                        AppKV.getInstance().userPartner = 1
                        result.success("success")
                    }
                    "getCheKong" -> {
                        // Any exception while reading or parsing the argument is logged and
                        // answered with "False".
                        try {
                            val argument = methodCall.argument<String>("argument").setEmptyToValue("{}")
                            val jsonObject = jsonParser.parse(argument).asJsonObject
                            if (jsonObject != null) {
                                jsonObject["vin"].asString
                            }
                        } catch (e: Exception) {
                            LogUtils.e("APP 车控回调失败:$e")
                            result.success("False")
                        }
                    }
                    "imageTo" -> {
                        val path = methodCall.argument<String>("path")
                        result.success("success")
                    }
                    "getPhone" -> {
                        if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                            result.success(AppKV.getInstance().userMobile)
                        } else {
                            result.success("success")
                        }
                    }
                    "getWxPay" -> {
                        val argument = methodCall.argument<String>("argument")
                        val fromJson = jsonParser.parse(argument).asJsonObject
                        if (fromJson != null) {
                            AppKV.getInstance().weChatPayType = WXPayType.TYPE_FLUTTER
                            //发起支付
                            WeChatPayUtils.pay(fromJson)
                        }
                        result.success("success")
                    }
                    "Banner" -> {
                    val data = methodCall.argument<String>("data")
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            val fromJson = GsonUtils.fromJson(data, FlutterHotActivityBannerBean::class.java)
                            when (fromJson.types) {
                                1 -> {//应用内链接
                                    if (!TextUtils.isEmpty(fromJson.pagePath)) {
                                        val innerLink = GsonUtils.fromJson(fromJson.pagePath, BannerInnerLink::class.java)
                                        if (innerLink != null) {
                                            // In-app banner links here redirect with the
                                            // Application context, whereas flutterChannel passes
                                            // the top activity.
                                            BannerInnerLinkUtils.redirect(this@App, innerLink)
                                        }
                                    }
                                }
                                2 -> {//应用外链接
                                    val url = BannerExternalLinksUtils.getPath(fromJson.pagePath.setEmptyToBlank())
                                    // 跳转到带header的web页面
                                    val bundle = Bundle()
                                    bundle.putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                    WebActivity.launch(ActivityUtils.getTopActivity(), url, bundle = bundle,
                                        isAddCareInfo = fromJson.sonType == "5-2", shareImageUrl = fromJson.fileUrl,
                                        shareTitle = fromJson.bannerName)
                                }
                                3 -> {//H5连接(原生)
                                    if (!TextUtils.isEmpty(fromJson.pagePath)) {
                                        WebViewActivity.startActivity(ActivityUtils.getTopActivity(), fromJson.pagePath)
                                    }
                                }
                                4 -> {//快捷链接
                                    if (!TextUtils.isEmpty(fromJson.pagePath)) {
                                        ShareUtils.jumpAppletAll(fromJson.pagePath)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    }
                }
            }
        }
    }

    /**
     * 当系统的内存不足时自动调用
     */
    override fun onLowMemory() {
        super.onLowMemory()
        // Drops Glide's whole in-memory cache when the system reports low memory.
        Glide.get(this@App).clearMemory()
    }

    /**
     * 系统要求释放内存时调用
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN means the app's UI is no longer visible; the memory cache is then
        // cleared completely.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this@App).clearMemory()
        }
        // For every level, including UI_HIDDEN, Glide also trims according to the level itself.
        Glide.get(this@App).trimMemory(level)
    }

    /**
     * Both engines are created and started in onCreate. Reading either one earlier throws, and
     * flutterChannel and flutterChannel2 read them when first built.
     */
    lateinit var flutterEngine: FlutterEngine
    lateinit var flutterEngine2: FlutterEngine
    /**
     * The order of steps matters. instance is set first, MMKV is set up before any AppKV access,
     * global defaults and both Flutter engines are ready before any screen opens, and the
     * consent-gated SDKs come last. Each engine runs the Dart main entry point from the app bundle
     * and is cached in FlutterEngineCache under my_engine_id or my_engine_id_2. An activity can
     * then attach to an engine that is already running by its id.
     */
    override fun onCreate() {
        super.onCreate()
        System.out.println("--->App:onCreate()")

        try {
            // Set before any other work, because initInMainThreadNow passes instance to
            // JCollectionAuth and StatService.
            instance = this
            if ("com.rentetec.xkapp" == "com.rentetec.xkapp") {
                MMKV.initialize(this) //先执行MMKV初始化操作，再去获取AppKV，否则会出现异常
                //子线程异步初始化
                initInChildThread()
                // Emoji loading and the refresh defaults run on every start, without waiting for
                // privacy consent.
                initSmartRefresh()

                //1.实例化 FlutterEngine。
                flutterEngine = FlutterEngine(applicationContext)
                //2.通过在引擎中执行 Dart 入口点来启动。
                flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint(FlutterMain.findAppBundlePath(), "main"))
                //3.缓存Flutter Engine，使用ID ，设置缓存引擎不能为空，否则会crash
                FlutterEngineCache.getInstance().put("my_engine_id",flutterEngine)
                //创建另外一个flutter实例
                //1.实例化 FlutterEngine。
                flutterEngine2 = FlutterEngine(applicationContext)
                //2.通过在引擎中执行 Dart 入口点来启动。
                flutterEngine2.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint(FlutterMain.findAppBundlePath(), "main"))
                //3.缓存Flutter Engine，使用ID ，设置缓存引擎不能为空，否则会crash
                FlutterEngineCache.getInstance().put("my_engine_id_2",flutterEngine2)
                //已同意隐私协议时初始化第三方SDK
                if (AppKV.getInstance().isPrivacyAgreed) {
                    // Only the SDKs started through authorizationSDK depend on consent. While
                    // isPrivacyAgreed is false they stay off.
                    authorizationSDK()
                }
                return
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return
            }
        } catch (e: Exception) {
            // The failure is logged, and the return skips the rest of onCreate.
            LogUtil.e("App初始化onCreate错误: $e")
            return
        }
        //设置webView的数据目录的后缀，避免多进程访问同一目录而crash
        try {
            WebView.setDataDirectorySuffix("com.rentetec.xkapp" + ".webview")
        } catch (e: Throwable) {
        }
    }
}
