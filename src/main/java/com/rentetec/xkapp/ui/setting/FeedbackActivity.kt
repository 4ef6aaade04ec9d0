/*
 * Collects feedback text, shows a live character count and submits it through FeedbackViewModel,
 * closing the screen once submission is reported. The submit click checks the text and calls
 * vm.sendFeedback. The ViewModel's feedbackData LiveData, observed in initVM, then shows a toast
 * and finishes. The ViewModel owns the network step, and this screen reacts only to its LiveData.
 */
package com.rentetec.xkapp.ui.setting

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityFeedbackBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.setting.viewmodel.FeedbackViewModel
import com.gyf.immersionbar.ImmersionBar

/**
 * 意见反馈 Activity
 */
class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun getViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "意见反馈"
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        vb.btnSubmit.onExecClick {
            val content = vb.etContent.text.toString()
            // isEmpty rejects only zero-length text. A message of spaces passes and is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.text_hint_feedback)
            } else {
                vm.sendFeedback(content)
            }
        }

        // Updates the counter on every edit from format_input_count_200 and the current length.
        // Typing "abc" formats the number 3.
        vb.etContent.setTextChangeListener { text ->
            vb.tvCount.text = String.format(
                getString(R.string.format_input_count_200),
                text.length
            )
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initVM() {
        // Any emitted value counts as success, because the value itself is ignored. The screen
        // closes right after the toast.
        vm.feedbackData.observe(this) {
            ToastUtils.showShort("提交成功")
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // NEW_TASK is required when launching from an Application context rather than an
            // Activity.
            val intent = Intent(context, FeedbackActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
