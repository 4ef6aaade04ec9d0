/*
 * Shows one video post: it reads a post id from the launching Intent, asks MediaDetailViewModel
 * for the post detail, its comments and a recommended list, and renders each result as its
 * LiveData fires. The detail observer drives most of the screen. It sizes and loads the ExoPlayer,
 * fills the poster header, labels, text, vote and banner, and requests comments, so each detail
 * load is followed by a comment fetch. User actions such as follow, like, favorite, vote, comment,
 * share and delete call view-model methods, and matching observers patch the cached detail or list
 * items in place and refresh only the affected views. Like and follow results carry a tagData that
 * the observers use as an index into commentList or recommendList, and the player is built in
 * initData, stopped and re-prepared with the lifecycle, and released in onDestroy.
 */
package com.rentetec.xkapp.ui.media

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityMediaDetailVideoBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemSearchBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.isNotEmpty
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.VoteOption
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.model.body.RecommendBody
import com.rentetec.xkapp.model.body.VoteJoinBody
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.CarClubDetailActivity
import com.rentetec.xkapp.ui.dialog.CommentDialog
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.media.adapter.CommentListAdapter
import com.rentetec.xkapp.ui.media.viewmodel.MediaDetailViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.rentetec.xkapp.widget.VoteView
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmStatic

/**
 * 媒体详情(视频)
 */
