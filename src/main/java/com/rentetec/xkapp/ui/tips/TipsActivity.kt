/*
 * Shows one message, with an optional title, that arrives through intent extras. The companion's
 * startActivity writes the extras, the lazy fields read them back, and initData closes the screen
 * at once when the message is empty. The back button and the OK button both leave through
 * onBackPressed.
 */
package com.rentetec.xkapp.ui.tips

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.rentetec.xkapp.databinding.ActivityTipsBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar

class TipsActivity : BaseActivity<BaseViewModel, ActivityTipsBinding>() {

    companion object {
        const val EXTRA_MSG = "extra_msg"
        const val EXTRA_TITLE = "extra_title"

        @JvmStatic
        fun startActivity(context: Context, msg: String, title: String = "") {
            val intent = Intent(context, TipsActivity::class.java).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EXTRA_MSG, msg)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the extra is read on first use in initData, once the activity holds its intent.
     */
    private val msg by lazy { intent.getStringExtra(EXTRA_MSG).setEmptyToBlank() }
    private val titleText by lazy { intent.getStringExtra(EXTRA_TITLE).setEmptyToBlank() }


    override fun initVM() {
    }

    override fun initData() {
        // Finishing and returning here skips filling any views, so an empty message never shows a
        // blank screen.
        if (TextUtils.isEmpty(msg)) {
            finish()
            return
        }
        if (!TextUtils.isEmpty(titleText))
            vb.includeNavBar.tvTitle.text = titleText
        if (!TextUtils.isEmpty(msg))
            vb.tvMessage.text = msg
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.btnOk.onExecClick {
            onBackPressed()
        }
    }

    override fun getViewBinding(): ActivityTipsBinding {
        return ActivityTipsBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
