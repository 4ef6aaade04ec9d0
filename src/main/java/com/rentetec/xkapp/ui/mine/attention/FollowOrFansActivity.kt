/*
 * Shows a two-tab pager, 关注 first and 粉丝 second, opened on the tab index read from the launch
 * intent. initData sets up the pager and tab titles, hooks the search button, and observes
 * viewModel.pages to put counts into the titles. It then starts a coroutine on lifecycleScope that
 * feeds the DAO's getAll result into pages. The mediator is kept in a field so onDestroy can
 * detach it.
 */
package com.rentetec.xkapp.ui.mine.attention

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.core.app.ui.activity.BaseBindingActivity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.room.dao.AppDatabaseProvider
import com.rentetec.xkapp.databinding.ActivityFollowOrFansBinding
import com.rentetec.xkapp.ext.ClickBinder
import com.rentetec.xkapp.ui.mine.attention.search.AttentionSearchActivity
import com.rentetec.xkapp.util.ActivityLauncher
import com.rentetec.xkapp.util.runInScope
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 关注/粉丝页
 */
class FollowOrFansActivity :
    BaseBindingActivity<ActivityFollowOrFansBinding>(R.layout.activity_follow_or_fans) {


    companion object Launcher {
        /**
         * 启动方法
         * @param context 上下文
         * @param type 类型（0:关注,1:粉丝)
         */
        fun start(context: Context, type : Int = 0) {
            val intent = Intent(context, FollowOrFansActivity::class.java )
            intent.putExtra("INTENT_TAG_TYPE",type)
            ActivityLauncher.launch(context, intent)
        }
    }

    val viewModel by viewModels<FollowOrFansViewModel>()

    val pagerAdapter by lazy { FollowOrFansPagerAdapter(this) }


    fun initData() {
        getBinding()?.apply {
            viewPager.adapter = pagerAdapter
            // The adapter is set first because ViewPager2 ignores a currentItem change while it
            // has no adapter.
            viewPager.currentItem =  TagTypeReader.read(this@FollowOrFansActivity)
            // The false and true arguments turn off auto refresh and turn on smooth scrolling;
            // titles show a count of 0 until pages delivers data.
            tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, false, true) { tab, position ->
                when (position) {
                    0 -> {
                        //关注
                        tab.setText( "关注0" )
                    }
                    1 -> {
                        //粉丝
                        tab.setText( "粉丝0" )
                    }
                }
            }.apply { this.attach() }

            ClickBinder.bind(searchButton) {
                // The current tab index is passed on as the search type, so searching from the
                // second tab opens search with type 1.
                AttentionSearchActivity.start(it.context,viewPager.currentItem)
            }

            viewModel.pages.observe(this@FollowOrFansActivity){
               // A null value leaves the titles unchanged; otherwise the counts are appended, e.g.
               // an attention of 5 gives 关注5.
               if (it != null){
                   tabLayout.getTabAt(0)?.setText( "关注${it.attention.toString()}" )
                   tabLayout.getTabAt(1)?.setText( "粉丝${it.follower.toString()}" )
                   tabLayout!!.requestLayout()
               }

            }
        }


        runInScope(lifecycleScope)
        {
            viewModel.pages.k(AppDatabaseProvider.carClubMeetDao().getAll())
        }
    }
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching removes the listeners that attach registered on the tab layout and pager.
        tabLayoutMediator?.detach()
    }
}