class MediaDetailVideoActivity : BaseActivity<MediaDetailViewModel, ActivityMediaDetailVideoBinding>() {
    /**
     * Entry point for other screens. The post id travels as an Int extra under EXTRA_ID and is
     * read back lazily by mediaId.
     */
    companion object {
        const val EXTRA_ID: String = "extra_id"

        @JvmStatic
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, MediaDetailVideoActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the Application. Activity callers launch into their own
            // task unchanged.
            if (context is Application) {
                intent.run { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            }
            intent.run { putExtra(EXTRA_ID, id) }
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = ActivityMediaDetailVideoBinding.inflate(layoutInflater)

    /**
     * Registers every LiveData observer against this activity's lifecycle, so updates reach the
     * views only while the screen is at least started.
     */
    override fun initVM() {
        // Runs on the first load and again on every later getDetail call, such as after a comment
        // is removed or when the comment dialog asks for it. Each step here therefore has to be
        // repeatable: the label container is cleared and the player listener is removed before
        // being added again.
        vm.detailData.observe(this) {
            // The delete button is only made visible here, never hidden, and only when the
            // poster's cid equals the logged-in user's id.
            if (it.cid == AppKV.getInstance().userID)
                vb.includeDetailCount.btnDelete.visible()
            if (!it.clueName.isNullOrEmpty()) {
                vb.includeDetailCount.btnCarClub.visible()
                vb.includeDetailCount.btnCarClub.text = it.clueName
            }
            // Comments are fetched only after detail arrives, so each detail refresh also reloads
            // the comment list.
            vm.getComment(CommentBody(mediaId))
            // setEmptyAndNegativeToZero keeps the count displays at zero or above. For example, a
            // null or -1 comment count shows "0".
            vb.tvCommentCount.text = it.comment.setEmptyAndNegativeToZero().toString()
            vb.includeCommentCreate.btnCommentCount.text = it.comment.setEmptyAndNegativeToZero().toString()
            vb.btnShowAllComment.text = getString(R.string.format_show_all_comment).format(it.comment.setEmptyAndNegativeToZero())

            // Picks the video box ratio from the cover. Covers whose width over height is above 1
            // get "h,3:2", everything else gets "h,3:4". A 1920x1080 cover gives about 1.78, so
            // 3:2; a 720x1280 cover gives 0.56, so 3:4; a square cover is not above 1 and also
            // gets 3:4.
            val size = if (it.coverWidth.toDouble() / it.coverHeight > 1) "h,3:2" else "h,3:4"
            // Clones the current constraints of contentContainer, changes only the video view's
            // ratio and applies them back, so the other constraints stay untouched.
            val constraintSet = ConstraintSet()
            constraintSet.run {
                clone(vb.contentContainer)
                setDimensionRatio(vb.videoView.id, size)
                applyTo(vb.contentContainer)
            }

            // The player was created in initData with playWhenReady set, so prepare starts
            // playback once enough is buffered. A repeat detail emission sets the media item again
            // from the same video URI.
            val mediaItem = MediaItem.fromUri(it.video)
            player?.setMediaItem(mediaItem)
            // Removing the listener first keeps exactly one registration of playerListener,
            // however many times detail is emitted.
            player?.removeListener(playerListener)
            player?.addListener(playerListener)
            player?.prepare()

            GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, it.headImg)
            // The medal and the certification text follow the same pattern: each is shown with its
            // value when present and hidden when null or empty.
            if (!it.medalUrl.isNullOrEmpty()) {
                GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, it.medalUrl)
                vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
            } else {
                vb.includePosterHeader.ivMedal.visibility = View.GONE
            }
            vb.includePosterHeader.tvName.text = it.nickName
            if (!it.cerDetail.isNullOrEmpty()) {
                vb.includePosterHeader.tvIdentificationStatus.text = it.cerDetail
                vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
            } else {
                vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
            }
            // The badge beside the name comes from levelFlag 1 to 6, but only for certified
            // posters. Any other level, or an uncertified poster, clears the drawable, so a badge
            // from an earlier emission does not linger.
            if (it.isCertified) {
                when (it.levelFlag) {
                    1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)
                    2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)
                    3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)
                    4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)
                    5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)
                    6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)
                    else -> vb.includePosterHeader.tvName.clearDrawable()
                }
            } else vb.includePosterHeader.tvName.clearDrawable()
            // Hides the follow control on the user's own post.
            if (it.cid == AppKV.getInstance().userID) {
                vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
            } else {
                vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
            }
            // follow 0 means the user is not yet following. The selected state goes with the "关注"
            // (follow) text and the unselected state with "已关注" (following); the follow and
            // unfollow observers keep this same pairing.
            if (it.follow == 0) {
                vb.includePosterHeader.tvFollowStatus.isSelected = true
                vb.includePosterHeader.tvFollowStatus.text = "关注"
            } else {
                vb.includePosterHeader.tvFollowStatus.isSelected = false
                vb.includePosterHeader.tvFollowStatus.text = "已关注"
            }
            // Removing the old chips first keeps labels from piling up on repeated emissions. The
            // container is hidden when the label list is null or empty.
            vb.flexboxLabel.removeAllViews()
            vb.flexboxLabel.visibility = if (!it.labelEntityList.isNullOrEmpty()) View.VISIBLE else View.GONE
            it.labelEntityList?.forEach { labelBean ->
                val flexboxBinding: LayoutFlexboxItemSearchBinding = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                flexboxBinding.tvContent.text = labelBean.name
                flexboxBinding.tvContent.setDrawableLeft(R.drawable.ic_label_blue)
                flexboxBinding.tvContent.setTextColor(getColor(R.color.colorActiveBlue))
                flexboxBinding.tvContent.onExecClick {
                    LabelMediaListAction(this, labelBean)()
                }
                vb.flexboxLabel.addView(flexboxBinding.root, FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimension(R.dimen.flexbox_item_height).toInt()))
            }
            vb.includeCommentCreate.btnLikeCount.text = it.fav.setEmptyToZero().toString()
            // A non-zero mediaLike selects the like button. The tap handler in initListener reads
            // the same field to choose between like and unlike.
            vb.includeCommentCreate.btnLikeCount.setSelected(it.mediaLike != 0)
            if (!it.title.isNullOrEmpty()) {
                // Topic spans are built only when the first topic's status is 1; otherwise the
                // title is shown as plain text. LinkMovementMethod makes any clickable spans
                // respond, and highlightColor 0 removes the tap highlight.
                if (!it.topicEntityList.isNullOrEmpty() && it.topicEntityList.first().status == 1) {
                    vb.tvContent.text = SpannableStringUtils.getSpanTopicAll(mContext, R.color.colorActiveBlue, it.title, it.topicEntityList)
                } else {
                    vb.tvContent.text = it.title
                }
                vb.tvContent.movementMethod = LinkMovementMethod.getInstance()
                vb.tvContent.highlightColor = 0
                vb.tvContent.visibility = View.VISIBLE
            } else {
                vb.tvContent.visibility = View.GONE
            }
            // The vote and banner views are switched on only when their entity exists. They are
            // not hidden again when a later emission lacks one.
            it.voteEntity?.run {
                vb.voteView.setupVote(this)
                vb.voteView.visibility = View.VISIBLE
            }
            it.bannerEntity?.let { bannerBean ->
                GlideUtils.showImageCenterCrop(mContext, vb.ivDrawLottery, R.drawable.ic_default_cover, bannerBean.fileUrl)
                vb.ivDrawLottery.visibility = View.VISIBLE
            }
            // The creation time is shown relative to the current time.
            vb.includeDetailCount.tvCreateTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(it.ct)
            vb.includeDetailCount.tvReadCount.text = it.pv.setEmptyToZero().toString()
            vb.includeDetailCount.tvFavorite.setSelected(it.isFavorite)
            vb.includeDetailCount.tvFavorite.text = if (it.isFavorite) "取消收藏" else "收藏"
        }
        // Flattens the thread into commentList. Each top-level Comment is followed by its replies,
        // which are flagged isSon, and every reply from the third on gets show = false. When a
        // comment has more than two replies, an Int 1 is appended after them, so the list holds
        // both Comment objects and that marker. For example, a comment with 4 replies yields
        // parent, r0, r1, r2 (show false), r3 (show false), 1.
        vm.commentData.observe(this) {
            // A null data field leaves the current list and its visibility unchanged.
            it.data?.run {
                if (isEmpty()) {
                    vb.recyclerViewComment.visibility = View.GONE
                    vb.btnShowAllComment.visibility = View.GONE
                } else {
                    vb.recyclerViewComment.visibility = View.VISIBLE
                    vb.btnShowAllComment.visibility = View.VISIBLE
                }
                // The adapter holds this same list instance, so the list is rebuilt in place and
                // the whole adapter is then notified.
                commentList.clear()
                this.forEach { _comment ->
                    commentList.add(_comment)
                    if (!_comment.son.isNullOrEmpty()) {
                        _comment.son.forEachIndexed { index, son ->
                            son.isSon = true
                            if (index > 1) son.show = false
                        }
                        commentList.addAll(_comment.son)
                        if (_comment.son.size > 2) commentList.add(1)
                    }
                }
                commentAdapter.notifyDataSetChanged()
            }
        }
        vm.recommendData.observe(this) {
            // The recommend block shows only when the user has agreed to recommendations and the
            // result is non-empty. handleEvent re-checks this when the agreement changes.
            vb.recommendContainer.visible(AppKV.getInstance().isRecommendAgreed && !it.isNullOrEmpty())
            // addData appends to recommendList through the adapter rather than replacing its
            // contents.
            recommendAdapter.addData(it)
        }
        vm.createCommentData.observe(this) {
            // A new comment reloads only the comment list. The detail, including its comment
            // counters, is not refetched here.
            vm.getComment(CommentBody(mediaId))
        }
        // tagData is used as a position in commentList, and the item there is updated only if it
        // is a Comment, because the Int markers carry no counters. The position is used as is, so
        // it must still point at the same item when the result arrives.
        vm.likeCommentData.observe(this) {
            commentList[it.tagData].let { any ->
                if (any !is Comment) return@let
                any.run {
                    // On like, the comment's follow field is set to 1 alongside the fav increment.
                    // The unlike handler below sets it back to 0.
                    fav++
                    follow = 1
                    commentAdapter.notifyItemChanged(it.tagData)
                    ToastUtils.showShort("点赞成功")
                }
            }
        }
        // The same position rule applies as for comments. recommendList holds only Media, so no
        // type check is needed.
        vm.likeContentData.observe(this) {
            recommendList[it.tagData].run {
                fav++
                mediaLike = 1
                recommendAdapter.notifyItemChanged(it.tagData)
                ToastUtils.showShort("点赞成功")
            }
        }
        // Patches the cached detail object in place rather than refetching it, then posts
        // EVENT_SYNC_COMMENT_DIALOG for EventBus subscribers.
        vm.likePublisherData.observe(this) {
            vm.detailData.value?.let { bean ->
                bean.fav++
                bean.mediaLike = 1
                vb.includeCommentCreate.btnLikeCount.text = bean.fav.setEmptyToZero().toString()
                vb.includeCommentCreate.btnLikeCount.setSelected(bean.mediaLike != 0)
            }
            ToastUtils.showShort("点赞成功")
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_COMMENT_DIALOG))
        }
        vm.unlikeCommentData.observe(this) {
            commentList[it.tagData].let { any ->
                if (any !is Comment) return@let
                any.run {
                    fav--
                    follow = 0
                    commentAdapter.notifyItemChanged(it.tagData)
                    ToastUtils.showShort("已取消点赞")
                }
            }
        }
        vm.unlikeContentData.observe(this) {
            recommendList[it.tagData].run {
                fav--
                mediaLike = 0
                recommendAdapter.notifyItemChanged(it.tagData)
                ToastUtils.showShort("已取消点赞")
            }
        }
        // Mirrors the like handler: it decreases fav by one and sets mediaLike back to 0.
        vm.unlikePublisherData.observe(this) {
            vm.detailData.value?.let { bean ->
                bean.fav--
                bean.mediaLike = 0
                vb.includeCommentCreate.btnLikeCount.text = bean.fav.setEmptyToZero().toString()
                vb.includeCommentCreate.btnLikeCount.setSelected(bean.mediaLike != 0)
            }
            ToastUtils.showShort("已取消点赞")
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_COMMENT_DIALOG))
        }
        // Changes the recommended item's follow state locally and posts REFRESH_FOLLOW.
        vm.followContentData.observe(this) {
            recommendList[it.tagData].run {
                follow = 1
                recommendAdapter.notifyItemChanged(it.tagData)
                ToastUtils.showShort("关注成功")
                EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
            }
        }
        vm.unfollowContentData.observe(this) {
            recommendList[it.tagData].run {
                follow = 0
                recommendAdapter.notifyItemChanged(it.tagData)
                ToastUtils.showShort("已取消关注")
                EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
            }
        }
        // Updates the header button directly and sets the cached detail's follow field. The tap
        // handler reads that field for the next tap.
        vm.followPublisherData.observe(this) {
            vb.includePosterHeader.tvFollowStatus.isSelected = false
            vb.includePosterHeader.tvFollowStatus.setText("已关注")
            vm.detailData.value?.let { bean ->
                bean.follow = 1
            }
            ToastUtils.showShort("关注成功")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.unfollowPublisherData.observe(this) {
            vb.includePosterHeader.tvFollowStatus.isSelected = true
            vb.includePosterHeader.tvFollowStatus.setText("关注")
            vm.detailData.value?.let { bean ->
                bean.follow = 0
            }
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        // The button's selected state and label are read from isFavorite after mediaCollect is
        // changed on the cached bean.
        vm.addFavoriteData.observe(this) {
            vm.detailData.value?.let { bean ->
                bean.mediaCollect = 1
                vb.includeDetailCount.tvFavorite.isSelected = bean.isFavorite
                vb.includeDetailCount.tvFavorite.text = if (bean.isFavorite) "取消收藏" else "收藏"
            }
            ToastUtils.showShort("收藏成功")
        }
        vm.cancelFavoriteData.observe(this) {
            vm.detailData.value?.let { bean ->
                bean.mediaCollect = 0
                vb.includeDetailCount.tvFavorite.isSelected = bean.isFavorite
                vb.includeDetailCount.tvFavorite.text = if (bean.isFavorite) "取消收藏" else "收藏"
            }
            ToastUtils.showShort("已取消收藏")
        }
        // Records the vote success on the cached detail's vote entity using the result's tagData,
        // then rebuilds the view from it. If the detail or its vote entity is missing, nothing is
        // updated, but the toast still shows.
        vm.voteData.observe(this) {
            vm.detailData.value?.run {
                voteEntity?.let { vote ->
                    vote.setupVoteSuccess(it.tagData)
                    vb.voteView.setupVote(vote)
                }
            }
            ToastUtils.showShort("投票成功")
        }
        // Removing a comment refetches detail without a loading indicator. The detail observer
        // then refetches the comments.
        vm.removeComment.observe(this) {
            ToastUtils.showLong("删除成功")
            vm.getDetail(IDBody(mediaId), LoadingConfig(false))
        }
        // Deleting the post posts a community refresh event and closes the screen.
        vm.removeContentData.observe(this) {
            ToastUtils.showLong("删除成功")
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST))
            finish()
        }
        // Scans the menu settings for "open_menu_recommend_label". A value that is non-empty after
        // removing spaces becomes the label text; otherwise the label is hidden. Other codes are
        // ignored. With several matches the last one wins, and with no match the label keeps its
        // current state.
        getOpenMenuValue.observe(this) {
            if (!it.isNullOrEmpty() && it.isNotEmpty()) for (i in it.indices) {
                if (it[i].paramCode == "open_menu_recommend_label") if (!it[i].paramValue.replace(" ", "").isNullOrEmpty()) {
                    vb.tvIndividualDisplay.visible()
                    vb.tvIndividualDisplay.text = it[i].paramValue
                } else {
                    vb.tvIndividualDisplay.gone()
                }
            }
        }
    }

    /**
     * 0 is both the default and the invalid value. initData finishes the screen when the extra is
     * missing or 0.
     */
    val mediaId: Int by lazy {
        intent.getIntExtra(
            EXTRA_ID,
            0
        )
    }
    /**
     * Holds both Comment items and Int markers (see the comment observer), hence the Any type.
     */
    val commentList by lazy { arrayListOf<Any>() }
    /**
     * Created lazily on first access in initData and bound to the same commentList instance;
     * CommentListActions receives this activity.
     */
    val commentAdapter by lazy {
        CommentListAdapter(mContext, commentList, CommentListActions(this))
    }
    val recommendList by lazy { arrayListOf<Media>() }
    val recommendAdapter by lazy {
        MediaContentListAdapter(mContext, recommendList, RecommendActionListener(this))
    }

    /**
     * Reply state read by sendComment. Tapping the input box resets all three fields. itemComment
     * and commentTarget are also cleared when the keyboard closes while hisheight is 0.
     */
    var itemComment: Comment? = null
    var hisheight = 0
    var commentTarget = 0

    private var player: SimpleExoPlayer? = null
    /**
     * Registered on the player for every detail emission. Its error callback only forwards to the
     * interface's default.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
        }
    }
    /**
     * Size of the video view, saved when entering fullscreen and restored on exit.
     */
    private var playerWidth: Int = 0
    private var playerHeight: Int = 0
    /**
     * Looked up by the exo_fullscreen_button id on first use, when initListener sets its click
     * handler.
     */
    private val btnFullscreen: ImageView by lazy { findViewById<ImageView>(R.id.exo_fullscreen_button)!! }

    // 构建播放器
    private fun initializePlayer() {
        // With playWhenReady true, playback begins once the detail observer sets a media item and
        // calls prepare.
        val exoPlayer = SimpleExoPlayer.Builder(this).build()
            .also { exoPlayer ->
                exoPlayer.playWhenReady = true
                vb.videoView.player = exoPlayer
            }
        player = exoPlayer
    }

    // 释放播放器
    private fun releasePlayer() {
        // Once released, the instance is dropped from the field. The nullable calls elsewhere then
        // do nothing.
        player?.run {
            playWhenReady = playWhenReady
            release()
        }
        player = null
    }

    override fun onPause() {
        super.onPause()
        // stop() moves the player to idle. onResume must call prepare() again, and with
        // playWhenReady true playback resumes.
        player?.stop()
    }

    override fun onResume() {
        super.onResume()
        // Re-prepares only when a media item has been set. Before detail arrives, there is nothing
        // to prepare.
        player?.run { if (mediaItemCount > 0) prepare() }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the activity comes back from the stopped state.
        player?.prepare()
    }

    // 修复软键盘相关的布局与内存泄漏问题
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)
    }

    /**
     * Order matters here. mediaId is checked first so no request goes out for id 0, and the player
     * must exist before getDetail because the detail observer sets the media item on it.
     */
    override fun initData() {
        if (mediaId == 0) {
            finish()
            return
        }
        // The nav bar starts in the transparent style with white icons. The scroll listener
        // switches to black ones further down the page.
        vb.includeNavBar.tvTitle.setTextColor(getColor(R.color.colorDark))
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
        vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_white)
        val padding = ConvertUtils.dp2px(15f)
        vb.includePosterHeader.root.setPadding(padding, padding, padding, padding)
        vb.includePosterHeader.root.setBackgroundResource(R.drawable.shape_bg_comment_gray)

        initializePlayer()
        // The first detail load shows a loading indicator; later reloads pass
        // LoadingConfig(false).
        vm.getDetail(IDBody(mediaId), LoadingConfig(true))
        vm.getRecommend(RecommendBody(mediaId))
        vb.recyclerViewComment.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewComment.adapter = commentAdapter
        val space = ConvertUtils.dp2px(40f)
        // Applies 40dp of spacing through LinearItemDecorationDIY.
        vb.recyclerViewRecommend.addItemDecoration(LinearItemDecorationDIY(0, space, 0, space, false, true))
        vb.recyclerViewRecommend.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewRecommend.adapter = recommendAdapter
    }

    /**
     * Many actions below call checkLogin first and go on only when it returns true.
     */
    override fun initListener() {
        vb.apply {
            includeNavBar.btnBack.onExecClick {
                onBackPressed()
            }
            includeNavBar.btnAction.onExecClick {
                showShareDialog()
            }
            includeDetailCount.btnDelete.onExecClick {
                MessageDialog(mContext, "确定删除该帖子吗？", RemoveContentAction(this@MediaDetailVideoActivity)).setContentGravity(Gravity.CENTER).show()
            }
            includeDetailCount.btnCarClub.onExecClick {
                // This button is made visible only by the detail observer when clueName is
                // present, so detail is loaded by the time it can be tapped.
                CarClubDetailActivity.startActivity(mContext, vm.detailData.value!!.clueId)
            }
            includePosterHeader.ivAvatar.onExecClick {
                vm.detailData.value?.let {
                    if (it.cid == AppKV.getInstance().userID) ProfileActivity.startActivity(mContext) else ProfileOtherActivity.startActivity(mContext, it.cid)
                }
            }
            // The cached follow value picks the request: 0 sends follow, any other value sends
            // unfollow.
            includePosterHeader.tvFollowStatus.onExecClick {
                vm.detailData.value?.let { bean ->
                    if (checkLogin()) {
                        if (bean.follow == 0) {
                            vm.followPublisher(FollowBody(bean.cid))
                        } else {
                            vm.unfollowPublisher(FollowBody(bean.cid))
                        }
                    }
                }
            }
            includeDetailCount.tvFavorite.onExecClick {
                if (checkLogin()) {
                    vm.detailData.value?.let { bean ->
                        if (bean.isFavorite) {
                            vm.cancelFavorite(MIDBody(bean.id))
                        } else {
                            vm.addFavorite(MIDBody(bean.id))
                        }
                    }
                }
            }
            // The nav bar fades in with scrolling. Its alpha is scrollY divided by the nav bar
            // height, capped at 0.9. With a 200px bar, scrollY 100 gives 0.5 with white icons and
            // no title. scrollY 190 gives 0.95, so alpha is held at 0.9, the icons turn black and
            // the title "视频详情" appears.
            scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val distance = scrollY.toFloat() / includeNavBar.root.height
                vb.includeNavBar.navBarBg.alpha = run {
                    if (distance > 0.9f) {
                        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                        vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_black)
                        vb.includeNavBar.tvTitle.text = "视频详情"
                        0.9f
                    } else {
                        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
                        vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_white)
                        vb.includeNavBar.tvTitle.text = ""
                        distance
                    }
                }
            })
            // Opens the full comment dialog for the loaded post. The dialog's refresh requests
            // come back through CommentRefreshListener.
            btnShowAllComment.onExecClick {
                if (checkLogin()) {
                    vm.detailData.value?.let { bean ->
                        CommentDialog(mContext, bean, CommentRefreshListener(this@MediaDetailVideoActivity)).show()
                    }
                }
            }
            includeCommentCreate.btnSend.onExecClick {
                sendComment()
            }
            // The keyboard's send action sends the comment and consumes the event. Other actions
            // return false and keep their default handling.
            includeCommentCreate.etContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment()
                    true
                } else false
            }
            includeCommentCreate.etContent.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) this@MediaDetailVideoActivity.checkLogin()
            }
            // Tapping the input starts a top-level comment, so the reply state is cleared.
            includeCommentCreate.etContent.onExecClick {
                this@MediaDetailVideoActivity.checkLogin()
                hisheight = 0
                commentTarget = 0
                itemComment = null
            }
            includeCommentCreate.btnCommentCount.onExecClick {
                // Scrolls to the comment list's top offset inside the scroll view.
                vb.scrollView.smoothScrollTo(0, vb.recyclerViewComment.top)
            }
            includeCommentCreate.btnShare.onExecClick {
                showShareDialog()
            }
            // LikeBody carries the post id and 1 for both liking and unliking. mediaLike decides
            // which request goes out.
            includeCommentCreate.btnLikeCount.onExecClick {
                if (checkLogin()) {
                    vm.detailData.value?.run {
                        if (mediaLike == 0) {
                            vm.likePublisher(LikeBody(id, 1))
                        } else {
                            vm.unlikePublisher(LikeBody(id, 1))
                        }
                    }
                }
            }
            // btnFullscreen's tag holds 1 while in fullscreen. It starts unset, so the first tap
            // enters fullscreen. Entering scrolls to the top, saves the current size, stretches
            // the video view to the screen size, locks scrolling and hides the comment bar.
            // Leaving restores the saved size and those views.
            btnFullscreen.onExecClick {
                if (btnFullscreen.tag != 1) {
                    vb.scrollView.scrollTo(0, 0)
                    playerWidth = vb.videoView.width
                    playerHeight = vb.videoView.height
                    btnFullscreen.tag = 1
                    btnFullscreen.setImageResource(R.drawable.ic_player_fullscreen_exit)
                    vb.videoView.layoutParams.run {
                        width = ScreenUtils.getScreenWidth()
                        height = ScreenUtils.getScreenHeight()
                        vb.videoView.layoutParams = this
                    }
                    vb.scrollView.isScrollable = false
                    vb.includeCommentCreate.root.visibility = View.GONE
                } else {
                    vb.scrollView.isScrollable = true
                    btnFullscreen.tag = 0
                    btnFullscreen.setImageResource(R.drawable.ic_player_fullscreen_enter)
                    vb.videoView.layoutParams.run {
                        width = playerWidth
                        height = playerHeight
                        vb.videoView.layoutParams = this
                    }
                    vb.includeCommentCreate.root.visibility = View.VISIBLE
                }
            }
            // Banner taps are routed by types. 1 parses pagePath as JSON into a BannerInnerLink
            // for an in-app redirect, 2 opens the external path in WebActivity with the header
            // flag, 3 opens pagePath in WebViewActivity, and 4 passes it to
            // ShareUtils.jumpAppletAll. Other types, and empty paths for 1, 3 and 4, do nothing.
            ivDrawLottery.onExecClick {
                vm.detailData.value?.let { bean ->
                    bean.bannerEntity?.let {
                        when (it.types) {
                            1 -> {
                                if (!it.pagePath.isNullOrEmpty()) try {
                                    // If pagePath cannot be parsed, the exception is caught and
                                    // the tap does nothing.
                                    GsonUtils.fromJson(it.pagePath, BannerInnerLink::class.java)?.let { bannerBean ->
                                        BannerInnerLinkUtils.redirect(mContext, bannerBean)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            2 -> {
                                val url = BannerExternalLinksUtils.getPath(it.pagePath.setEmptyToBlank())
                                val bundle: Bundle = Bundle()
                                bundle.putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                WebActivity.launch(mContext, url, null, bundle)
                            }
                            3 -> {
                                if (it.pagePath != null && it.pagePath.isNotEmpty()) {
                                    WebViewActivity.startActivity(mContext, it.pagePath)
                                }
                            }
                            4 -> {
                                if (!it.pagePath.isNullOrEmpty()) ShareUtils.jumpAppletAll(it.pagePath)
                            }
                        }
                    }
                }
            }
            // Sends the chosen option together with this post's id. The option's list position is
            // passed to startVote alongside the request body.
            voteView.setActionListener(object : VoteView.ActionListener {
                override fun onStartVote(option: VoteOption, position: Int) {
                    if (checkLogin()) {
                        vm.startVote(VoteJoinBody(option.voteId, option.id.toString(), 1, mediaId), position)
                    }
                }
            })
        }

        // When the keyboard closes (height 0 or less) and hisheight is 0, the reply target is
        // dropped, so the next comment goes to the post itself.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height <= 0 && hisheight == 0) {
                commentTarget = 0
                itemComment = null
            }
        }
    }

    /**
     * Sends the trimmed text; input made only of spaces counts as empty and only shows a prompt.
     * The last body value is the target comment's id only when itemComment is a reply (isSon);
     * otherwise it is 0, including when itemComment is null.
     */
    private fun sendComment() {
        val content = vb.includeCommentCreate.etContent.text.toString().trim()
        if (!TextUtils.isEmpty(content)) {
            vm.createComment(
                CreateCommentBody(
                    mediaId,
                    commentTarget,
                    content,
                    itemComment?.run { if (isSon) id.setEmptyAndNegativeToZero() else 0 } ?: 0
                )
            )
            // After sending, hisheight is reset, the keyboard is hidden and the input is cleared,
            // without waiting for the request to finish.
            hisheight = 0
            KeyboardUtils.hideSoftInput(mContext as Activity)
            vb.includeCommentCreate.etContent.setText("")
        } else {
            ToastUtils.showShort("请输入评论内容")
        }
    }

    /**
     * Unregisters the keyboard listener and releases the player before the base class tears down.
     */
    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Dialog actions: 1 and 2 share to a chat session or to the timeline scene, 3 copies a link, 4
     * toggles favorite, 5 follows the poster and 6 opens the report screen. Before detail loads,
     * sharing falls back to a download page and copying falls back to the generic share URL.
     */
    private fun showShareDialog() {
        val dialog: ShareDialog = ShareDialog(mContext, false, object : ShareDialog.ActionListener {
            override fun onClick(actionType: Int) {
                when (actionType) {
                    1 -> {
                        vm.detailData.value?.let {
                            ShareUtils.shareH5MediaToWeChat(mContext, it, SendMessageToWX.Req.WXSceneSession)
                        } ?: ShareUtils.shareH5DownloadToWeChat(mContext, SendMessageToWX.Req.WXSceneSession)
                        // The share count is reported only when a user token is stored. Type 2
                        // marks a share and type 1 a copied link.
                        if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                            vm.sendShareCount(mediaId, 2)
                        }
                    }
                    2 -> {
                        vm.detailData.value?.let {
                            ShareUtils.shareH5MediaToWeChat(mContext, it, SendMessageToWX.Req.WXSceneTimeline)
                        } ?: ShareUtils.shareH5DownloadToWeChat(mContext, SendMessageToWX.Req.WXSceneTimeline)
                        if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                            vm.sendShareCount(mediaId, 2)
                        }
                    }
                    3 -> {
                        // With detail loaded, the media link template is formatted with the post
                        // id; otherwise the generic share URL is used.
                        val url: String = vm.detailData.value?.let {
                            return@let DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url_media)).format(it.id)
                        } ?: DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url))

                        ClipboardUtils.copyText(url)
                        ToastUtils.showShort("复制成功")
                        if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                            vm.sendShareCount(mediaId, 1)
                        }
                    }
                    4 -> {
                        if (checkLogin()) vm.detailData.value?.let { bean ->
                            if (bean.isFavorite) {
                                vm.cancelFavorite(MIDBody(bean.id))
                            } else {
                                vm.addFavorite(MIDBody(bean.id))
                            }
                        }
                    }
                    5 -> {
                        // Option 5 only ever follows; this dialog has no unfollow branch.
                        if (checkLogin()) vm.detailData.value?.let { vm.followPublisher(FollowBody(it.cid)) }
                    }
                    6 -> {
                        vm.detailData.value?.let {
                            ReportActivity.startActivity(mContext, it.id, it.cid, false)
                        }
                    }
                }
            }
        })
        // The dialog's favorite state is set only when detail is loaded.
        vm.detailData.value?.let {
            dialog.setFavorite(it.isFavorite)
        }
        dialog.show()
    }

    /**
     * Only errors with apiIndex 1 are handled here: the message is shown and the screen closes.
     * Errors with other indexes get no handling in this method.
     */
    override fun errorResult(errorResult: ErrorResult) {
        when (errorResult.apiIndex) {
            1 -> {
                ToastUtils.showShort(errorResult.errorMsg)
                finish()
            }
        }
    }

    /**
     * Reads the last recommend result held by the view model, so a change in agreement can show or
     * hide the block without a new request.
     */
    private fun ifHideRecommend(isAgree: Boolean) = vb.recommendContainer.visible(isAgree && !vm.recommendData.value.isNullOrEmpty())

    override fun handleEvent(msg: EventMessage) {
        super.handleEvent(msg)
        when (msg.code) {
            EventCode.EVENT_RECOMMEND -> ifHideRecommend(AppKV.getInstance().isRecommendAgreed)
            else -> {}
        }
    }

    /**
     * Makes the status bar transparent with dark icons. statusBarView sizes the placeholder inside
     * the nav bar to the status bar height.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Lets CommentDialog ask for refreshes. Type 1 reloads comments, type 2 reloads detail without
     * a loading indicator (which also reloads comments through the detail observer), and type 3
     * requests both. Other types are ignored.
     */
    class CommentRefreshListener(val activity: MediaDetailVideoActivity) : CommentDialog.ActionListener {
        override fun onRefresh(type: Int) {
            when (type) {
                1 ->
                    activity.vm.getComment(CommentBody(activity.mediaId))
                2 ->
                    activity.vm.getDetail(IDBody(activity.mediaId), LoadingConfig(false))
                3 -> {
                    activity.vm.getDetail(IDBody(activity.mediaId), LoadingConfig(false))
                    activity.vm.getComment(CommentBody(activity.mediaId))
                }
            }
        }
    }

    /**
     * A callable object that smooth-scrolls the scroll view to the comment label's top.
     */
    internal class ScrollToCommentLabel(val binding: ActivityMediaDetailVideoBinding) : () -> Unit{
        override fun invoke() {
            binding.run {
                scrollView.smoothScrollTo(0, llCommentLabel.top)
            }
        }
    }
}
