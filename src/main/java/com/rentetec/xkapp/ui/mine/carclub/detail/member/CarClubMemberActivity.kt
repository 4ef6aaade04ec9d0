/*
 * Shows the members of one club: start passes the club id and the owner id as extras, and onCreate
 * applies immersive() and then runs the binder's view setup, observer setup and data load in that
 * order.
 */
package com.rentetec.xkapp.ui.mine.carclub.detail.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityCarClubMemberBinding
import h.c.a.a.a.b

class CarClubMemberActivity :
    b<ActivityCarClubMemberBinding>(R.layout.activity_car_club_member) {

    companion object CarClubMemberNavigator {

        fun start(context: Context, clubId: Int, clubOwner: Int) {
            val intent = Intent(context, CarClubMemberActivity::class.java).apply {
                putExtra("INTENT_TAG_CLUB_ID", clubId)
                putExtra("INTENT_TAG_CLUB_OWNER", clubOwner)
            }
            context.startActivity(intent)
        }

    }

    /**
     * Created on first use, not when the activity is constructed.
     */
    val memberStore: MemberStore by lazy { MemberStore.create() }
    val memberHelper: MemberHelper by lazy { MemberHelper.create() }

    val viewModel: CarClubMemberViewModel by viewModels()
    /**
     * Lazy, so the view model it wraps is first read when the adapter is first used, after the
     * activity exists.
     */
    val adapter: MemberAdapter by lazy { MemberAdapter(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()

        CarClubMemberBinder.initView(this)
        CarClubMemberBinder.initObservers(this)
        CarClubMemberBinder.loadData(this)
    }

}
