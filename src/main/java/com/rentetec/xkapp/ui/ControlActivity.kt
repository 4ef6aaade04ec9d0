/*
 * Shows a screen with a navigation bar whose back button closes it and whose enter button calls
 * jumpCarControl with a fixed mobile and VIN, but only while a user token is stored. startActivity
 * adds FLAG_ACTIVITY_NEW_TASK when it is started from the Application context.
 */
package com.rentetec.xkapp.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.rentetec.xkapp.databinding.ActivityControlBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.JvmStatic

class ControlActivity : BaseActivity<BaseViewModel, ActivityControlBinding>() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, ControlActivity::class.java)
            // An Application context has no task for the new screen to join, and starting an
            // activity from it without this flag throws.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityControlBinding =
        ActivityControlBinding.inflate(layoutInflater)

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "车控测试"
    }

    override fun initImmersionBar() {
        // Draws the page under a transparent status bar with dark icons, using the navigation
        // bar's stub view to keep the status bar's space.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        vb.btnEnter.onExecClick {
            val token = AppKV.instance.getUserToken()
            // TextUtils.isEmpty treats null and "" alike, so a tap without a stored token does
            // nothing.
            if (!TextUtils.isEmpty(token)) {
                jumpCarControl("13000000000", "LVDY32Q16FM394213")
            }
        }
    }

    // No-op
    private fun jumpCarControl(mobile: String, vin: String) {
    }

    override fun initVM() {
    }
}
