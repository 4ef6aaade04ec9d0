/*
 * Shows a screen titled for changing the mobile number, with only a back button wired up. Nothing
 * is passed in through the intent, and initVM does no view model work.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Application
import android.content.Context
import android.content.Intent
import com.rentetec.xkapp.databinding.ActivityProfileMobileVerifyBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar

class ProfileMobileVerifyActivity : BaseActivity<BaseViewModel, ActivityProfileMobileVerifyBinding>() {
    companion object {
        /**
         * 跳转活动
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, ProfileMobileVerifyActivity::class.java)
            // Adds FLAG_ACTIVITY_NEW_TASK when started from the Application context, because that
            // context is not an activity.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initVM() {
    }

    override fun getViewBinding(): ActivityProfileMobileVerifyBinding {
        return ActivityProfileMobileVerifyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Uses the same title as ProfileMobileChangeActivity, which opens this screen.
        vb.includeNavBar.tvTitle.text = "修改手机号"
    }

    override fun initListener() {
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
}
