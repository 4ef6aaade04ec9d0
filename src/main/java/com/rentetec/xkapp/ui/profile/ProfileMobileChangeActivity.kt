/*
 * Shows the current mobile number passed in through the intent, and opens
 * ProfileMobileVerifyActivity when the change button is tapped. If no number arrives, the screen
 * closes as soon as it starts, before any views are filled in. It has no view model logic of its
 * own, since initVM is empty.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.rentetec.xkapp.databinding.ActivityProfileMobileChangeBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar

class ProfileMobileChangeActivity : BaseActivity<BaseViewModel, ActivityProfileMobileChangeBinding>() {
    companion object {
        const val EXTRA_MOBILE = "extra_mobile"

        /**
         * 跳转活动
         */
        @JvmStatic
        fun startActivity(context: Context, mobile: String) {
            val intent = Intent(context, ProfileMobileChangeActivity::class.java)
            // A non-activity Application context cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_MOBILE, mobile)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily from the intent the first time initData checks it.
     */
    private val mobile: String by lazy { setEmptyToBlank(intent.getStringExtra(EXTRA_MOBILE)) }

    override fun initVM() {
    }

    override fun getViewBinding(): ActivityProfileMobileChangeBinding {
        return ActivityProfileMobileChangeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // An empty number finishes the activity and returns early, so the title and the number
        // view are never set.
        if (TextUtils.isEmpty(mobile)) {
            finish()
            return
        } else {
            vb.includeNavBar.tvTitle.text = "修改手机号"
            vb.tvCurrentMobile.text = mobile
        }
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.btnChangeMobile.onExecClick {
            // Starts the verify screen without passing the current number.
            ProfileMobileVerifyActivity.startActivity(mContext)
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
