package com.rentetec.xkapp.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.rentetec.xkapp.api.URL
import com.rentetec.xkapp.common.padding
import com.rentetec.xkapp.common.statusBarHeight
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityWebBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * Each getter reads viewModel.state first. If the value is missing, it reads the intent extra and
 * stores it in state. A null extra is not stored, so the intent is read again on the next call.
 */
val WebActivity.mBundle: Bundle?
            get() {
                return viewModel.state.get<Bundle>("INTENT_TAG_BUNDLE")
                    ?: run {
                        val bundle = intent.getBundleExtra("INTENT_TAG_BUNDLE")
                        if (null != bundle) {
                            viewModel.state.set("INTENT_TAG_BUNDLE", bundle)
                        }
                        bundle
                    }
            }

val WebActivity.mUrl: String?
            get() {
                return viewModel.state.get<String>("INTENT_TAG_URL")
                    ?: run {
                        val url = intent.getStringExtra("INTENT_TAG_URL")
                        if (null != url) {
                            viewModel.state.set("INTENT_TAG_URL", url)
                        }
                        url
                    }
            }

val WebActivity.mAction: String?
            get() {
                return viewModel.state.get<String>("INTENT_TAG_ACTION")
                    ?: run {
                        val action = intent.getStringExtra("INTENT_TAG_ACTION")
                        if (null != action) {
                            viewModel.state.set("INTENT_TAG_ACTION", action)
                        }
                        action
                    }
            }

/**
 * The in-app browser for the app's own H5 pages (coupons, orders, activities, mall) and outside
 * links. The page comes from INTENT_TAG_URL, or else from INTENT_TAG_ACTION, which names one of
 * the app's pages (see pageUrl). The bundle's INTENT_BUNDLE_SHOW_HEADER shows the title bar;
 * without it the page draws its own header below the status bar. Pages talk to the app through
 * RentetecWebView's bridge.
 */
class WebActivity : BaseActivity<BaseViewModel, ActivityWebBinding>() {

    /** Keeps the intent's values across recreation (read through mUrl, mAction and mBundle). */
    val viewModel: WebViewModel by viewModels()

    private val shareTitle: String? by lazy { intent.getStringExtra(INTENT_TAG_SHARE_TITLE) }
    private val shareImageUrl: String? by lazy { intent.getStringExtra(INTENT_TAG_SHARE_IMAGE) }
    private val isAddCareInfo: Boolean by lazy { intent.getBooleanExtra(INTENT_TAG_ADD_CAR_INFO, false) }

    /** The address loaded at start. */
    private var pageUrl: String = ""

