/*
 * Handles the user tapping a JPush notification by reading its extras as a JSON object and opening
 * a screen chosen by the numeric types field. When the extras carry a non-empty parm, that value
 * is itself a JSON string, and it is parsed into a second InnerLink. That object's types 1 to 4
 * pick an in-app banner route, WebActivity, WebViewActivity or ShareUtils.jumpAppletAll. Otherwise
 * the top-level object is routed: types 24 to 26 open link in WebActivity, and 28, 29 and 32 take
 * a plate number from content and open a Flutter page. Any other types value does nothing.
 */
package com.rentetec.xkapp.config.jiguang

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.common.jsonParser
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.InnerLink
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.ShareUtils

/**
 * @describe 接收推送消息以及对应跳转
 */
class JReceiver : JPushMessageReceiver() {
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        val notificationExtras = message?.notificationExtras
        // Null or empty extras leave nothing to route, so the method returns at once.
        if (TextUtils.isEmpty(notificationExtras)) return

        val obj = jsonParser.parse(notificationExtras!!).asJsonObject
        obj?.let {

            val extData = GsonUtils.fromJson(obj.toString(), InnerLink::class.java)
            extData?.let {

                if (!TextUtils.isEmpty(extData.parm)) {
                    // parm is read with asString, so it must be a JSON-encoded string. For
                    // example, {"parm":"{\"types\":2,\"pagePath\":\"x\"}"} gives a second
                    // InnerLink with types 2 and pagePath x.
                    val extParm = GsonUtils.fromJson(obj.get("parm").asString, InnerLink::class.java)
                    extParm?.also {

                        when (extParm.types) {
                            // 内链
                            1 -> {
                                if (!TextUtils.isEmpty(extParm.pagePath)) {
                                    try {
                                        // For types 1, pagePath holds a further JSON document
                                        // describing a BannerInnerLink. A malformed one is caught,
                                        // and the tap opens nothing.
                                        GsonUtils.fromJson(extParm.pagePath, BannerInnerLink::class.java)?.also { banner ->
                                            BannerInnerLinkUtils.redirect(App.instance, banner)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }

                            // 外链跳转
                            2 -> {
                                // The blank-normalised pagePath goes through
                                // BannerExternalLinksUtils.getPath. The result opens over the
                                // current top activity with the header flag set to true.
                                BannerExternalLinksUtils.getPath(extParm.pagePath.setEmptyToBlank()).also { path ->
                                    WebActivity.launch(ActivityUtils.getTopActivity(), path, bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", true) })
                                }
                            }

                            // 外链跳转
                            3 -> {
                                // Types 3 opens the raw pagePath with no getPath step, and only
                                // when it is non-empty.
                                if (!extParm.pagePath.isNullOrEmpty()) {
                                    WebViewActivity.startActivity(ActivityUtils.getTopActivity(), extParm.pagePath)
                                }
                            }

                            4 -> {
                                if (!TextUtils.isEmpty(extParm.pagePath)) {
                                    ShareUtils.jumpAppletAll(extParm.pagePath)
                                }
                            }

                            else -> {
                            }
                        }
                    }

                } else {

                    // This parses the same object that extData came from, so extParm carries the
                    // same fields.
                    val extParm = GsonUtils.fromJson(obj.toString(), InnerLink::class.java)

                    extParm?.let {

                        when (extParm.types) {
                            //链接跳转
                            26, 25, 24 -> {
                                if (!TextUtils.isEmpty(extParm.link)) {
                                    // This launches from the application instance rather than the
                                    // top activity, unlike the types 2 branch under parm.
                                    WebActivity.launch(App.instance, extParm.link, bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", true) })
                                }
                            }

                            //添加车牌进度
                            28, 29, 32 -> {
                                if (!TextUtils.isEmpty(extParm.content)) {
                                    try {
                                        // Takes the text between the label and the next newline,
                                        // e.g. "…【车牌号】：A12345\n…" gives "A12345". If the label or
                                        // a following newline is missing, indexOf returns -1,
                                        // substring throws and the tap opens nothing.
                                        val startIndex: Int = extParm.content.indexOf("【车牌号】：")
                                        val endIndex: Int = extParm.content.length
                                        val str1 = extParm.content.substring(startIndex, endIndex)
                                        val startIndex2: Int = str1.indexOf("\n")
                                        val str2 = str1.substring(0, startIndex2)
                                        val carNum = str2.replace("【车牌号】：", "")

                                        // carNum is sent JSON-encoded, so A12345 reaches the
                                        // /ApplyMaintain route as the quoted string "A12345".
                                        FlutterActivity.startActivity(App.instance, "/ApplyMaintain", GsonUtils.toJson(carNum))
                                    } catch (e: Exception) {
                                    }
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
