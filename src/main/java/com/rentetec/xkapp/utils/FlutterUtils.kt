/*
 * Drives two Flutter method channels held on App by sending route, refresh and routeBack calls,
 * each with one JSON string built from string templates. Route payloads carry the server URL, the
 * page name, the token read from AppKV and an argument object. The primary channel always gets the
 * device location as that argument, and the secondary one gets the caller's text. Callers pick a
 * page path constant below and go through gotoIndex, goto_ or goto2.
 */
package com.rentetec.xkapp.utils

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.RentetecLocation

class FlutterUtils {
    companion object {
        const val PAGE_DIAN_MESSAGE = "/DianMessgae"
        const val PAGE_BUY_MESSAGE = "/BuyMessage"
        const val PAGE_DONG_FENG = "/Dongfeng"
        const val PAGE_MAIN = "/Main"  //首页
        const val PAGE_COUPON = "/Coupon"  //优惠券
        const val PAGE_SHOP = "/Shop"  //商城
        const val PAGE_MY_DISCOUNT = "/MyDiscount"  //我的优惠券
        const val PAGE_ADVISER = "/Adviser"  //顾问
        const val PAGE_HOT_ACTIVITY = "/DengfengActivity"  //热门活动
        const val PAGE_APPLY_MAINTAIN = "/ApplyMaintain"  //申请养护
        const val PAGE_ORDER = "/Order"  //订单
        const val PAGE_DISCOUNT = "/Discount"  //优惠
        const val PAGE_CAR_MANUAL = "/CarManual"  //车辆手册
        const val PAGE_CAR_BOOK = "/CarBook"
        const val PAGE_SERVER_CENTRE = "/ServerCentre"
        const val PAGE_SERVER_CENTRE2 = "/ServerCentre2"
        const val PAGE_RECOMMEND_CAR = "/FengFanCarList1"  //推荐车型
        const val PAGE_TEST_PARTS = "/TestParts"  //检测配件
        const val PAGE_PROPOSAL = "/Proposal"
        const val PAGE_FENG_FAN_ME = "/FengFanMe"  //风帆
        const val PAGE_FENG_FAN_BUY = "/FengFanBuy"  //订风帆
        const val PAGE_FENG_FAN_RULE = "/FengFanRule"  //风帆规则
        const val PAGE_FENG_FAN_LIST = "/FengFanList"  //风帆列表
        const val PAGE_FENG_FAN_APPLY = "/FengFanApply"  //申请风帆
        const val PAGE_FENG_FAN_INTRO = "/FengFanIntro"  //风帆介绍
        const val PAGE_APPOINTMENT = "/Appointment"  //预约
        const val PAGE_DISPLACE = "/Displace"

        /**
         * The main page needs both a token and a non-empty vehicleInfoData value. With refresh
         * true, the primary channel is told to refresh instead of being routed. Failing either
         * check routes to the Dongfeng page with an empty token.
         */
        fun gotoIndex(refresh: Boolean) {
            val token = AppKV.instance.userToken
            if (!TextUtils.isEmpty(token) && !vehicleInfoData.value.isNullOrEmpty()) {
                if (refresh) {
                    route3()
                } else route(PAGE_MAIN, token)
            } else {
                route(PAGE_DONG_FENG)
            }
        }

        /**
         * 路由主环境[App.instance.flutterChannel]
         * 若未登录，传空字符串，进入逻辑需判空
         */
        fun goto_(page: String) {
            val token = AppKV.instance.userToken
            if (!TextUtils.isEmpty(token)) {
                route(page, token)
            } else {
                route(page)
            }
        }

        /**
         * 路由次环境[App.instance.flutterChannel2]
         */
        fun goto2(page: String, arg: String) {
            // The token goes through unchecked; if it is null, the string template writes the text
            // null inside the quotes.
            route2(page, AppKV.instance.userToken, arg)
        }

        fun goBack() {
            // Sends routeBack to both channels, primary first, without checking either one.
            goBack1()
            goBack2()
        }

        fun goBack1() {
            App.instance.flutterChannel.invokeMethod("routeBack", "{}")
        }

        fun goBack2() {
            App.instance.flutterChannel2.invokeMethod("routeBack", "{}")
        }

        private fun route(page: String, token: String? = "", argument: String = "{}") {
            // Uses the current location from ldLocation serialized through RentetecLocation, or a
            // fixed JSON literal when there is none, so the argument field is never empty.
            val locationArgument = if (ldLocation.value != null) {
                val bdLocation = ldLocation.value!!
                val province = bdLocation.province
                val city = bdLocation.city
                val lat = bdLocation.latitude
                val lng = bdLocation.longitude
                GsonUtils.toJson(RentetecLocation(province, city, lat, lng))
            } else "{\"lat\":\"39.913282\",\"lng\":\"116.403937\",\"province\":\"北京市\",\"city\":\"北京市\"}"
            // locationArgument goes in unquoted and must already be JSON object text; page and
            // token go inside quotes without any escaping.
            App.instance.flutterChannel.invokeMethod(
                "route",
                "{\"serverUrl\":\"https://app-server.example/app\",\"name\":\"$page\",\"token\":\"$token\",\"argument\":$locationArgument}"
            )
        }

        private fun route2(page: String, token: String? = "", argument: String = "{}") {
            // The caller's argument is inserted verbatim, so goto2 callers must pass valid JSON
            // text for the whole payload to be valid JSON.
            App.instance.flutterChannel2.invokeMethod(
                "route",
                "{\"serverUrl\":\"https://app-server.example/app\",\"name\":\"$page\",\"token\":\"$token\",\"argument\":$argument}"
            )
        }

        fun route3() {
            App.instance.flutterChannel.invokeMethod("refresh", "{}")
        }

        fun route4() {
            App.instance.flutterChannel2.invokeMethod("refresh", "{}")
        }
    }
}