    override fun getViewBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        current = this
        super.onCreate(savedInstanceState)
    }

    override fun initVM() {
    }

    override fun initData() {
        val showHeader = mBundle?.getBoolean("INTENT_BUNDLE_SHOW_HEADER") == true
        vb.navBar.visible(showHeader)
        vb.includeStatusBarStub.root.visible(showHeader)
        // Without the app's header the page's own header starts below the status bar, until the
        // page asks for full screen (setWebFullScreen).
        if (!showHeader) vb.root.padding(top = statusBarHeight)
        vb.btnShare.visible(!TextUtils.isEmpty(shareTitle))

        var url = mUrl ?: pageUrl(mAction)
        if (isAddCareInfo) {
            val vins = vehicleInfoData.value?.joinToString(",") { it.vin }.orEmpty()
            url += (if (url.contains("?")) "&" else "?") + "vin=$vins"
        }
        pageUrl = url
        vb.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                vb.tvTitle.text = title.orEmpty()
            }
        }
        vb.webView.loadUrl(url)
    }

    override fun initListener() {
        vb.btnBack.onExecClick {
            onBackPressed()
        }
        vb.btnShare.onExecClick {
            ShareDialog(mContext, true, object : ShareDialog.ActionListener {
                override fun onClick(actionType: Int) {
                    when (actionType) {
                        ShareDialog.ACTION_TYPE_WX_FRIEND -> ShareUtils.shareHotActivityWeChat(
                            mContext, pageUrl, shareImageUrl.orEmpty(), shareTitle.orEmpty(),
                            SendMessageToWX.Req.WXSceneSession
                        )
                        ShareDialog.ACTION_TYPE_WX_TIMELINE -> ShareUtils.shareHotActivityWeChat(
                            mContext, pageUrl, shareImageUrl.orEmpty(), shareTitle.orEmpty(),
                            SendMessageToWX.Req.WXSceneTimeline
                        )
                        ShareDialog.ACTION_TYPE_COPY -> {
                            ClipboardUtils.copyText(pageUrl)
                            ToastUtils.showShort("复制成功")
                        }
                    }
                }
            }).show()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /** Tells the page that asked for a game share that the share was sent. */
    fun shareGamesCallBack() {
        vb.webView.callHandler("shareGamesComplete", "") {
        }
    }

    override fun onResume() {
        super.onResume()
        vb.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.webView.onPause()
    }

    override fun onBackPressed() {
        // Back walks the page history first.
        if (vb.webView.canGoBack()) {
            vb.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (current === this) current = null
        vb.webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val INTENT_TAG_TYPE = "INTENT_TAG_TYPE"
        private const val INTENT_TAG_SHARE_TITLE = "INTENT_TAG_SHARE_TITLE"
        private const val INTENT_TAG_SHARE_IMAGE = "INTENT_TAG_SHARE_IMAGE"
        private const val INTENT_TAG_ADD_CAR_INFO = "INTENT_TAG_ADD_CAR_INFO"

        /** The most recently opened web screen still open. */
        private var current: WebActivity? = null

        /** The web screen in front, if one is open (a page on the Life tab has none). */
        @JvmStatic
        fun getInstance(): WebActivity? = current

        /**
         * The address of one of the app's own pages. The token placeholder is filled in by
         * RentetecWebView.loadUrl, which sends a signed-out user to login instead.
         */
        private fun pageUrl(action: String?): String {
            val page = when (action) {
                "INTENT_ACTION_COUPON_LIST" -> "CouponList"
                "INTENT_ACTION_ORDER_LIST" -> "OrderList"
                else -> ""
            }
            return DynamicDnsUtils.dynamicJointUrl(URL.WEB_URL) + page + "?1=1&dfskToken=dfskToken"
        }

        /**
         * @param url the page's full address; wins over action
         * @param action one of the app's pages, "INTENT_ACTION_COUPON_LIST" or "INTENT_ACTION_ORDER_LIST"
         * @param bundle extras for the page, such as INTENT_BUNDLE_SHOW_HEADER
         * @param type the caller's code for where the page was opened from, kept with the intent
         * @param needLogin 1: a signed-out user goes to login instead (the url carries the token)
         * @param isAddCareInfo appends the user's vehicle VINs to the address
         * @param shareImageUrl picture of the share card, with shareTitle
         * @param shareTitle shows the share button, which shares the page with this title
         */
        @JvmStatic
        fun launch(
            context: Context,
            url: String? = null,
            action: String? = null,
            bundle: Bundle? = null,
            type: Int = 0,
            needLogin: Int = 0,
            isAddCareInfo: Boolean = false,
            shareImageUrl: String? = null,
            shareTitle: String? = null
        ) {
            if (needLogin == 1 && !context.checkLogin()) return
            val intent = Intent(context, WebActivity::class.java)
            // Each extra is put only when given, so the screen sees a missing one as absent.
            url?.let { intent.putExtra("INTENT_TAG_URL", it) }
            action?.let { intent.putExtra("INTENT_TAG_ACTION", it) }
            bundle?.let { intent.putExtra("INTENT_TAG_BUNDLE", it) }
            intent.putExtra(INTENT_TAG_TYPE, type)
            intent.putExtra(INTENT_TAG_ADD_CAR_INFO, isAddCareInfo)
            shareImageUrl?.let { intent.putExtra(INTENT_TAG_SHARE_IMAGE, it) }
            shareTitle?.let { intent.putExtra(INTENT_TAG_SHARE_TITLE, it) }
            // Started from the Application or a service there is no task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
