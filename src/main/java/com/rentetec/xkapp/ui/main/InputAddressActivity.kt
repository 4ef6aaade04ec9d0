/*
 * Shows the shipping address for a prize passed in through the intent and submits it through
 * PrizeDetailsViewModel. startActivity stores the PrizeData under DEFAULT_DATA. initData fills the
 * three fields from it and locks them when status is 2. The submit click checks the input and
 * calls submitAddress. The submitAddressData observer set up in initVM then shows a toast and
 * closes the screen.
 */
package com.rentetec.xkapp.ui.main

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.databinding.ActivityInputAddressBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.PrizeData
import com.rentetec.xkapp.model.body.SubmitAddressBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.main.viewmodel.PrizeDetailsViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.JvmStatic

class InputAddressActivity : BaseActivity<PrizeDetailsViewModel, ActivityInputAddressBinding>() {

    companion object {

        const val DEFAULT_DATA = "default_data"

        @JvmStatic
        fun startActivity(context: Context, prizeData: PrizeData) {
            Intent(context, InputAddressActivity::class.java).let {
                // A context that is not an activity has no task of its own, so starting an
                // activity from the Application needs FLAG_ACTIVITY_NEW_TASK.
                if (context is Application) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.putExtra(DEFAULT_DATA, prizeData)
                context.startActivity(it)
            }
        }

    }

    private val defaultData by lazy {
        // Read once, on first access. The cast throws if the extra is missing or is not a
        // PrizeData, so the screen must be opened with this extra, as startActivity does.
        intent.getSerializableExtra(DEFAULT_DATA) as PrizeData
    }

    override fun getViewBinding() = ActivityInputAddressBinding.inflate(layoutInflater)


    override fun initVM() {
        vm.submitAddressData.observe(this) {
            ToastUtils.showLong("提交成功")
            finish()
        }
    }

    override fun initData() {
        with(vb) {
            includeNavBar.tvTitle.text = "收货地址"
            tvInputName.setText(defaultData.userName.setEmptyToBlank())
            tvInputPhone.setText(defaultData.phone.setEmptyToBlank())
            tvInputAddress.setText(defaultData.addrs.setEmptyToBlank())

            // With status 2 the three fields stop taking focus and the submit button is hidden, so
            // the address can only be read.
            if (defaultData.status == 2) {
                tvInputAddress.isFocusable = false
                tvInputPhone.isFocusable = false
                tvInputName.isFocusable = false
                btnSubmit.gone()
            }
        }

    }

    override fun initListener() {
        with(vb) {
            btnSubmit.onExecClick {
                // Submission is refused if any field is empty or the phone fails
                // RegexUtils.isMobileExact. The toast and early return keep the typed text so the
                // user can correct it.
                if (TextUtils.isEmpty(tvInputName.text.toString()) || TextUtils.isEmpty(tvInputPhone.text.toString()) ||
                    !RegexUtils.isMobileExact(tvInputPhone.text.toString()) || TextUtils.isEmpty(tvInputAddress.text.toString())
                ) {
                    ToastUtils.showLong("提交失败,请核验提交资料是否正确")
                    return@onExecClick
                }
                // The id comes from the prefilled PrizeData, not from user input. Only the three
                // text fields carry edited values.
                vm.submitAddress(
                    SubmitAddressBody(
                        id = defaultData.id,
                        userName = tvInputName.text.toString(),
                        phone = tvInputPhone.text.toString(),
                        addrs = tvInputAddress.text.toString(),
                    ), LoadingConfig(true)
                )
            }

            includeNavBar.btnBack.onExecClick {
                onBackPressed()
            }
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
