/*
 * Builds WeChat share requests (web pages, images and mini-program cards) and sends them, along
 * with mini-program launch requests, through the shared wxapi instance. Every entry point first
 * checks that WeChat is installed; if it is not, it shows a toast and returns. Web-page shares
 * take a string-resource pattern and resolve it with DynamicDnsUtils.dynamicJointUrl. They fill in
 * ids with String.format and set a title and description. They then scale a cover bitmap into a
 * thumbnail and send a SendMessageToWX.Req. The cover is downloaded from a URL or taken from the
 * bundled ic_share_invite drawable. Methods that download images do so on a new Thread, because
 * Android forbids network reads on the main thread. The launch methods instead show a
 * MiniProgramDialog and send a WXLaunchMiniProgram.Req only from its action callback.
 */
package com.rentetec.xkapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.jsonParser
import com.rentetec.xkapp.common.wxapi
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.MediaDetail
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.ui.dialog.MiniProgramDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.net.URL
import java.net.URLEncoder

/**
 * Has no fields. Methods read only their arguments, string resources, AppKV and the shared wxapi,
 * so any screen can call them without setup.
 */
object ShareUtils {
    /**
     * Shares a media detail as a web page whose link is the media URL pattern filled with
     * detail.id. The method returns at once and does its work on a background thread because the
     * cover may need downloading. Any Throwable inside the thread is caught and dropped, so the
     * caller gets no signal of failure.
     */
    fun shareH5MediaToWeChat(context: Context, detail: MediaDetail, scene: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        Thread {
            try {
                //初始化url
                val shareUrl = String.format(
                    DynamicDnsUtils.dynamicJointUrl(context.getString(R.string.text_share_target_url_media)),
                    detail.id
                )
                //初始化一个WXWebpageObject对象
                val webpage = WXWebpageObject(shareUrl)
                //用WXWebpageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(webpage)
                //填写网页标题、描述、位图
                msg.title = detail.title
                msg.description = context.getString(R.string.text_share_check)
                // With no cover URL the bundled drawable is used, and if opening or reading the
                // URL throws, the catch falls back to the same drawable. use closes the network
                // stream once decoding finishes.
                var cover: Bitmap? = null
                if (TextUtils.isEmpty(detail.cover)) {
                    cover = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_share_invite
                    )
                } else {
                    cover = try {
                        URL(detail.cover).openStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_share_invite
                        )
                    }
                }
                // Scaling has to happen before the source is recycled, because it reads the source
                // pixels. The size is fixed at 150×150 whatever the aspect ratio, so a 600×300
                // cover is stretched to 150×150. If decodeStream returned null, cover!! throws,
                // the outer catch absorbs it and no request is sent.
                val scaledBitmap = Bitmap.createScaledBitmap(cover!!, 150, 150, true)
                cover.recycle()
                // When the source already measures 150×150, createScaledBitmap can hand back the
                // same bitmap object. The recycle above then frees the result too, and this check
                // leaves thumbData unset rather than reading freed pixels.
                if (!scaledBitmap.isRecycled) {
                    msg.thumbData =
                        WXUtils.bmpToByteArray(scaledBitmap, true)
                }

                //构造一个Req
                val req = SendMessageToWX.Req()
                // transaction is echoed back in the WeChat response, so a response handler can
                // tell which kind of request finished.
                req.transaction = "webpage"
                req.message = msg
                // scene is passed through unchanged, e.g. SendMessageToWX.Req.WXSceneSession for a
                // chat or WXSceneTimeline for moments.
                req.scene = scene
                wxapi.sendReq(req)
            } catch (t: Throwable) {
            }
        }.start()
    }

    /**
     * Same flow as shareH5MediaToWeChat. Here the link is the car club pattern filled with
     * carClubInfo.id, and the title is the club name.
     */
    fun shareH5CarClubToWeChat(context: Context, carClubInfo: CarClub, scene: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        Thread {
            try {
                //初始化url
                val shareUrl = String.format(
                    DynamicDnsUtils.dynamicJointUrl(context.getString(R.string.text_share_target_url_car_club)),
                    carClubInfo.id
                )
                //初始化一个WXWebpageObject对象
                val webpage = WXWebpageObject(shareUrl)
                //用WXWebpageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(webpage)
                //填写网页标题、描述、位图
                msg.title = carClubInfo.name
                msg.description = context.getString(R.string.text_share_check)
                var cover: Bitmap? = null
                if (TextUtils.isEmpty(carClubInfo.cover)) {
                    cover = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_share_invite
                    )
                } else {
                    cover = try {
                        URL(carClubInfo.cover).openStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_share_invite
                        )
                    }
                }
                val scaledBitmap = Bitmap.createScaledBitmap(cover!!, 150, 150, true)
                cover.recycle()
                if (!scaledBitmap.isRecycled) {
                    msg.thumbData =
                        WXUtils.bmpToByteArray(scaledBitmap, true)
                }

                //构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = "webpage"
                req.message = msg
                req.scene = scene
                wxapi.sendReq(req)
            } catch (t: Throwable) {
            }
        }.start()
    }



    /**
     * Shares the fixed download page, which needs no id. The cover is always the bundled drawable,
     * so no network access is needed and the work runs on the caller's thread. Exceptions here are
     * not caught and propagate to the caller.
     */
    fun shareH5DownloadToWeChat(context: Context, scene: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        //初始化url
        val shareUrl = DynamicDnsUtils.dynamicJointUrl(context.getString(R.string.text_share_target_url))
        //初始化一个WXWebpageObject对象
        val webpage = WXWebpageObject(shareUrl)
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        //填写网页标题、描述、位图
        msg.title = context.getString(R.string.text_share_title)
        msg.description = context.getString(R.string.text_share_summary)
        val cover = BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_invite)
        val scaledBitmap = Bitmap.createScaledBitmap(cover, 150, 150, true)
        // Recycling right after scaling frees the full-size decode. If the drawable was already
        // 150×150, the isRecycled check below skips the thumbnail.
        cover.recycle()
        if (!scaledBitmap.isRecycled) {
            msg.thumbData = WXUtils.bmpToByteArray(scaledBitmap, true)
        }

        //构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = scene
        wxapi.sendReq(req)
    }

    /**
     * String.format fills the pattern's placeholders in order with pid, then eid, so the resolved
     * pattern must expect two arguments in that order. The title puts the nickname stored in AppKV
     * in front of the invitation text.
     */
    fun shareH5PartnerToWeChat(context: Context, pid: Int, eid: Int, scene: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        //初始化url
        val shareUrl = String.format(
            DynamicDnsUtils.dynamicJointUrl(context.getString(R.string.text_share_target_url_partner)),
            pid,
            eid
        )
        //初始化一个WXWebpageObject对象
        val webpage = WXWebpageObject(shareUrl)
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        //填写网页标题、描述、位图
        msg.title = AppKV.instance.userNickname + "邀请您来看车"
        msg.description = context.getString(R.string.text_share_check)
        val cover = BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_invite)
        val scaledBitmap = Bitmap.createScaledBitmap(cover, 150, 150, true)
        cover.recycle()
        if (!scaledBitmap.isRecycled) {
            msg.thumbData = WXUtils.bmpToByteArray(scaledBitmap, true)
        }

        //构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = scene
        wxapi.sendReq(req)
    }

    /**
     * Downloads the image at imageUrl and shares it as an image message. The full bitmap is the
     * payload and a 150×150 copy is the thumbnail. A download or decode failure ends the thread
     * without sending anything.
     */
    fun shareImageToWeChat(imageUrl: String, scene: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        Thread {
            try {
                val cover = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }

                //初始化一个WXImageObject对象
                val imageObject = WXImageObject(cover)

                //用WXImageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(imageObject)
                val scaledBitmap = Bitmap.createScaledBitmap(cover, 150, 150, true)
                cover.recycle()
                if (!scaledBitmap.isRecycled) {
                    msg.thumbData = WXUtils.bmpToByteArray(scaledBitmap, true)
                }

                //构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = "img"
                req.message = msg
                req.scene = scene
                wxapi.sendReq(req)
            } catch (t: Throwable) {
            }
        }.start()
    }

    /**
     * Shares a bitmap the caller already holds. That bitmap is recycled inside the worker thread
     * after scaling, so callers must not draw or reuse it after this call.
     */
    fun shareImageToWeChat(bitmap: Bitmap, scene: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        Thread {
            try {
                //初始化一个WXImageObject对象
                val imageObject = WXImageObject(bitmap)

                //用WXImageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(imageObject)
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                bitmap.recycle()
                if (!scaledBitmap.isRecycled) {
                    msg.thumbData = WXUtils.bmpToByteArray(scaledBitmap, true)
                }

                //构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = "img"
                req.message = msg
                req.scene = scene
                wxapi.sendReq(req)
            } catch (t: Throwable) {
            }
        }.start()
    }

    /**
     * Builds the car model link from id and uses seriesName as the title. The request always goes
     * to the timeline scene, because this method takes no scene argument.
     */
    fun shareURLToWeChat(context: Context, seriesName: String, sideCover: String, id: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        Thread {
            val shareUrl = String.format(
                DynamicDnsUtils.dynamicJointUrl(context.getString(R.string.text_share_car_model)),
                id
            )
            val webpage = WXWebpageObject(shareUrl)
            val msg = WXMediaMessage(webpage)
            var cover: Bitmap? = null
            if (!TextUtils.isEmpty(sideCover)) {
                cover = try {
                    // decodeStream returns null for data it cannot decode. The elvis operator then
                    // falls back to the bundled drawable, so cover is non-null when it reaches the
                    // !! below.
                    URL(sideCover).openStream().use { BitmapFactory.decodeStream(it) } ?: BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_invite)
                } catch (e: Exception) {
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_share_invite
                    )
                }
            } else {
                cover =
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_share_invite
                    )
            }

            val scaledBitmap = Bitmap.createScaledBitmap(cover!!, 150, 150, true)
            cover.recycle()
            if (!scaledBitmap.isRecycled) {
                msg.thumbData = WXUtils.bmpToByteArray(scaledBitmap, true)
            }

            msg.title = seriesName
            msg.description = context.getString(R.string.text_share_summary)

            //构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = msg
            // Fixed scene, unlike the other share methods, which take theirs from the caller.
            req.scene = SendMessageToWX.Req.WXSceneTimeline //分享到朋友圈  WXSceneSession：分享给朋友.
            wxapi.sendReq(req)
        }.start()
    }

    /**
     * Shares an arbitrary page URL with the caller's title and an optional cover image. Exceptions
     * inside the thread are caught and dropped.
     */
    fun shareHotActivityWeChat(
        context: Context,
        url: String,
        sideCover: String,
        title: String,
        scene: Int
    ) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        Thread {

            try {
                val webpage: WXWebpageObject
                val msg: WXMediaMessage
                // Topic links are recognised by containing the joined activity-topics path. For
                // them, everything from the first '&' onward is dropped, e.g.
                // '.../activity-topics/index.html?id=5&token=x' becomes
                // '.../activity-topics/index.html?id=5'. A topic URL without '&' is kept whole,
                // and any other URL is never trimmed.
                if (url.contains(DynamicDnsUtils.dynamicJointUrl("activity-topics/index.html"))) {
                    // 专题链接只保留第一个 "&" 之前的部分
                    val end = url.indexOf("&")
                    val newUrl = if (end >= 0) url.subSequence(0, end) else url
                    webpage = WXWebpageObject(newUrl.toString())
                    msg = WXMediaMessage(webpage)
                } else {
                    webpage = WXWebpageObject(url)
                    msg = WXMediaMessage(webpage)
                }
                var cover: Bitmap? = null
                if (!TextUtils.isEmpty(sideCover)) {
                    cover = try {
                        URL(sideCover).openStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_share_invite
                        )
                    }
                } else {
                    cover =
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_share_invite
                        )
                }
                val scaledBitmap = Bitmap.createScaledBitmap(cover!!, 150, 150, true)
                cover.recycle()
                if (!scaledBitmap.isRecycled) {
                    msg.thumbData = WXUtils.bmpToByteArray(scaledBitmap, true)
                }

                msg.title = title
                msg.description = context.getString(R.string.text_share_summary)

                //构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = "webpage"
                req.message = msg
                req.scene = scene
                wxapi.sendReq(req)
            } catch (e: Exception) {
            }
        }.start()


    }

    /**
     * Shares a mini-program card that opens the car detail page for id. Failures are logged
     * through LogUtil rather than silently dropped.
     */
    fun shareMiniProgramToWeChat(
        context: Context,
        seriesName: String,
        sideCover: String,
        id: String,
        scene: Int
    ) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        Thread {
            try {
                var cover: Bitmap? = null
                if (!TextUtils.isEmpty(sideCover)) {
                    cover = try {
                        URL(sideCover).openStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_share_invite
                        )
                    }
                } else {
                    cover =
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_share_invite
                        )
                }
                val mediaObject = WXMiniProgramObject()
                mediaObject.webpageUrl = "http://www.qq.com" // 兼容低版本的网页链接
                mediaObject.miniprogramType = if ("https://app.example" == "https://app.example") WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE else WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW// 正式版:0，测试版:1，体验版:2
                mediaObject.userName = "YOUR_MINI_PROGRAM_ID"     // 小程序原始id
                // e.g. id "17" gives '/pages/car-detail/index?id=17'. The id is appended without
                // URL encoding.
                mediaObject.path = "/pages/car-detail/index?id=" + id            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"，即可在 wx.getLaunchOptionsSync 接口中的 query 参数获取到 {foo:"bar"}。
                mediaObject.withShareTicket = false   // 是否使用带 shareTicket 的分享

                //用WXMiniProgramObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(mediaObject)

                //填写小程序标题、描述、位图
                msg.title = setEmptyToBlank(seriesName)
                msg.description = "小程序消息Desc"


                // Card covers use 500×270 rather than the 150×150 web thumbnail, so a 1000×1000
                // cover is squeezed to 500×270.
                val scaledBitmap = Bitmap.createScaledBitmap(cover!!, 500, 270, true)
                cover.recycle()
                if (scaledBitmap != null && !scaledBitmap.isRecycled) {
                    msg.thumbData = WXUtils.bmpToByteArray(scaledBitmap, true)
                }

                //构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = "miniProgram"
                req.message = msg
                req.scene = scene
                wxapi.sendReq(req)
            } catch (e: Exception) {
                LogUtil.e(e.toString())
            }
        }.start()

    }

    /**
     * Question-and-answer share: the link pattern is filled with detail.id and the title is the
     * question content.
     */
    fun shareH5MediaToWeChatNew(context: Context, detail: QABean, scene: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        Thread {
            try {
                //初始化url
                val shareUrl = String.format(
                    DynamicDnsUtils.dynamicJointUrl(context.getString(R.string.text_share_target_url_qa)),
                    detail.id
                )
                //初始化一个WXWebpageObject对象
                val webpage = WXWebpageObject(shareUrl)
                //用WXWebpageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(webpage)
                //填写网页标题、描述、位图
                msg.title = detail.content
                msg.description = context.getString(R.string.text_share_check)
                var cover: Bitmap? = null
                // Uses the first entry of picUrls as the cover when the list is non-null and
                // non-empty; otherwise the bundled drawable is used.
                if (detail.picUrls != null && detail.picUrls.size > 0) {
                    cover = try {
                        URL(detail.picUrls[0].url).openStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_share_invite
                        )
                    }
                } else {
                    cover =
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_share_invite
                        )
                }
                val scaledBitmap = Bitmap.createScaledBitmap(cover!!, 150, 150, true)
                cover.recycle()
                if (!scaledBitmap.isRecycled) {
                    msg.thumbData =
                        WXUtils.bmpToByteArray(scaledBitmap, true)
                }

                //构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = "webpage"
                req.message = msg
                req.scene = scene
                wxapi.sendReq(req)
            } catch (t: Throwable) {
            }
        }.start()

    }


    /**
     * 打开小程序的直播详情页
     */
    fun jumpApplet(roomid: Int) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        // The dialog is hosted by the current top activity. The launch request is sent only when
        // the user taps the dialog action. e.g. roomid 8 opens '/pages/live/detail?id=8&direct=1'.
        MiniProgramDialog(
            ActivityUtils.getTopActivity(), "即将打开 “示例应用” 小程序", object :
                MiniProgramDialog.ActionListener {
                override fun onActionClick() {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                    req.path = "/pages/live/detail?id=$roomid&direct=1"                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType =
                        if ("https://app.example" == "https://app.example") WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE else WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW// 可选打开 开发版 正式版 和 体验版
                    wxapi.sendReq(req)
                }
            }
        ).setContentGravity(Gravity.CENTER).show()
    }


    /**
     * 进入到 小程序指定位置
     */
    fun jumpAppletAll(path: String) {
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        MiniProgramDialog(
            ActivityUtils.getTopActivity(), "即将打开 “示例应用” 小程序", object :
                MiniProgramDialog.ActionListener {
                override fun onActionClick() {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID"
                    if (!TextUtils.isEmpty(path)) {
                        if (path.contains("http") || path.contains("https")) {
                            val newPath = if (path.contains("url=")) path.substring(0, path.indexOf("url=") + 4) else path
                            val encod = path.substring(newPath.length, path.length)
                            req.path = newPath + URLEncoder.encode(encod,"UTF-8")

                        } else {
                            // Paths without http are sent exactly as given, with no encoding.
                            req.path = path
                        }
                        req.miniprogramType =
                            if ("https://app.example" == "https://app.example") WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE else WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW// 可选打开 开发版 正式版 和 体验版
                        wxapi.sendReq(req)
                    }
                }
            }
        ).setContentGravity(Gravity.CENTER).show()
    }


    /**
     * 分享 livehouse
     */
    fun shareH5DownloadToWeChatForClubLohas(context: Context,
                                            scene: Int,
                                            lohasId:Int,cover:String? = "",
                                            title:String? = "") {
        // The link and message are built on the caller's thread. Only the cover download and the
        // send move to a worker thread, whose lambda captures msg and fills thumbData before
        // sendReq. A null or empty cover string falls back to the bundled drawable.
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }
        //初始化url
        val shareUrl: String = if ("https://app.example" == "https://app.example") {
            String.format(
                DynamicDnsUtils.dynamicJointUrl(
                    context.getString(R.string.text_share_target_url_club_lohas)
            ),lohasId)
        }else{
            String.format(
                DynamicDnsUtils.dynamicJointUrl(
                    context.getString(R.string.text_share_target_url_club_lohas_test)
                ),lohasId)
        }
        //初始化一个WXWebpageObject对象
        val webpage = WXWebpageObject(shareUrl)
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        //填写网页标题、描述、位图
        msg.title = setEmptyToBlank(title)
        msg.description = context.getString(R.string.text_share_summary)
        Thread {
            var coverBitmap: Bitmap?
            if (!TextUtils.isEmpty(cover)) {
                coverBitmap = try {
                    // A null decode result also falls back to the bundled drawable, so
                    // coverBitmap!! below always has a bitmap.
                    URL(cover).openStream().use { BitmapFactory.decodeStream(it) } ?: BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_invite)
                } catch (e: Exception) {
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_share_invite
                    )
                }
            } else {
                coverBitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_invite)
            }
            val scaledBitmap = Bitmap.createScaledBitmap(coverBitmap!!, 150, 150, true)
            coverBitmap.recycle()
            if (!scaledBitmap.isRecycled) {
                msg.thumbData = WXUtils.bmpToByteArray(scaledBitmap, true)
            }

            //构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = msg
            req.scene = scene
            wxapi.sendReq(req)
        }.start()
    }

    /**
     * h5需要打开小程序
     */
    fun h5JumpMiniProgram(path: String){
        if (!InstallCheckUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先下载安装微信")
            return
        }

        MiniProgramDialog(
            ActivityUtils.getTopActivity(), "即将打开 “示例应用” 小程序", object :
                MiniProgramDialog.ActionListener {
                override fun onActionClick() {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID"
                    if (!TextUtils.isEmpty(path)) {
                        val url = jsonParser.parse(path).asJsonObject.get("url").asString
                        if (TextUtils.isEmpty(url)){
                            // An empty url leaves the callback without sending a request.
                            return
                        }else{
                            // Same 'url=' split and encoding as in jumpAppletAll, but applied
                            // whether or not the url mentions http.
                            val newPath = if (url.contains("url=")) url.substring(0, url.indexOf("url=") + 4) else url
                            val encod = url.substring(newPath.length, url.length)
                            req.path = newPath + URLEncoder.encode(encod,"UTF-8")
                            req.miniprogramType =
                                if ("https://app.example" == "https://app.example") WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE else WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW// 可选打开 开发版 正式版 和 体验版
                            wxapi.sendReq(req)

                        }

                    }
                }
            }
        ).setContentGravity(Gravity.CENTER).show()

    }
}
