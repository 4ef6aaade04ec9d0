/*
 * Scans QR codes from camera frames. A camera fragment feeds each frame to a QrAnalyzer, and the
 * first successful result is posted on EventBus as a scan-result event before the screen closes.
 * The scanned flag blocks further posts while frames keep arriving. Torch state is tracked here in
 * torchOn, because the fragment is only told to switch the torch on or off.
 */
package com.rentetec.xkapp.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.rentetec.xkapp.AppIds
import com.rentetec.xkapp.R
import com.rentetec.xkapp.core.BusEvent
import com.rentetec.xkapp.core.tools.log.CrashReporter
import com.rentetec.xkapp.databinding.ActivityQrCodeBinding
import com.rentetec.xkapp.widget.TitleBar
import lib.base.core.ui.activity.BaseBindingActivity
import org.greenrobot.eventbus.EventBus

class QrCodeActivity : BaseBindingActivity<ActivityQrCodeBinding>(R.layout.activity_qr_code) {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QrCodeActivity::class.java))
        }
    }

    var torchOn = false
    private var scanned = false
    private val cameraFragment = CameraFragment.newInstance(false)
    private var analyzer = QrAnalyzer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()
        // Keeps the display awake while the user aims the camera.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        findViewById<TitleBar>(AppIds.titleBar).setLeftClickListener(View.OnClickListener { finish() })
        setupCamera()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on each resume so that a scan can be delivered again.
        scanned = false
    }

    override fun onPause() {
        super.onPause()
        // The torch is switched off whenever the screen leaves the foreground, and torchOn is
        // reset to match.
        cameraFragment.enableTorch(false)
        torchOn = false
    }

    private fun setupCamera() {
        supportFragmentManager.beginTransaction().apply {
            b(R.id.fragment_container, cameraFragment)
            w(cameraFragment).h()
        }

        findViewById<ImageView>(AppIds.ivTorch).setOnClickListener {
            cameraFragment.enableTorch(!torchOn)
            torchOn = !torchOn
        }
        cameraFragment.setOnFrameListener { width, height, stride, cameraPlane ->
            analyzer.analyze(cameraPlane, width, height) { success, content ->
                if (success && !scanned) {
                    // scanned is set just after this, so frames analyzed before the activity is
                    // gone post nothing more.
                    EventBus.getDefault().post(BusEvent("EVENT_ACTION_SCAN_RESULT", content))
                    finish()
                    scanned = true
                }
                // Logs the content of every analysis, including unsuccessful ones.
                CrashReporter.log(content)
            }
        }
    }
}
