/*
 * Opens the meet detail screen. start() puts the meet id into the intent as an Int extra under
 * INTENT_TAG_MEET_ID and launches this activity from the caller's context. onCreate calls
 * immersive() and then hands this activity to setupView, observeData and bindEvents, in that
 * order.
 */
package com.rentetec.xkapp.ui.mine.carclub.meet.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityDetailBinding
import com.rentetec.xkapp.util.ActivityFactoryProvider
import com.rentetec.xkapp.util.ActivityStoreProvider
import com.rentetec.xkapp.util.ViewModelLazy
import h.c.a.a.a.b
import java.util.Calendar

class ActivityDetailActivity : b<ActivityDetailBinding>(R.layout.activity_detail) {

    companion object DetailNavigator {

        fun start(context: Context, meetId: Int) {
            val intent = Intent(context, ActivityDetailActivity::class.java)
            intent.putExtra("INTENT_TAG_MEET_ID", meetId)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first read, using this activity's store and factory providers.
     */
    val viewModel by ViewModelLazy(DetailViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))
    /**
     * lazy accepts any () -> T, so DetailModelFactory.invoke runs once, on the first read of
     * model, and later reads reuse that instance.
     */
    val model by lazy(DetailModelFactory)
    /**
     * Captured when the activity object is constructed, so it holds that moment's time in the
     * default time zone.
     */
    val calendar = Calendar.getInstance()

    /**
     * 活动ID
     */
    var meetId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()

        setupView(this)
        observeData(this)
        bindEvents(this)
    }

    /**
     * The factory object holds no state, so each activity instance still gets its own
     * ActivityDetailViewModel.
     */
    private object DetailModelFactory : () -> ActivityDetailViewModel {

        override fun invoke(): ActivityDetailViewModel = ActivityDetailViewModel()
    }
}
