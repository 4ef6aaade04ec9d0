/*
 * Lets the user pick the image quality level, stored as an Int in AppKV.imageQuality. initData
 * reads the stored level and checks the matching radio button. The RadioGroup listener writes a
 * new level whenever the checked button changes. The constants in the companion are the only
 * values this screen reads or writes.
 */
package com.rentetec.xkapp.ui.setting

import android.app.Application
import android.content.Context
import android.content.Intent
import com.rentetec.xkapp.databinding.ActivityFlowControlBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar

/**
 * 流量控制
 */
class FlowControlActivity :
    BaseActivity<BaseViewModel, ActivityFlowControlBinding>() {

    override fun getViewBinding(): ActivityFlowControlBinding {
        return ActivityFlowControlBinding.inflate(layoutInflater)
    }

    override fun initVM() {
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "流量控制"

        // A stored value outside the four constants matches no branch, so no button is checked and
        // nothing is written.
        when (AppKV.getInstance().imageQuality) {
            // The default level (0) is shown as high and saved as IMAGE_QUALITY_HIGH, so the next
            // visit reads 2 and takes the high branch.
            IMAGE_QUALITY_DEFAULT -> {
                vb.btnDefinitionHigh.isChecked = true
                AppKV.getInstance().imageQuality = IMAGE_QUALITY_HIGH
            }
            IMAGE_QUALITY_MASTER -> {
                vb.btnDefinitionMaster.isChecked = true
            }
            IMAGE_QUALITY_HIGH -> {
                vb.btnDefinitionHigh.isChecked = true
            }
            IMAGE_QUALITY_MID -> {
                vb.btnDefinitionMid.isChecked = true
            }
        }
    }

    override fun initListener() {
        // Maps each button id to its level. Any other id writes nothing.
        vb.rgType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                vb.btnDefinitionMaster.id -> {
                    AppKV.getInstance().imageQuality = IMAGE_QUALITY_MASTER
                }
                vb.btnDefinitionHigh.id -> {
                    AppKV.getInstance().imageQuality = IMAGE_QUALITY_HIGH
                }
                vb.btnDefinitionMid.id -> {
                    AppKV.getInstance().imageQuality = IMAGE_QUALITY_MID
                }
            }
        }

        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    companion object {
        /**
         * Stored Int values for imageQuality. Changing a number would misread levels already saved
         * by earlier runs.
         */
        const val IMAGE_QUALITY_DEFAULT = 0
        const val IMAGE_QUALITY_MASTER = 1
        const val IMAGE_QUALITY_HIGH = 2
        const val IMAGE_QUALITY_MID = 3

        @JvmStatic
        fun startActivity(context: Context) {
            // NEW_TASK is added only when the context is an Application, which cannot start an
            // Activity without it.
            val intent = Intent(context, FlowControlActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
