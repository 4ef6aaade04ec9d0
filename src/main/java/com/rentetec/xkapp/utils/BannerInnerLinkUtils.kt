/*
 * Opens the destination of a banner's inner link according to its targetType. A link may lead to a
 * native detail activity, a Flutter route, an in-app web page, or an EventBus message instead of a
 * screen. Types not matched by any branch do nothing.
 */
package com.rentetec.xkapp.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.hotnews.HotNewsActivity
import com.rentetec.xkapp.ui.lohas.LohasDetailActivity
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleActivity
import com.rentetec.xkapp.ui.media.MediaDetailPictureActivity
import com.rentetec.xkapp.ui.media.MediaDetailVideoActivity

import org.greenrobot.eventbus.EventBus

class BannerInnerLinkUtils {
    companion object {
        /**
         * title is used only by the hot news branch. The other branches rely on targetId or url.
         */
        fun redirect(context: Context, innerLink: BannerInnerLink, title: String = "") {
            when (innerLink.targetType) {
                // User and official variants of a content type open the same detail screen.
                BannerInnerLink.TYPE_ARTICLE, BannerInnerLink.TYPE_OFFICIAL_ARTICLE -> {
                    MediaDetailArticleActivity.startActivity(context, innerLink.targetId)
                }

                BannerInnerLink.TYPE_STATUS, BannerInnerLink.TYPE_OFFICIAL_STATUS -> {
                    //点击跳转到本地图文详情页面
                    MediaDetailPictureActivity.startActivity(context, innerLink.targetId)
                }

                BannerInnerLink.TYPE_VIDEO, BannerInnerLink.TYPE_OFFICIAL_VIDEO -> {
                    MediaDetailVideoActivity.startActivity(context, innerLink.targetId)
                }

                BannerInnerLink.TYPE_TOPIC_DETAIL -> {
                    //4 话题 点击跳转对应的话题页面
                    UserTopicDetailActivity.startActivity(context, innerLink.targetId)
                }

                BannerInnerLink.TYPE_ACT_DETAIL -> {
                    //5 游记 点击后跳转游记详情页面
                    LohasDetailActivity.startActivity(context, innerLink.targetId)
                }

                // targetId is written into the JSON unquoted, so the route receives the id as a
                // bare value.
                BannerInnerLink.TYPE_CAR_DETAIL -> {
                    //7 车型详情 点击后跳转flutter的车型详情页面
                    FlutterActivity.startActivity(
                        context,
                        "/CarDetails",
                        "{\"id\":${innerLink.targetId}}",
                    )
                }
                // The page address is built from targetId, and the web page is opened with its
                // header shown.
                BannerInnerLink.TYPE_FM_COMMODITY_DETAIL -> {
                    //点击跳转商品介绍页（原生webView）
                    val url =
                        "https://club.app.example/goodIntro?id=${innerLink.targetId}"
                    WebActivity.launch(
                        context,
                        url,
                        bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", true) }
                    )
                }

                BannerInnerLink.TYPE_HOT_NEWS -> {
                    // 12 热点
                    HotNewsActivity.startActivity(context, title, innerLink.targetId)
                }

                // This branch opens the link's own url as it stands, with no parameters added.
                BannerInnerLink.TYPE_DRAW_LOTTERY -> {
                    val url = innerLink.url
                    WebActivity.launch(
                        context,
                        url,
                        bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", true) }
                    )
                }

                // No screen is opened here. An EVENT_SHOW_LIFE_TAB message is posted for a
                // subscriber to handle.
                BannerInnerLink.TYPE_MALL -> {
                    EventBus.getDefault().post(EventMessage(EventCode.EVENT_SHOW_LIFE_TAB))
                }

                BannerInnerLink.TYPE_GAME -> {
                    // With an empty url nothing is opened.
                    if (!TextUtils.isEmpty(innerLink.url)) {
                        var url = innerLink.url
                        url += if (url.contains("?")) {
                            "&token=${AppKV.instance.userToken}"
                        } else {
                            "?token=${AppKV.instance.userToken}"
                        }
                        // This is the only branch that passes type = 1 to WebActivity.
                        WebActivity.launch(
                            context,
                            url,
                            bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", true) },
                            type = 1
                        )
                    }
                }

                // The route is started without an arguments string.
                BannerInnerLink.TYPE_HOT_ACTIVITY -> {
                    FlutterActivity.startActivity(
                        context,
                        "/DengfengActivity"
                    )
                }
            }
        }
    }
}
