/*
 * Shows a web page under a navigation bar with a title and a back button. The companion
 * startActivity puts the URL and title into intent extras, and the lazy properties read them back.
 * initData either closes the screen or loads the page through SonicUtils. The remaining overrides
 * keep the web view in step with the activity lifecycle.
 */
package com.rentetec.xkapp.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.rentetec.xkapp.databinding.ActivityWebviewBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.utils.SonicUtils
import com.gyf.immersionbar.ImmersionBar

class WebViewActivity : BaseActivity<BaseViewModel, ActivityWebviewBinding>() {

    /**
     * Read once, on first access, from the EXTRA_URL extra after passing through setEmptyToBlank.
     */
    private val url: String by lazy { setEmptyToBlank(intent.getStringExtra(EXTRA_URL)) }

    private val title: String by lazy { setEmptyToBlank(intent.getStringExtra(EXTRA_TITLE)) }

    override fun getViewBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls come after super.onCreate because they act on this activity's window and
        // input.
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)
    }

    override fun initData() {
        // An empty URL finishes the activity before any load, so the title is never set either.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        SonicUtils.tenCentVasSonic(url, mContext, vb.webView)

        vb.includeNavBar.tvTitle.text = title
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun initVM() {
    }

    override fun onResume() {
        super.onResume()
        vb.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.webView.onPause()
    }

    /**
     * The web view is destroyed before the base class tears down the activity.
     */
    override fun onDestroy() {
        vb.webView.destroy()
        super.onDestroy()
    }

    /**
     * Walks back through the web view's history first, so after following two links the user needs
     * three presses to leave.
     */
    override fun onBackPressed() {
        if (vb.webView.canGoBack()) {
            vb.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }



    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"

        @JvmStatic
        fun startActivity(context: Context, url: String, title: String = "") {
            val intent = Intent(context, WebViewActivity::class.java)
            // Only an Application context gets the new-task flag; an Activity context opens the
            // screen in its own task.
            if (context is Application) {
                //以服务启动 需设置new task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_URL, url)
            // When the caller omits the title, an empty string is stored.
            intent.putExtra(EXTRA_TITLE, title)
            context.startActivity(intent)
        }
    }

}
