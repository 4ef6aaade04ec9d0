/*
 * Shows one car club by the id it is started with, sets up its two tabs over a pager, and turns
 * picked or captured media into a release screen for that club. Gallery and camera results arrive
 * in onActivityResult, and capture results also arrive as a bus event. Both reach the release
 * screen through a location-permission request that reads the club loaded into the view model. Bus
 * registration starts in onCreate and ends in onDestroy, where the tab mediator is also detached.
 * Edit, kick-out and lord-transfer events reload the data through the same binder call that
 * onCreate uses.
 */
package com.rentetec.xkapp.ui.mine.carclub.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityCarClubDetailBinding
import com.rentetec.xkapp.ext.StatusBarUtils
import com.rentetec.xkapp.ext.ViewUtils
import com.rentetec.xkapp.ui.common.camera.CaptureActivity
import com.rentetec.xkapp.ui.common.gallery.GalleryImage
import com.rentetec.xkapp.ui.common.gallery.GalleryResultParser
import com.rentetec.xkapp.ui.common.store.StoreViewModel
import com.rentetec.xkapp.ui.community.release.ReleaseMediaActivity
import com.rentetec.xkapp.util.BusEvent
import com.rentetec.xkapp.util.PermissionHelper
import com.google.android.material.tabs.TabLayoutMediator
import h.c.a.a.a.b
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarClubDetailActivity :
    b<ActivityCarClubDetailBinding>(R.layout.activity_car_club_detail) {

    companion object CarClubDetailNavigator {

        /**
         * The id is stored under "INTENT_TAG_ID", and the intent is started directly from the
         * given Context.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, CarClubDetailActivity::class.java).apply {
                putExtra("INTENT_TAG_ID", id)
            }
            context.startActivity(intent)
        }

    }

    val viewModel: CarClubDetailViewModel by viewModels()
    val detailStore: DetailStore by lazy { DetailStore() }

    val adapter: CarClubDetailAdapter by lazy { CarClubDetailAdapter(this) }
    private var tabMediator: TabLayoutMediator? = null

    val commonHelper: StoreViewModel by lazy { StoreViewModel() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results stop here, before the request code is read.
        if (resultCode != Activity.RESULT_OK) return
        // 1: picked from the gallery, 2: taken with the camera
        val images = if (requestCode == 1) {
            val imgs = GalleryResultParser.parse(data)
            if (imgs.isEmpty()) return
            // The list is non-empty here, so this means exactly one image; if that image was
            // captured it takes the single-media path, otherwise it goes through the list path.
            if (imgs.size <= 1 && imgs[0].isCaptured) {
                publishSingleMedia(imgs[0])
                return
            }
            imgs
        } else if (requestCode == 2) {
            // A null camera result ends here without publishing.
            val path = CaptureActivity.launcher.getResult(data) ?: return
            arrayListOf(GalleryImage(path, false))
        } else return

        publishMediaWithLocation(images)
    }

    private fun publishMediaWithLocation(images: ArrayList<GalleryImage>) {
        val premissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        PermissionHelper.request(this, premissions) {
            if (it) {
                // If permission is denied or the club has not loaded yet, nothing is launched and
                // the chosen media is dropped.
                val model = viewModel.club.value ?: return@request
                ReleaseMediaActivity.launcher.startWithList(this, images, model)
            }
        }
    }

    private fun publishSingleMedia(image: GalleryImage) {
        val premissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        PermissionHelper.request(this, premissions) {
            if (it) {
                val model = viewModel.club.value ?: return@request
                ReleaseMediaActivity.launcher.startWithSingle(this, image, model)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBus(event: BusEvent) {
        // Every BusEvent reaches both subscriber methods, and this one acts only on capture
        // completion.
        if (event.tag != "EVENT_TAG_CAPTURE_COMPLETE") {
            return
        }

        val path = event.data as? String ?: return

        publishSingleMedia(GalleryImage(path, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        // Pads the header image by the status bar height so its content starts below the status
        // bar.
        if (StatusBarUtils.isImmersive(this)) {
            g()?.backgroundImage?.let {
                ViewUtils.setPadding(
                    it,
                    top = StatusBarUtils.statusBarHeight()
                )
            }
        }

        // Observers are attached before loadData so the loaded club reaches them.
        CarClubDetailBinder.initView(this)
        CarClubDetailBinder.initObservers(this)
        CarClubDetailBinder.loadData(this)

        val binding = g() ?: return

        // The tabs are not refreshed automatically when the adapter changes, and they switch with
        // smooth scrolling; position 0 is titled posts and every other position activities.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            false,
            true
        ) { tab, position ->
            val title = if (position == 0) "帖子" else "活动"
            tab.text = title
        }.also { it.attach() }

    }

    override fun onDestroy() {
        super.onDestroy()
        tabMediator?.detach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: BusEvent) {
        when (event.tag) {
            "EVENT_BUS_TAG_CREATE_EDIT",
            "EVENT_TAG_KICK_OUT",
            "EVENT_TAG_TRANSFER_LORD" -> {
                CarClubDetailBinder.loadData(this)
                return
            }
        }
    }

}
