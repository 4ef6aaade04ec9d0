/*
 * Hosts a camera view for a screen launched for a result through start. Callers then read a path
 * string from the result intent with getResultPath. onCreate shifts the top bar below a
 * translucent status bar before calling setUp, and the camera view is paused and resumed together
 * with the activity.
 */
package com.rentetec.xkapp.ui.common.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.marginTop
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.CaptureBinding
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.updateMargins
import h.c.a.a.a.b

class CaptureActivity : b<CaptureBinding>(R.layout.activity_capture) {

    companion object CaptureLauncher {
        private const val INTENT_RESULT_TAG_PATH = "INTENT_RESULT_TAG_PATH"

        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    CaptureActivity::class.java
                ), requestCode
            )
        }

        /**
         * A null intent or a missing extra both yield null.
         */
        fun getResultPath(data: Intent?): String? = data?.getStringExtra(INTENT_RESULT_TAG_PATH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (StatusBarUtils.isTranslucentStatusBar(this))
            g()?.topBar?.apply {
                // Adds the status bar height to the existing margin rather than replacing it.
                updateMargins(top = this.marginTop + StatusBarUtils.getStatusBarHeight())
            }
        setUp(this)
    }

    override fun onPause() {
        super.onPause()
        g()?.cameraView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        g()?.cameraView?.onResume()
    }
}
