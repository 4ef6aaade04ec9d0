/*
 * Opens this screen for one meet. start() writes the meet id, owner and club id as Int extras
 * under their INTENT_TAG_ keys. The activity keeps a MeetJoinedSharedViewModel scoped through its
 * store and factory providers, and wraps it in a MeetJoinedViewModel. onCreate then runs
 * immersive(), setupView, observeData and bindEvents, in that order.
 */
package com.rentetec.xkapp.ui.mine.carclub.meet.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityMeetJoinedBinding
import com.rentetec.xkapp.util.ActivityFactoryProvider
import com.rentetec.xkapp.util.ActivityStoreProvider
import com.rentetec.xkapp.util.ViewModelLazy
import h.c.a.a.a.b

class MeetJoinedActivity : b<ActivityMeetJoinedBinding>(R.layout.activity_meet_joined) {

    companion object MeetJoinedNavigator {

        fun start(context: Context, meetId: Int, clubId: Int, owner: Int) {
            val intent = Intent(context, MeetJoinedActivity::class.java)
            intent.putExtra("INTENT_TAG_MEET_ID", meetId)
            intent.putExtra("INTENT_TAG_MEET_OWNER", owner)
            intent.putExtra("INTENT_TAG_CLUB_ID", clubId)
            context.startActivity(intent)
        }
    }


    val viewModel by ViewModelLazy(MeetJoinedSharedViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))

    /**
     * The first read of model also forces viewModel, so the wrapper always refers to the
     * activity-scoped instance.
     */
    val model by lazy { MeetJoinedViewModel(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()

        setupView(this)
        observeData(this)
        bindEvents(this)
    }
}
