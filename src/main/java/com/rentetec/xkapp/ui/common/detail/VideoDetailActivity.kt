/*
 * Shows a pageable list of media items whose content arrives as a sticky BusEvent, not as intent
 * extras, so a caller posts the event before calling launch. onCreate sets up the status bar,
 * binds the views and then registers with EventBus, which hands any pending sticky event to onBus.
 * onBus records the action in VideoDetailEvents, plus the query or source id for list sources. It
 * then fills the adapter and removes the event so it is not delivered again. The comment presenter
 * and fragment manager are exposed to comment views through CommentHost.
 */
package com.rentetec.xkapp.ui.common.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.util.ActivityFactoryProvider
import com.rentetec.xkapp.util.ActivityStoreProvider
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.ViewModelLazy
import com.rentetec.xkapp.config.http.bean.media.MediaModel
import com.rentetec.xkapp.helper.ActivityLauncher
import com.rentetec.xkapp.helper.BusEvent
import com.rentetec.xkapp.databinding.VideoDetailBinding
import com.rentetec.xkapp.ui.common.DetailController
import com.rentetec.xkapp.ui.common.comment.CommentHost
import com.rentetec.xkapp.ui.common.comment.CommentPresenter
import helper.core.android.app.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoDetailActivity :
    BaseActivity<VideoDetailBinding>(R.layout.activity_video_detail), CommentHost {

    /**
     * Created on first access and then kept, so every provideCommentPresenter call returns the
     * same presenter.
     */
    val commentPresenter by lazy {
        CommentPresenter.newInstance()
    }

    val adapter by lazy { VideoDetailAdapter(this) }

    val viewModel: VideoDetailViewModel by ViewModelLazy(
        VideoDetailViewModel::class,
        ActivityStoreProvider(this),
        ActivityFactoryProvider(this)
    )

    val controller by lazy { DetailController.newInstance() }

    override fun provideCommentPresenter(): CommentPresenter = commentPresenter

    override fun getCommentFragmentManager(): FragmentManager = supportFragmentManager

    /* 所有事件均为粘性事件，处理完成后，需要及时从事件总线中移除
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onBus(event: BusEvent) {
        // The action is stored before the branch, so it is recorded even for actions that fall to
        // the else case.
        VideoDetailEvents.setAction(this, event.action)

        when (event.action) {
            "INTENT_ACTION_MEDIA_BY_CHANNEL",
            "INTENT_ACTION_MINE_WORKS",
            "INTENT_ACTION_CAR_CLUB_POST" -> {
                // The cast is unchecked: a payload that is not a List throws ClassCastException,
                // and the element types are not checked at this point.
                var k = event.data as List<MediaModel>
                val sc = event.extra as String
                VideoDetailEvents.setQuery(this, sc)

                adapter.setItems(k)
                EventBus.getDefault().removeStickyEvent(event)
            }

            "INTENT_ACTION_COMMUNITY_FOUND",
            "INTENT_ACTION_SEARCH_TOPIC",
            "INTENT_ACTION_MEDIA_BY_CITY",
            "INTENT_ACTION_SEARCH_VIDEO" -> {
                val k = event.data as List<MediaModel>
                // In this group extra holds the source id and secondExtra the query, while in the
                // group above extra is the query.
                var id = event.extra as Int
                VideoDetailEvents.setSourceId(this, id)

                val sc = event.secondExtra as String
                VideoDetailEvents.setQuery(this, sc)

                adapter.setItems(k)
                EventBus.getDefault().removeStickyEvent(event)
            }

            "INTENT_ACTION_RECOMMEND_VIDEO",
            "INTENT_ACTION_COMMUNITY_ATTENTION" -> {
                val k = event.data as List<MediaModel>
                val id = event.extra as Int
                VideoDetailEvents.setSourceId(this, id)

                adapter.setItems(k)
                EventBus.getDefault().removeStickyEvent(event)
            }

            "INTENT_ACTION_DETAIL" -> {
                // The single item is wrapped in a one-element list, and no source id or query is
                // stored. Pull-to-refresh and load-more are turned off for this case.
                val k = event.data as MediaModel
                adapter.setItems(listOf(k))
                binding?.apply {
                    refreshLayout.setEnableRefresh(false)
                    refreshLayout.setEnableLoadMore(false)
                }

                EventBus.getDefault().removeStickyEvent(event)
            }

            else -> EventBus.getDefault().removeStickyEvent(event)
        }
    }

    override fun onCreate(sv: Bundle?) {
        super.onCreate(sv)
        StatusBarUtils.setup(this)

        VideoDetailBinder.bind(this)
        // Registering comes last because a pending sticky event is delivered on registration, and
        // onBus needs the binding already in place.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This pairs with the register in onCreate, so the destroyed activity gets no further
        // events.
        EventBus.getDefault().unregister(this)
    }

    companion object Launcher {
        /**
         * Passes no extras, so the items must already be posted as a sticky BusEvent for onBus to
         * receive.
         */
        fun launch(context: Context) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            ActivityLauncher.start(context, intent)
        }
    }
}
