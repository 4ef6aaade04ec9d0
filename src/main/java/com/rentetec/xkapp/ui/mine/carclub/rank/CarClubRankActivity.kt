/*
 * Starts CarClubRankActivity with no extras. In onCreate the activity adjusts the header for the
 * status bar and then runs initView, initListener and loadData, in that order. Its adapter is
 * built lazily with this activity passed in.
 */
package com.rentetec.xkapp.ui.mine.carclub.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityCarClubRankBinding
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.setPadding
import h.c.a.a.a.b

class CarClubRankActivity : b<ActivityCarClubRankBinding>(R.layout.activity_car_club_rank) {

    companion object CarClubRankNavigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, CarClubRankActivity::class.java))
        }
    }

    var hotType = 1

    var popularType = 2

    val adapter by lazy { CarClubRankAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With immersive mode on, the header image gets top padding equal to the status bar
        // height. If g() returns null, this step is skipped.
        if (StatusBarUtils.isImmersiveEnabled(this)) {
            g()?.headerImage?.setPadding(topPadding = StatusBarUtils.statusBarHeight())
        }

        initView(this)
        initListener(this)

        loadData(this)
    }
}
