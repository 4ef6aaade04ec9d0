/*
 * Hosts a screen where the user picks gender, age and interest tags. The companion start opens it
 * through ActivityLauncher. onCreate adjusts the status bar, wires the views and clicks through
 * extension functions, and then fires the tag-change click. The adapter and age sheet are created
 * lazily on first use, and age holds -1 until the age sheet reports a choice.
 */
package com.rentetec.xkapp.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentetec.xkapp.R
import com.rentetec.xkapp.core.ActivityLauncher
import com.rentetec.xkapp.databinding.SelectInterestBinding
import com.rentetec.xkapp.ui.common.sheet.TextSheet
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.updatePaddings

class SelectInterestActivity: h.c.a.a.a.b<SelectInterestBinding>(R.layout.activity_select_interest) {

    companion object {
        fun start(context: Context){
             ActivityLauncher.start(context, Intent(context, SelectInterestActivity::class.java))
        }
    }

    val adapter by lazy { InterestAdapter() }

    val agePicker by lazy {  TextSheet() }

    /**
     * -1 means no age has been chosen yet; initClick overwrites it from the sheet, and
     * submitInterest receives it unchanged.
     */
    var age = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (StatusBarUtils.translucentStatusBar(this)) {
            // Push the content below the translucent status bar
            g()?.root?.updatePaddings(top = StatusBarUtils.statusBarHeight())
            StatusBarUtils.setStatusBarLightMode(this, false)
        }
        initView()
        initClick()

        // Must come after initClick so the tag handler is already bound; the click requests the
        // first batch of tags.
        g()?.tvChangeTags?.performClick()
    }

}
