/*
 * Hosts the car-information screen. It receives an action code as an Intent extra at launch, fits
 * the status bar and the top margins, and passes the rest of the setup to FillCarInfoInitializer.
 * An image picked from the gallery is shown in the car photo view and then passed to
 * FillCarInfoInitializer.loadPhoto. The activity listens on the default EventBus from onCreate to
 * onDestroy and closes itself when a bus event tagged EVENT_TAG_HAD_GO_MAIN arrives.
 */
package com.rentetec.xkapp.ui.login.fillcar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.activity.BaseActivity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.ActivityLauncher
import com.rentetec.xkapp.common.BusEvent
import com.rentetec.xkapp.common.launchIo
import com.rentetec.xkapp.common.launchMain
import com.rentetec.xkapp.common.load
import com.rentetec.xkapp.config.room.dao.AppDatabaseProvider
import com.rentetec.xkapp.databinding.ActivityFillCarInfoBinding
import com.rentetec.xkapp.ui.common.gallery.GalleryResultParser
import com.rentetec.xkapp.utils.StatusBarUtils
import com.rentetec.xkapp.utils.setMarginTop
import com.rentetec.xkapp.utils.setPaddings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FillCarInfoActivity : BaseActivity<ActivityFillCarInfoBinding>(R.layout.activity_fill_car_info) {

    companion object {
        fun start(context: Context, intentAction: Int) {
            val intent = Intent(context, FillCarInfoActivity::class.java).apply {
                putExtra("INTENT_ACTION", intentAction)
            }
            ActivityLauncher.launch(context, intent)
        }
    }

    val viewModel by viewModels<FillCarInfoViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1 are handled, and only the first path from
        // GalleryResultParser is used. An empty result or a null path leaves the photo unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                val result = GalleryResultParser.parse(data)
                if (result.isNotEmpty()) {
                    val image = result[0].path
                    if (image != null) {
                        binding?.ivCarPhoto?.load(image)

                        // The initializer gets the path 200 ms after the preview load starts. The
                        // call is posted on the photo view, so it runs on the main thread.
                        binding?.ivCarPhoto?.postDelayed({
                            FillCarInfoInitializer.loadPhoto(this, image)
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * Events are delivered on the main thread, where finish() must run. All other tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBus(event: BusEvent) {
        when (event.tag) {
            "EVENT_TAG_HAD_GO_MAIN" -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        // In immersive mode the root is padded by the status-bar height so the content starts
        // below the status bar.
        if (StatusBarUtils.isImmersive(this)) {
            binding?.root?.setPaddings(top = StatusBarUtils.getStatusBarHeight())
            StatusBarUtils.setDarkStatusBar(this, false)
        }
        binding?.let {
            it.tvOver.setMarginTop(FillCarInsets.getOverMarginTop(this))
            it.ivBack.setMarginTop(FillCarInsets.getBackMarginTop(this))
        }

        FillCarInfoInitializer.init(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleScope.launchIo {
            val customer = AppDatabaseProvider.getCustomerDao().getCustomer()
            launchMain {

            }
        }
        EventBus.getDefault().unregister(this)
    }
}
