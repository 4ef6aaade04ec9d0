/*
 * Lets the user compose a post from gallery media. Two starters pack a type flag, the media and
 * optional club and channel models into the intent. On creation it fixes the status bar spacing,
 * registers a location listener and then runs view, click and data setup in that order. Location
 * runs between onResume and onPause. A non-empty city is pushed into the view model with its
 * coordinates, and locating then stops. Media picked later under request code 1 are appended to
 * the adapter.
 */
package com.rentetec.xkapp.ui.community.release

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.viewModels
import app.core.ui.base.activity.BaseBindingActivity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.http.bean.carclub.ClubModel
import com.rentetec.xkapp.config.http.bean.common.ChannelModel
import com.rentetec.xkapp.databinding.ActivityReleaseMediaBinding
import com.rentetec.xkapp.thirdparty.map.location.LocationListenerHolder
import com.rentetec.xkapp.thirdparty.map.location.LocationService
import com.rentetec.xkapp.ui.common.gallery.GalleryImage
import com.rentetec.xkapp.ui.common.gallery.GalleryResultParser
import com.rentetec.xkapp.ui.common.media.core.MediaManager
import com.rentetec.xkapp.ui.common.media.upload.UploadManager
import com.rentetec.xkapp.ui.common.picker.GallerySelectionModel
import com.rentetec.xkapp.utils.StatusBarUtils
import com.rentetec.xkapp.utils.updateSpacing

class ReleaseMediaActivity : BaseBindingActivity<ActivityReleaseMediaBinding>(R.layout.activity_release_media) {
    companion object Launcher {
        fun start(
            context: Context,
            model: GalleryImage,
            clubModel: ClubModel? = null,
            channelModel: ChannelModel? = null
        ) {
            val intent = Intent(context, ReleaseMediaActivity::class.java)
            // Type 1 marks a single GalleryImage under INTENT_TAG_DATA, while startWithList stores
            // a list under the same key with type 2. The type value is what tells which shape that
            // key holds.
            intent.putExtra("INTENT_TAG_TYPE", 1)
            intent.putExtra("INTENT_TAG_DATA", model)
            // Null models are left out of the intent rather than stored, so a missing extra means
            // no club or channel.
            if (clubModel != null) {
                intent.putExtra("INTENT_TAG_MODEL_CLUB", clubModel)
            }
            if (channelModel != null) {
                intent.putExtra("INTENT_TAG_MODEL_CHANNEL", channelModel)
            }
            context.startActivity(intent)
        }

        fun startWithList(
            context: Context,
            models: java.util.ArrayList<GalleryImage>,
            clubModel: ClubModel? = null,
            channelModel: ChannelModel? = null
        ) {
            val intent = Intent(context, ReleaseMediaActivity::class.java)
            // The list is stored as a java.util.ArrayList, which the intent can carry as one
            // extra.
            intent.putExtra("INTENT_TAG_TYPE", 2)
            intent.putExtra("INTENT_TAG_DATA", models)
            if (clubModel != null) {
                intent.putExtra("INTENT_TAG_MODEL_CLUB", clubModel)
            }
            if (channelModel != null) {
                intent.putExtra("INTENT_TAG_MODEL_CHANNEL", channelModel)
            }
            context.startActivity(intent)
        }
    }

    var index = 0
    val uploadManager by lazy { UploadManager.getInstance() }
    val mediaManager by lazy { MediaManager.getInstance() }
    val viewModel by viewModels<ReleaseMediaViewModel>()
    val contentBuilder by lazy { SpannableStringBuilder() }
    val gallerySelection by lazy { GallerySelectionModel() }
    val mediaAdapter by lazy { ReleaseMediaAdapter() }
    val metaDataRetriever by lazy { MediaMetadataRetriever() }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the listener, whose callback captures this
        // activity, is not left on the service after destruction.
        LocationService.getInstance(this).unRegisterLocationListener(locationListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1 is handled. An empty parsed list leaves the
        // adapter unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val mediaList = GalleryResultParser.parse(data)
            if (mediaList.isNotEmpty()) {
                mediaAdapter.addMedia(mediaList)
            }
        }
    }

    val locationListener by lazy { LocationListenerHolder() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the status bar was hidden, the root gets top spacing equal to the bar height and the
        // bar is shown again.
        if (StatusBarUtils.isStatusBarHidden(this)) {
            binding?.root?.updateSpacing(top = StatusBarUtils.getStatusBarHeight())
            StatusBarUtils.setStatusBarHidden(this, false)
        }
        LocationService.getInstance(this).registerLocationListener(locationListener)
        // The callback is set here, before onResume calls start, so updates find it in place.
        locationListener.setListener { _, city, latitude, longitude ->
            // Stop locating once a city has been resolved
            if (city.isNotEmpty()) {
                viewModel.city.m(city)
                viewModel.latitude.m(latitude)
                viewModel.longitude.m(longitude)
                // Stops updates until the next onResume starts them again, which may deliver a new
                // city.
                LocationService.getInstance(this).stop()
            }
        }
        initView(this)
        initClick(this)
        initData(this)
    }

    override fun onPause() {
        super.onPause()
        // Locating pauses while the screen is not in the foreground.
        LocationService.getInstance(this).stop()
    }

    override fun onResume() {
        super.onResume()
        LocationService.getInstance(this).start()
    }

}
