/*
 * Works like WebViewActivity, but full screen, with no title: only the URL travels in the intent.
 * The back button is placed directly in the layout rather than in a navigation bar include. The
 * status bar view is also in the layout directly, and ImmersionBar makes it transparent over the
 * page.
 */
package com.rentetec.xkapp.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.rentetec.xkapp.databinding.ActivityWebviewFullscreenBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.utils.SonicUtils
import com.gyf.immersionbar.ImmersionBar

class WebViewFullscreenActivity : BaseActivity<BaseViewModel, ActivityWebviewFullscreenBinding>() {

    /**
     * Filled lazily from EXTRA_URL on first use, which here is the check in initData.
     */
    private val url: String by lazy { setEmptyToBlank(intent.getStringExtra(EXTRA_URL)) }

    override fun getViewBinding(): ActivityWebviewFullscreenBinding {
        return ActivityWebviewFullscreenBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // With no URL there is nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        SonicUtils.tenCentVasSonic(url, mContext, vb.webView)
    }

    override fun initListener() {
        // Routes through onBackPressed so the button follows the same web history rule as the
        // system back key.
        vb.btnBack.onExecClick {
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

    override fun onDestroy() {
        vb.webView.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Pages go back one at a time until the web view has no history, and then the activity
        // closes.
        if (vb.webView.canGoBack()) {
            vb.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .statusBarView(vb.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }


    companion object {
        const val EXTRA_URL = "extra_url"

        @JvmStatic
        fun startActivity(context: Context, url: String) {
            val intent = Intent(context, WebViewFullscreenActivity::class.java)
            // Starting from an Application context needs FLAG_ACTIVITY_NEW_TASK, because there is
            // no calling activity task.
            if (context is Application) {
                //以服务启动 需设置new task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }

}
