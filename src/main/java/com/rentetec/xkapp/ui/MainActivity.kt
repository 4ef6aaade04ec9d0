/*
 * Hosts the five main tabs through a bottom bar whose tab positions index the fragments array, and
 * FragmentSwitcher shows the chosen fragment in main_container. The selected tab survives
 * recreation and can be overridden by a "navi" intent extra. onNewIntent maps an "action" in the
 * "bundle" extra to a tab and, for the shop, to a sub-tab. onCreate registers with EventBus and
 * starts location updates, and onDestroy undoes both. The activity also refreshes sign-in info and
 * routes gallery, camera and bus results to the media screens.
 */
package com.rentetec.xkapp.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.http.bean.common.ChannelModel
import com.rentetec.xkapp.core.BackPressHandler
import com.rentetec.xkapp.core.BusEvent
import com.rentetec.xkapp.core.account.AccountManager
import com.rentetec.xkapp.core.location.service.LocationService
import com.rentetec.xkapp.core.net.api.SignInRequester
import com.rentetec.xkapp.databinding.ActivityMainBinding
import com.rentetec.xkapp.ui.car.CarFragment
import com.rentetec.xkapp.ui.common.camera.CaptureActivity
import com.rentetec.xkapp.ui.common.gallery.GalleryImage
import com.rentetec.xkapp.ui.common.gallery.GalleryResultParser
import com.rentetec.xkapp.ui.common.store.StoreViewModel
import com.rentetec.xkapp.ui.community.CommunityFragment
import com.rentetec.xkapp.ui.explore.nearby.NearbyFragment
import com.rentetec.xkapp.ui.home.ExploreFragment
import com.rentetec.xkapp.ui.mine.main.MineFragment
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.widget.BottomBar
import com.rentetec.xkapp.widget.NavTabItem
import framework.android.base.mvvm.activity.BaseBindingActivity
import framework.android.base.mvvm.fragment.FragmentSwitcher
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseBindingActivity<ActivityMainBinding>(R.layout.activity_main),
    Observer<ChannelEvent> {

    companion object Launcher {
        /**
         * Starts MainActivity and wraps a non-null bundle under the "bundle" extra, which
         * onNewIntent reads back for its "action" key.
         */
        fun launch(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, MainActivity::class.java)
            if (bundle != null) {
                intent.putExtra("bundle", bundle)
            }
            context.startActivity(intent)
        }
    }

    private val savedIndexKey = "main_selected_index"

    /**
     * Index of the current tab, 0 to 4 as in fragments. The tab listener writes it and
     * onSaveInstanceState saves it.
     */
    private var selectedIndex = 0

    val viewModel by viewModels<MainViewModel>()

    val storeModel: StoreViewModel by lazy {
        StoreViewModel()
    }

    var channel: ChannelModel? = null

    val nearbyModel: NearbyFragment by lazy {
        NearbyFragment()
    }

    /**
     * The array order must match the tab order added in setupBottomBar. Index 2 is cast to
     * ShopFragment in several places.
     */
    private val fragments = arrayOf<Fragment>(
        ExploreFragment(),
        CommunityFragment(),
        ShopFragment(),
        CarFragment(),
        MineFragment(),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so onBus stops receiving events once the activity
        // is gone.
        EventBus.getDefault().register(this)
        if (StatusBarUtils.isLightStatusBar(this)) {
            StatusBarUtils.setLightStatusBar(this, false)
        }
        // Builds the bottom bar and selects the restored tab before location starts.
        restoreState(savedInstanceState)
        //启动定位
        LocationService.getLocationData().g(this, this)
        LocationService.startLocation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Calls l on the same location data with this activity, matching the g call made in
        // onCreate.
        LocationService.getLocationData().l(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Sign-in info is refreshed on every new intent, even one with no bundle or action.
        checkSignIn()
        val bundle = intent?.getBundleExtra("bundle") ?: return
        val action = bundle["action"] ?: return
        // Unknown actions leave the current tab unchanged. For example, INTENT_ACTION_SHOP_FG
        // selects tab 2 and then, 200 ms later, switches the shop to sub-tab 1.
        when (action) {
            "INTENT_ACTION_COMMUNITY" -> {
                bottomBar?.setCurrentItem(1)
            }
            "INTENT_ACTION_SHOP_XK" -> {
                bottomBar?.setCurrentItem(2)
                // The delay lets the shop tab be shown before the requested sub-tab is applied.
                bottomBar?.postDelayed(
                    {
                        (fragments[2] as ShopFragment).switchTab(0)
                    }, 200
                )
            }
            "INTENT_ACTION_SHOP_FG" -> {
                bottomBar?.setCurrentItem(2)
                bottomBar?.postDelayed(
                    {
                        (fragments[2] as ShopFragment).switchTab(1)
                    }, 200
                )
            }

            "INTENT_ACTION_SHOP_FENGMI" -> {
                bottomBar?.setCurrentItem(2)
                bottomBar?.postDelayed(
                    {
                        (fragments[2] as ShopFragment).switchTab(2)
                    }, 200
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(savedIndexKey, selectedIndex)
    }

    /**
     * A saved index is read first, and a "navi" intent extra then overrides it. Saved 3 with navi
     * 1 gives tab 1, saved 3 without navi stays 3, and neither gives 0.
     */
    fun restoreState(bundle: Bundle?) {
        if (null != bundle) {
            selectedIndex = bundle.getInt(savedIndexKey)
        }
        selectedIndex = intent.getIntExtra("navi", selectedIndex)
        setupBottomBar()
    }

    private fun setupBottomBar() {
        // Tabs are added in the same order as the fragments array, so position n shows
        // fragments[n].
        bottomBar
            .addTab(NavTabItem(this, R.drawable.ic_nav_explore, "探索"))
        bottomBar
            .addTab(NavTabItem(this, R.drawable.ic_nav_community, "社区"))
        bottomBar
            .addTab(NavTabItem(this, R.drawable.ic_nav_shop, "商城"))
        bottomBar
            .addTab(NavTabItem(this, R.drawable.ic_nav_car, "爱车"))
        bottomBar
            .addTab(NavTabItem(this, R.drawable.ic_nav_mine, "我的"))
        // 添加监听
        bottomBar
            .setOnTabSelectedListener(object : BottomBar.OnTabSelectedListener {

                override fun onTabSelected(position: Int, prePosition: Int) {
                    selectedIndex = position
                    // The fragment at the tab's position is shown, so tabs and fragments must stay
                    // in the same order.
                    FragmentSwitcher.show(this@MainActivity, fragments[position])
                        .into(R.id.main_container)
                    if (position == 2) {
                        val fragment = fragments[2] as ShopFragment
                        // A shop fragment that is not yet attached has no activity, so the switch
                        // waits 300 ms; otherwise it switches at once. Either way, opening the
                        // shop tab selects sub-tab 1.
                        if (fragment.activity == null) {
                            bottomBar.postDelayed(
                                {
                                    fragment.switchTab(1)
                                }, 300
                            )
                        } else {
                            fragment.switchTab(1)
                        }
                    }
                }

                override fun onTabReselected(position: Int) {
                }

                override fun onTabUnselected(position: Int) {
                }
            })
        // Applies the restored index, for example 3 from a saved state, to the bar.
        bottomBar.setCurrentItem(selectedIndex)
    }

    override fun onChanged(event: ChannelEvent?) {
        // Each channel event goes to the view model's channel data, and then the location client
        // is stopped, so locating started in onCreate ends once a channel arrives.
        viewModel.channelData.m(event)
        LocationService.getLocationClient().stop()
    }

    /**
     * 刷新会员签到信息
     */
    fun checkSignIn() {
        // For a logged-in user, a request updates signInData only when it succeeds with a
        // response, and a failure keeps the old value. A logged-out user has it cleared to null.
        if (AccountManager.getInstance().isLoggedIn()) {
            // 如果已登录，刷新签到信息
            SignInRequester.requestSignInfo(lifecycleScope) { success, response ->
                if (success && response != null) {
                    viewModel.signInData.m(response.signin)
                }
            }
        } else {
            viewModel.signInData.m(null)
        }
    }

    fun selectHome() {
        bottomBar?.setCurrentItem(0)
    }

    fun selectShop() {
        bottomBar?.setCurrentItem(2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored. Code 1 parses gallery picks and returns if
        // none came back, code 2 takes the captured file path, and any other code is ignored.
        if (resultCode != Activity.RESULT_OK) return
        val images = when (requestCode) {
            1 -> {
                (GalleryResultParser.parseResult(data)).takeIf {
                    it.isNotEmpty()
                } ?: return
            }
            2 -> CaptureActivity.launcher.getResultPath(data)?.let {
                arrayListOf(GalleryImage(it, false))
            } ?: return
            else -> return
        }
        // 相册单选时才直接打开单个媒体
        if (requestCode == 2 || images.size > 1 || !images[0].isVideo) {
            // Camera results, picks of several items and a single picked non-video all open the
            // media list.
            Navigator.openMediaList(this, images)
        } else {
            // Only a single picked video is opened on its own.
            Navigator.openMedia(this, images[0])
        }
    }

    override fun onBackPressed() {
        // The activity closes the usual way only when BackPressHandler allows exiting; otherwise
        // the press is consumed.
        if (BackPressHandler.canExit(this)) {
            super.onBackPressed()
        }
    }

    /**
     * Runs on the main thread. A capture-complete event carrying a String path opens that media
     * directly, and other tags or non-string data are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBus(event: BusEvent) {
        when (event.tag) {
            "EVENT_TAG_CAPTURE_COMPLETE" -> (event.data as? String)?.let {
                Navigator.openMedia(this, GalleryImage(it, true))
            }
        }
    }
}
