/*
 * Shows one topic's detail screen. It reads a topic id from the launching intent, fetches the
 * topic, then fills a cover header, an HTML description in a web view, an optional vote and a
 * paged list of media posts. Each view-model LiveData is observed in initVM. The topic observer
 * triggers the first list request, and the list observer advances the shared page counter. Like,
 * follow and vote requests carry a position that comes back as tagData, which the observers use to
 * patch one item in place. The sort radio buttons and load-more send the same request, with order
 * 2 for hottest and 1 for newest.
 */
package com.rentetec.xkapp.ui.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityUserTopicDetailBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.VoteOption
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.TopicMediaBody
import com.rentetec.xkapp.model.body.VoteJoinBody
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.main.viewmodel.UserTopicDetailViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.widget.VoteView
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class UserTopicDetailActivity :
    BaseActivity<UserTopicDetailViewModel, ActivityUserTopicDetailBinding>() {
    companion object {
        const val EXTRA_TOPIC_ID = "extra_topic_id"

        @JvmStatic
        fun startActivity(context: Context, topicId: Int) {
            // Builds the launch intent with the topic id under EXTRA_TOPIC_ID, which localTopicId
            // reads back with 0 as the default.
            val intent = Intent(context, UserTopicDetailActivity::class.java)
            // 非Activity的Context启动时需要加FLAG_ACTIVITY_NEW_TASK，新开一个任务栈
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_TOPIC_ID, topicId)
            context.startActivity(intent)
        }
    }


    /**
     * Next page to request. It starts at 1, is reset to 1 when the sort changes, and only
     * increases after a page of 5 or more items arrives.
     */
    var page = 1
    /**
     * Null until topicData first emits, so load-more and sort changes do nothing before the topic
     * has loaded.
     */
    private var topic: Topic? = null
    /**
     * Backing items for the adapter. Every callback and result observer below indexes into it by
     * position.
     */
    val list = ArrayList<Media>()
    /**
     * Created on first access; mContext is cast to Activity, so it must be an Activity context.
     */
    val adapter: MediaContentListAdapter by lazy {
        MediaContentListAdapter(mContext as Activity, list, object :
            MediaContentListAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                val media = list[position]
                ContentUtils.jumpMediaDetail(mContext, media)
            }

            override fun onLikeClick(position: Int) {
                if (checkLogin()) {
                    val media = list[position]
                    // A mediaLike of 0 means not yet liked; any other value sends an unlike. The
                    // position rides along so likeContentData can find the item again.
                    if (media.mediaLike == 0)
                        vm.likeContent(LikeBody(media.id, 1), position)
                    else
                        vm.unlikeContent(LikeBody(media.id, 1), position)
                }
            }

            override fun onFollowClick(position: Int) {
                if (checkLogin()) {
                    val media = list[position]
                    // Follows the post's author (cid), not the post. A follow value of 0 means not
                    // followed.
                    if (media.follow == 0) {
                        vm.followMedia(FollowBody(media.cid), position)
                    } else {
                        vm.unfollowMedia(FollowBody(media.cid), position)
                    }
                }
            }

            override fun onAvatarClick(position: Int) {
                val media = list[position]
                // Tapping your own avatar opens your own profile instead of the other-user
                // profile.
                if (media.cid == AppKV.instance.getUserID()) {
                    ProfileActivity.startActivity(mContext)
                } else {
                    ProfileOtherActivity.startActivity(mContext, media.cid)
                }
            }

        })
    }

    private val localTopicId: Int by lazy {
        // A missing extra yields 0, which initData treats as invalid.
        intent.getIntExtra(EXTRA_TOPIC_ID, 0)
    }

    override fun getViewBinding(): ActivityUserTopicDetailBinding {
        return ActivityUserTopicDetailBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // Runs on every topic emission: it caches the topic, fills the header and then requests
        // the media list.
        vm.topicData.observe(this) {
            topic = it
            GlideUtils.showImageCenterCrop(
                vb.ivCover,
                R.drawable.ic_default_topic_header,
                it.images
            )
            vb.tvTopicTitle.text = it.topic
            vb.tvDiscussCount.text =
                String.format(getString(R.string.format_discuss_count), setEmptyToZero(it.useNum))

            // The first list request is always the hottest order (2) for the current page,
            // whatever radio button is checked.
            vm.getListData(
                TopicMediaBody(
                    id = it.id,
                    order = 2,
                    startPage = page
                )
            )

            if (!TextUtils.isEmpty(it.remark)) {
                // Wraps the remark in a page whose CSS sizes text by viewport width and stretches
                // images to full width, so rich text fits the screen.
                val html =
                    "<!DOCTYPE html><html><head><title></title></head><body>" +
                    "<style>.real-box *{font-size: 4.5vw !important; margin: 0 !important; line-height: 6vw !important;}" +
                    ".real-box img {border: 0;width: 100% !important;}" +
                    "</style><div class=\"real-box\">${it.remark}</div>" +
                    "</body></html>"
                vb.webView.loadData(html)
                val clp = vb.webView.layoutParams
                //设置容器的大小
                if (it.remark.length > 200) {
                    clp.height = ConvertUtils.dp2px(200f)
                    vb.webView.layoutParams = clp
                }
            } else {
                // With no remark, the label and the rounded container that holds the description
                // are hidden.
                vb.tvActLabel.visibility = View.GONE
                vb.roundLayout.visibility = View.GONE
            }

            val voteEntity = it.voteEntity
            // The vote view is only ever shown here, never hidden, so it stays hidden unless the
            // topic carries a vote.
            if (voteEntity != null) {
                //显示投票
                vb.voteView.setupVote(voteEntity)
                vb.voteView.visibility = View.VISIBLE
            }
        }
        vm.mediaData.observe(this) {
            vb.refreshLayout.finishRefresh()
            // Page 1 replaces the adapter data and hides the list when empty; later pages append.
            if (page == 1) {
                vb.recyclerView.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.refreshData(it)
            } else {
                adapter.addData(it)
            }
            // A short page ends paging. For example, page 1 with 5 items makes page 2; if page 2
            // then returns 3 items, they are appended, no-more-data is set, and page stays 2.
            if (it.size < 5) {
                //没有更多
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                page++
                vb.refreshLayout.finishLoadMore()
            }
        }
        vm.likeContentData.observe(this) {
            // tagData holds the position sent with the request, as text, so it is converted back
            // to an index.
            val position = it.tagData.toInt()
            val media = list[position]
            // Updates the count and flag locally and redraws one row instead of reloading the
            // list.
            media.fav++
            media.mediaLike = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("点赞成功")
        }
        vm.unlikeContentData.observe(this) {
            val position = it.tagData.toInt()
            val media = list[position]
            media.fav--
            media.mediaLike = 0
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("已取消点赞")
        }
        vm.followContentData.observe(this) {
            val position = it.tagData.toInt()
            val media = list[position]
            media.follow = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("关注成功")
            // Tells other EventBus subscribers that the follow state changed.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.unfollowContentData.observe(this) {
            val position = it.tagData.toInt()
            val media = list[position]
            media.follow = 0
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        // Here the position is the vote option index from VoteView. The vote entity held by
        // topicData is marked and redrawn.
        vm.voteData.observe(this){
            val position = it.tagData.toInt()
            val topic = vm.topicData.value
            topic?.voteEntity?.let { voteData ->
                voteData.setupVoteSuccess(position)
                vb.voteView.setupVote(voteData)
            }
            ToastUtils.showShort("投票成功")
        }
    }

    override fun initData() {
        // Without a valid id the screen closes before any request is made.
        if (localTopicId == 0) {
            finish()
            return
        }
        vm.getTopic(localTopicId)

        // The white back icon suits the transparent bar over the cover image; the scroll listener
        // swaps it.
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
        vb.includeNavBar.tvTitle.text = ""
        vb.roundLayout.setRadius(ConvertUtils.dp2px(10f))

        vb.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                ConvertUtils.dp2px(15f),
                ConvertUtils.dp2px(20f),
                ConvertUtils.dp2px(15f),
                ConvertUtils.dp2px(20f)
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter

        vb.webView.setBackgroundColor(getColor(R.color.colorHighlightGray))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        // Fades the nav bar in over the first 90% of its height. With a 100px bar, scrollY 45
        // gives alpha 0.45, and scrollY 95 falls into the last branch with alpha 0.9.
        vb.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0) {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
                vb.includeNavBar.root.setBackgroundColor(Color.TRANSPARENT)
                vb.includeNavBar.root.alpha = 1f
            } else if (scrollY <= vb.includeNavBar.root.height * 0.9) {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                vb.includeNavBar.root.setBackgroundColor(Color.WHITE)
                vb.includeNavBar.root.alpha = scrollY.toFloat() / vb.includeNavBar.root.height
            } else {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                vb.includeNavBar.root.setBackgroundColor(Color.WHITE)
                vb.includeNavBar.root.alpha = 0.9f
            }
        }

        vb.refreshLayout.setOnLoadMoreListener {
            // Requests the current page in the checked sort order. If neither button is checked,
            // no request is sent.
            val topic = topic ?: return@setOnLoadMoreListener
            when (vb.rgType.checkedRadioButtonId) {
                vb.rbHottest.id -> {
                    vm.getListData(
                        TopicMediaBody(
                            id = topic.id,
                            order = 2,
                            startPage = page
                        )
                    )
                }
                vb.rbNewest.id -> {
                    vm.getListData(
                        TopicMediaBody(
                            id = topic.id,
                            order = 1,
                            startPage = page
                        )
                    )
                }
            }

        }
        vb.rgType.setOnCheckedChangeListener { _, checkedId ->
            val topic = topic ?: return@setOnCheckedChangeListener
            // Page and the no-more flag are reset first, so the mediaData observer treats the
            // reply as page 1 and replaces the list.
            page = 1
            vb.refreshLayout.resetNoMoreData()
            when (checkedId) {
                vb.rbHottest.id -> {
                    vm.getListData(
                        TopicMediaBody(
                            id = topic.id,
                            order = 2,
                            startPage = page
                        )
                    )
                }
                vb.rbNewest.id -> {
                    vm.getListData(
                        TopicMediaBody(
                            id = topic.id,
                            order = 1,
                            startPage = page
                        )
                    )
                }
            }
        }
        vb.btnPublishAdd.onExecClick {
            if (checkLogin()) {
                PublishActivity.startActivity(mContext, topic)
            }
        }
        // isSelected marks the expanded state. Collapsing caps the height again; expanding grows
        // the view to its content.
        vb.btnExpandCollapse.onExecClick {
            if (vb.btnExpandCollapse.isSelected) {
                val clp = vb.webView.layoutParams
                //设置容器的大小
                if (vb.webView.measuredHeight > ConvertUtils.dp2px(200f)) {
                    clp.height = ConvertUtils.dp2px(200f)
                }
                vb.webView.layoutParams = clp
                vb.btnExpandCollapse.isSelected = false
                // Scrolls back to the description label so the collapsed text stays in view.
                vb.scrollView.smoothScrollTo(0, vb.tvActLabel.top)
            } else {
                // Measuring with 0 specs (UNSPECIFIED) gives the content's natural height, which
                // then becomes the fixed height.
                vb.webView.measure(0, 0)
                val clp = vb.webView.layoutParams
                clp.height = vb.webView.measuredHeight
                vb.webView.layoutParams = clp
                vb.btnExpandCollapse.isSelected = true
            }
        }
        vb.voteView.setActionListener(object : VoteView.ActionListener{
            override fun onStartVote(option: VoteOption, position: Int) {
                if (checkLogin()) {
                    // Sends the chosen option id with type 2 and this topic as target. The
                    // position comes back through voteData.
                    vm.startVote(
                        VoteJoinBody(
                            voteId = option.voteId,
                            ids = option.id.toString(),
                            type = 2,
                            target = localTopicId
                        ), position
                    )
                }
            }
        })
    }

    override fun initImmersionBar() {
        // The status bar is transparent with dark icons, drawn over a placeholder view inside the
        // nav bar.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Forwards lifecycle to the WebView so its content pauses and resumes with the screen.
        vb.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's resources once the activity is gone.
        vb.webView.destroy()
    }
}
