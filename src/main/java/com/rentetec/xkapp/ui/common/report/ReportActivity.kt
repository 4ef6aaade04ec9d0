/*
 * Collects a report about the item given by the "INTENT_TAG_ID" and "INTENT_TAG_TYPE" extras.
 * Images returned with request code 1 are parsed with the gallery's parseResult and added to the
 * adapter's list.
 */
package com.rentetec.xkapp.ui.common.report

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityReportBinding
import com.rentetec.xkapp.ui.common.gallery.parseResult
import com.rentetec.xkapp.util.StatusBarUtils

class ReportActivity : h.c.a.a.a.b<ActivityReportBinding>(R.layout.activity_report) {

    val viewModel by viewModels<ReportViewModel>()

    val reportHelper by lazy {
        ReportHelper()
    }

    val adapter by lazy {
        ReportAdapter()
    }

    companion object ReportLauncher {

        fun start(context: Context, id: Int, type: Int) {
            Intent(context, ReportActivity::class.java).run {
                putExtra("INTENT_TAG_ID", id)
                putExtra("INTENT_TAG_TYPE", type)
                context.startActivity(this)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarLightMode(this, false)
        initView()
        initClick()
        // With SOFT_INPUT_ADJUST_NOTHING the window is neither resized nor panned when the
        // keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Inserts before the adapter's last item. With 3 items, the images go in at position
            // 2, so the final item stays at the end.
            adapter.insertImages(
                adapter.itemCount - 1,
                parseResult(data))
        }
    }

}
