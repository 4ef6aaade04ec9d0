/*
 * Shows the splash screen, reads car club data from the launch link, and opens the main screen
 * after two seconds. The link's data string is split on "data/". Each part other than the scheme
 * is URL-decoded and parsed as CarClubIDBody, and a positive clueId is stored in
 * getShareCarClubIdData. The two-second wait runs in a coroutine that onPause cancels and onResume
 * restarts, so the main screen opens only after two uninterrupted seconds in front.
 */
package com.rentetec.xkapp.ui

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.getShareCarClubIdData
import com.rentetec.xkapp.databinding.ActivitySplashBinding
import com.rentetec.xkapp.model.body.CarClubIDBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.MainActivity
import com.google.gson.Gson
import java.net.URLDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<BaseViewModel, ActivitySplashBinding>() {

    private val carClubInfo by lazy {
        intent.dataString?.split("data/")
    }

    private var job: Job? = null

    private fun jumpToMain() {
        // The job runs in lifecycleScope, so it stops if the activity is destroyed. Main is
        // started from the Application context before this screen finishes.
        job = lifecycleScope.launch {
            delay(2000)
            MainActivity.startActivity(App.instance)
            finish()
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Logs the milliseconds from App.appStartTime to the first time this window gains
            // focus.
            println("--->SplashActivity: App launch time: ${System.currentTimeMillis() - App.instance.appStartTime}")
        }
    }

    override fun getViewBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun initData() {
        if (!carClubInfo.isNullOrEmpty()) {
            try {
                // If a later part also carries a positive clueId, it overwrites the earlier one.
                // Any decode or parse error skips the remaining parts, and jumpToMain still runs.
                carClubInfo!!.forEach { item ->
                    if (!TextUtils.isEmpty(item) && item != "scheme://") {
                        val decodeStr = URLDecoder.decode(item, "UTF-8")
                        val carClubInfo =
                            Gson().fromJson(decodeStr, CarClubIDBody::class.java)
                        // A clueId of zero or less leaves the stored value untouched.
                        if (carClubInfo.clueId > 0) {
                            getShareCarClubIdData.value = carClubInfo.clueId
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed link data is ignored
            }
        }

        jumpToMain()
    }

    override fun initListener() {}
    override fun initVM() {}
    /**
     * Back is ignored, so the splash cannot be left early.
     */
    override fun onBackPressed() {}


    override fun onPause() {
        super.onPause()
        // Leaving the front cancels the pending jump so main is not opened behind another app.
        if (null != job && job!!.isActive) {
            job!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // isCancelled is true only after onPause cancelled a running job. A job that finished
        // normally, or the first resume after initData, starts no second jump.
        if (null != job && job!!.isCancelled) {
            jumpToMain()
        }
    }
}
