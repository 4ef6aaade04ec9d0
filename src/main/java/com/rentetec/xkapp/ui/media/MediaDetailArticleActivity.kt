/*
 * Shows one article post whose integer id comes from the launching intent. initData requests the
 * post detail and the recommended posts, and LiveData observers in initVM render the header,
 * counters, labels, vote, banner, content blocks, comments and recommendations. Each detail
 * emission also requests the comment list, so creating or removing a comment reloads the detail
 * silently and the comments follow it. Like, follow, favorite and vote responses change the cached
 * detail or list item in place, refresh only the affected view, and post EventBus messages so
 * other screens can resync. The reply fields commentTarget, itemComment and hisheight are shared
 * by the input listeners, the soft-keyboard listener and sendComment.
 */
package com.rentetec.xkapp.ui.media

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.common.showSoftInput
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityMediaDetailArticleBinding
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
import com.rentetec.xkapp.model.MediaArticleEntity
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
import com.rentetec.xkapp.ui.media.adapter.ArticleContentDisplayAdapter
import com.rentetec.xkapp.ui.media.adapter.CommentListAdapter
import com.rentetec.xkapp.ui.media.viewmodel.MediaDetailViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.widget.VideoPlayer
import com.rentetec.xkapp.widget.VoteView
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * vm and vb come from BaseActivity. Most handlers read vm.detailData.value and do nothing while
 * the detail is still null, so taps made before the first load are ignored.
 */
class MediaDetailArticleActivity : BaseActivity<MediaDetailViewModel, ActivityMediaDetailArticleBinding>() {

    companion object {
        /**
         * This key holds the post id. mediaId reads it with a default of 0, and initData treats 0
         * as "no post" and finishes.
         */
        const val EXTRA_ID = "extra_id"

        @JvmStatic
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, MediaDetailArticleActivity::class.java)
            // 如果使用application启动intent需添加 | Intent.FLAG_ACTIVITY_NEW_TASK
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The id is the only extra. An id of 0, or a missing extra, makes the screen close as
            // soon as initData runs.
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * This is read once, on first access. Every request body on this screen (detail, comments,
     * recommend, comment creation, vote, share count) uses this value.
     */
    val mediaId: Int by lazy { intent.getIntExtra(EXTRA_ID, 0) }
    /**
     * The adapter holds this same list instance. The detail observer hands each new content list
     * to contentAdapter.refreshData instead of filling this one directly.
     */
    val contentList: ArrayList<MediaArticleEntity> by lazy { ArrayList<MediaArticleEntity>() }
    val contentAdapter: ArticleContentDisplayAdapter by lazy {
        ArticleContentDisplayAdapter(mContext, contentList)
    }
    /**
     * Entries are Comment objects plus Int 1 markers placed after threads with more than two
     * replies. Because of the markers, positions from the adapter must be type-checked before
     * casting, as the like and unlike observers do.
     */
    val commentList: ArrayList<Any> by lazy { ArrayList<Any>() }
    val commentAdapter: CommentListAdapter by lazy {
        CommentListAdapter(mContext, commentList, CommentAdapterActionListener(this))
    }
    /**
     * The follow and like observers index this list with positions taken from tagData, so it must
     * stay aligned with what the adapter shows.
     */
    val recommendList: ArrayList<Media> by lazy { ArrayList<Media>() }
    val recommendAdapter: MediaContentListAdapter by lazy {
        MediaContentListAdapter(mContext, recommendList, RecommendAdapterActionListener(this))
    }

    // 软键盘高度
    var hisheight = 0

    // 当前回复目标
    var commentTarget = 0

    // 当前回复内容
    var itemComment: Comment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keyboard fixes run after super.onCreate so the window already exists. The layout
        // draws under a transparent status bar (see initImmersionBar), where resize-on-keyboard
        // handling needs this extra help.
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)
    }

    /**
     * The base class inflates the layout through this method. vb is this binding.
     */
    override fun getViewBinding(): ActivityMediaDetailArticleBinding =
        ActivityMediaDetailArticleBinding.inflate(layoutInflater)

    override fun initVM() {
        // Each detail emission redraws the whole header area and re-requests comments. That
        // includes the silent reloads after a comment is created or removed.
        vm.detailData.observe(this) {
            vb.run {
                // 删除按钮控制
                if (it.cid == AppKV.instance.userID) {
                    // The delete button is only ever made visible here, and only when the post's
                    // cid equals the logged-in userID. It starts hidden.
                    includeDetailCount.btnDelete.visible()
                }
                // 车友会
                if (!TextUtils.isEmpty(it.clueName)) {
                    includeDetailCount.btnCarClub.text = it.clueName
                    includeDetailCount.btnCarClub.visible()
                }

                // 加载评论
                vm.getComment(CommentBody(mediaId))
                // The same comment count feeds three views: the section count, the bottom bar
                // button and the formatted "show all" label.
                tvCommentCount.text = setEmptyAndNegativeToZero(it.comment).toString()
                includeCommentCreate.btnCommentCount.text = setEmptyAndNegativeToZero(it.comment).toString()
                btnShowAllComment.text =
                    String.format(getString(R.string.format_show_all_comment), setEmptyAndNegativeToZero(it.comment))
                // 封面图
                GlideUtils.showImageCenterCrop(ivCover, R.drawable.ic_default_cover, it.cover)
                // 主标题
                tvTitle.text = it.title
                // 海报头部
                GlideUtils.showImageCenterCrop(includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, it.headImg)
                // The medal is shown only for a non-empty medalUrl. Otherwise it is hidden, so a
                // reload clears a stale medal.
                if (!TextUtils.isEmpty(it.medalUrl)) {
                    GlideUtils.showImageCenterCrop(includePosterHeader.ivMedal, R.drawable.ic_medal_default, it.medalUrl)
                    includePosterHeader.ivMedal.visibility = View.VISIBLE
                } else {
                    includePosterHeader.ivMedal.visibility = View.GONE
                }
                includePosterHeader.tvName.text = it.nickName
                if (!TextUtils.isEmpty(it.cerDetail)) {
                    includePosterHeader.tvIdentificationStatus.text = it.cerDetail
                    includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                // Only certified users get a badge. levelFlag 1 to 6 each choose one drawable, for
                // example 4 chooses ic_kol_gold. Any other flag, and every uncertified user, get
                // the drawable cleared.
                if (it.isCertified) {
                    // 认证会员
                    includePosterHeader.tvName.apply {
                        when (it.levelFlag) {
                            1 -> setDrawableRight(R.drawable.ic_vip_yellow)
                            2 -> setDrawableRight(R.drawable.ic_vip_blue)
                            3 -> setDrawableRight(R.drawable.ic_vip_green)
                            4 -> setDrawableRight(R.drawable.ic_kol_gold)
                            5 -> setDrawableRight(R.drawable.ic_kol_silver)
                            6 -> setDrawableRight(R.drawable.ic_kol_copper)
                            else -> clearDrawable()
                        }
                    }
                } else {
                    // 未认证
                    includePosterHeader.tvName.clearDrawable()
                }
                // The follow button is hidden on the user's own post. This uses the same
                // cid/userID comparison as the delete button.
                if (it.cid == AppKV.instance.userID) {
                    includePosterHeader.tvFollowStatus.visibility = View.GONE
                } else {
                    includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
                }
                // follow == 0 marks the selected state and the first label. The follow observers
                // below set the same pair when the status changes, so both places must stay in
                // step.
                if (it.follow == 0) {
                    // 未关注
                    includePosterHeader.tvFollowStatus.apply {
                        isSelected = true
                        text = "\u5173\u6ce8"
                    }
                } else {
                    // 已关注
                    includePosterHeader.tvFollowStatus.apply {
                        isSelected = false
                        text = "\u5df2\u5173\u6ce8"
                    }
                }
                // 活动（调查）
                it.voteEntity?.let { vote ->
                    vb.voteView.setupVote(vote)
                    // The vote view is shown only when voteEntity is present. This observer never
                    // hides it again.
                    vb.voteView.visibility = View.VISIBLE
                }
                // Banner 活动（抽奖活动）
                it.bannerEntity?.let { banner ->
                    GlideUtils.showImageCenterCrop(mContext, vb.ivDrawLottery, R.drawable.ic_default_cover, banner.fileUrl)
                    // The banner image appears only for a non-null bannerEntity. Tapping it is
                    // handled by the ivDrawLottery listener according to banner.types.
                    vb.ivDrawLottery.visibility = View.VISIBLE
                }
                // 时间
                includeDetailCount.tvCreateTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(it.ct)
                // 阅读 - pv
                includeDetailCount.tvReadCount.text = setEmptyToZero(it.pv).toString()
                // 收藏 - 1=收藏
                includeDetailCount.tvFavorite.isSelected = it.isFavorite
                // isFavorite drives both the selected state and the label. The favorite observers
                // repeat these two lines after changing mediaCollect.
                includeDetailCount.tvFavorite.text = if (it.isFavorite) "\u53d6\u6d88\u6536\u85cf" else "\u6536\u85cf"
                // 标签
                vb.flexboxLabel.removeAllViews()
                // The container is cleared just before this line so that reloads do not stack
                // duplicate chips. A null or empty label list hides the container.
                vb.flexboxLabel.visibility = if (it.labelEntityList.isNullOrEmpty()) View.GONE else View.VISIBLE
                it.labelEntityList?.forEach { v ->
                    val searchBinding = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    searchBinding.tvContent.text = v.name
                    // 绑定图标
                    searchBinding.tvContent.setDrawableLeft(R.drawable.ic_label_blue)
                    // 绑定颜色
                    searchBinding.tvContent.setTextColor(getColor(R.color.colorActiveBlue))
                    // 绑定事件
                    searchBinding.tvContent.onExecClick {
                        // Each chip opens MediaListActivity for its own label object v.
                        MediaListActivity.startActivity(mContext, v)
                    }
                    // 添加到标签容器
                    val layoutParams = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        resources.getDimension(R.dimen.flexbox_item_height).toInt()
                    )
                    // The chip width wraps its text, and its height is fixed by the
                    // flexbox_item_height dimension.
                    vb.flexboxLabel.addView(searchBinding.root, layoutParams)
                }
                // 评论区域
                // 点赞
                includeCommentCreate.btnLikeCount.text = setEmptyToZero(it.fav).toString()
                // Any non-zero mediaLike shows the like button as selected. The like button
                // listener uses the same field to choose between like and unlike.
                includeCommentCreate.btnLikeCount.isSelected = it.mediaLike != 0

                // 内容区域
                it.mediaArticleEntityList?.let { list ->
                    list.forEach { v ->
                        // 视频播放器初始化
                        if (v.types == MediaArticleEntity.TYPE_VIDEO) {
                            // Video blocks get a VideoPlayer built from their content before the
                            // adapter sees the list. A new player is created on every detail
                            // emission, and onDestroy calls contentAdapter.release().
                            v.videoPlayer = VideoPlayer(v.content, mContext)
                        }
                    }
                    // This only runs when mediaArticleEntityList is non-null. A null list leaves
                    // the previous content in place.
                    contentAdapter.refreshData(list)
                }
                // The topic list is passed on every emission, even when the content list was null.
                contentAdapter.setupTopicList(it.topicEntityList)
            }
        }
        // This flattens the threads into commentList. Example: parent A with replies r0, r1, r2,
        // then parent B with no replies, gives [A, r0, r1, r2 (show=false), 1, B]. A reply at
        // index 2 or later is hidden, and the trailing 1 marks the thread as collapsible.
        vm.commentData.observe(this) {
            it.data?.run {
                // An empty list hides both the comment list and the "show all" button. Null data
                // skips this whole block, so the old list stays.
                if (isEmpty()) {
                    vb.recyclerViewComment.visibility = View.GONE
                    vb.btnShowAllComment.visibility = View.GONE
                } else {
                    vb.recyclerViewComment.visibility = View.VISIBLE
                    vb.btnShowAllComment.visibility = View.VISIBLE
                }
                // The list is cleared before it is rebuilt, so each emission replaces the comments
                // rather than adding to them.
                commentList.clear()
                forEach { v ->
                    commentList.add(v)
                    if (!v.son.isNullOrEmpty()) {
                        // Every reply is flagged isSon. sendComment uses this flag to decide
                        // whether the reply's id becomes followCommentID.
                        v.son.forEachIndexed { index, _ ->
                            v.son[index].apply {
                                // 标示为楼中楼回复（区别于正常排序）
                                this.isSon = true
                                // 超过2条时隐藏
                                if (index > 1) this.show = false
                            }
                        }
                        commentList.addAll(v.son)
                        // The marker is added only for threads with three or more replies, right
                        // after the last reply.
                        if (v.son.size > 2) commentList.add(1)
                    }
                }
                // A full refresh is needed here because the list structure may change, not just
                // the contents of single items.
                commentAdapter.notifyDataSetChanged()
            }
        }
        vm.recommendData.observe(this) {
            // The section shows only when the stored recommendation agreement is true and the
            // response is non-empty. The response is passed to recommendAdapter.addData.
            vb.recommendContainer.visible(AppKV.instance.isRecommendAgreed && !it.isNullOrEmpty())
            recommendAdapter.addData(it)
        }
        vm.createCommentData.observe(this) {
            // A new comment triggers a detail reload without the loading indicator. That reload
            // refreshes the counts and, through getComment, the comment list.
            vm.getDetail(IDBody(mediaId), LoadingConfig(false))
        }
        // tagData must be a Number holding the adapter position. The position indexes commentList,
        // which includes Int markers.
        vm.likeCommentData.observe(this) {
            // 列表刷新（正常评论）
            val pos = (it.tagData as Number).toInt() // 取出当前更新position
            val temp = commentList[pos]
            // Only real Comment entries are updated. A marker at that position is skipped with no
            // toast.
            if (temp is Comment) {
                // The counter is adjusted locally and not refetched. For example, fav 7 becomes 8,
                // and follow is set to 1 on the comment.
                temp.fav += 1
                temp.follow = 1
                commentAdapter.notifyItemChanged(pos)
                ToastUtils.showShort("\u70b9\u8d5e\u6210\u529f")
            }
        }
        vm.likeContentData.observe(this) {
            // 列表刷新（内容列表）
            val pos = (it.tagData as Number).toInt() // 取出当前更新position
            // The position indexes recommendList directly. fav and mediaLike change locally, and
            // only that row is redrawn.
            recommendList[pos].run {
                fav += 1
                mediaLike = 1
                recommendAdapter.notifyItemChanged(pos)
            }
            ToastUtils.showShort("\u70b9\u8d5e\u6210\u529f")
        }
        // This updates the cached detail, so the next tap on the like button sees mediaLike != 0
        // and sends an unlike.
        vm.likePublisherData.observe(this) {
            // 列表刷新（内容详情）
            vm.detailData.value?.run {
                fav += 1
                mediaLike = 1
                vb.includeCommentCreate.btnLikeCount.text = setEmptyToZero(fav).toString()
                vb.includeCommentCreate.btnLikeCount.isSelected = mediaLike != 0
            }
            ToastUtils.showShort("\u70b9\u8d5e\u6210\u529f")
            // This asks any open comment dialog to resync with the new like state of the post.
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_COMMENT_DIALOG))
        }
        vm.unlikeCommentData.observe(this) {
            // 列表刷新（正常评论）
            val pos = (it.tagData as Number).toInt() // 取出当前更新position
            val temp = commentList[pos]
            if (temp is Comment) {
                // This mirrors the like observer. For example, fav 8 becomes 7 and follow returns
                // to 0 on that comment.
                temp.fav -= 1
                temp.follow = 0
                commentAdapter.notifyItemChanged(pos)
                ToastUtils.showShort("\u5df2\u53d6\u6d88\u70b9\u8d5e")
            }
        }
        vm.unlikeContentData.observe(this) {
            // 列表刷新（内容列表）
            val pos = (it.tagData as Number).toInt() // 取出当前更新position
            // This mirrors the recommend-list like handler: fav drops by one and mediaLike becomes
            // 0 for that row only.
            recommendList[pos].run {
                fav -= 1
                mediaLike = 0
                recommendAdapter.notifyItemChanged(pos)
            }
            ToastUtils.showShort("\u5df2\u53d6\u6d88\u70b9\u8d5e")
        }
        vm.unlikePublisherData.observe(this) {
            // 列表刷新（内容详情）
            vm.detailData.value?.run {
                // This resets the cached detail so the next tap sends a like again. The button is
                // redrawn from the updated fields.
                fav -= 1
                mediaLike = 0
                vb.includeCommentCreate.btnLikeCount.text = setEmptyToZero(fav).toString()
                vb.includeCommentCreate.btnLikeCount.isSelected = mediaLike != 0
            }
            ToastUtils.showShort("\u5df2\u53d6\u6d88\u70b9\u8d5e")
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_COMMENT_DIALOG))
        }
        vm.followContentData.observe(this) {
            // 关注成功
            val pos = (it.tagData as Number).toInt() // 取出当前更新position
            // Only this row's follow flag changes. REFRESH_FOLLOW lets other screens refetch their
            // follow state.
            recommendList[pos].follow = 1// 列表刷新
            recommendAdapter.notifyItemChanged(pos)
            ToastUtils.showShort("\u5173\u6ce8\u6210\u529f")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.unfollowContentData.observe(this) {
            // 取消关注成功
            val pos = (it.tagData as Number).toInt() // 取出当前更新position
            // This clears the follow flag for that recommended post's row and redraws only that
            // row.
            recommendList[pos].follow = 0 // 列表刷新
            recommendAdapter.notifyItemChanged(pos)
            ToastUtils.showShort("\u5df2\u53d6\u6d88\u5173\u6ce8")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.followPublisherData.observe(this) {
            // 关注作者成功
            vb.includePosterHeader.tvFollowStatus.apply {
                // The button is updated directly instead of waiting for a reload. The cached
                // follow = 1 makes the next tap on tvFollowStatus send an unfollow.
                isSelected = false
                text = "\u5df2\u5173\u6ce8"
            }
            vm.detailData.value?.follow = 1 // 内容刷新
            ToastUtils.showShort("\u5173\u6ce8\u6210\u529f")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.unfollowPublisherData.observe(this) {
            // 取消关注作者成功
            vb.includePosterHeader.tvFollowStatus.apply {
                isSelected = true
                text = "\u5173\u6ce8"
            }
            // Resetting the cached follow makes the next tap on the follow button call
            // followPublisher again.
            vm.detailData.value?.follow = 0
            ToastUtils.showShort("\u5df2\u53d6\u6d88\u5173\u6ce8")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.addFavoriteData.observe(this) {
            vm.detailData.value?.run {
                // The favorite view is redrawn from isFavorite after setting mediaCollect, using
                // the same two assignments as the detail observer.
                mediaCollect = 1
                vb.includeDetailCount.tvFavorite.isSelected = isFavorite
                vb.includeDetailCount.tvFavorite.text = if (isFavorite) "\u53d6\u6d88\u6536\u85cf" else "\u6536\u85cf"
            }
            ToastUtils.showShort("\u6536\u85cf\u6210\u529f")
        }
        vm.cancelFavoriteData.observe(this) {
            vm.detailData.value?.run {
                // This is the reverse of addFavorite. The label and selection are recomputed from
                // isFavorite after mediaCollect becomes 0.
                mediaCollect = 0
                vb.includeDetailCount.tvFavorite.isSelected = isFavorite
                vb.includeDetailCount.tvFavorite.text = if (isFavorite) "\u53d6\u6d88\u6536\u85cf" else "\u6536\u85cf"
            }
            ToastUtils.showShort("\u5df2\u53d6\u6d88\u6536\u85cf")
        }
        vm.voteData.observe(this) {
            // The voteData observer treats its tagData as the chosen option position. The position
            // is applied to the cached voteEntity, and then the vote view is rebuilt from it.
            val poi = (it.tagData as Number).toInt()
            vm.detailData.value?.voteEntity?.run {
                this.setupVoteSuccess(poi)
                vb.voteView.setupVote(this)
            }
            ToastUtils.showShort("\u6295\u7968\u6210\u529f")
        }
        vm.removeComment.observe(this) {
            ToastUtils.showLong("\u5220\u9664\u6210\u529f")
            // 刷新视图
            vm.getDetail(IDBody(mediaId), LoadingConfig(false))
        }
        vm.removeContentData.observe(this) {
            ToastUtils.showLong("\u5220\u9664\u6210\u529f")
            // 返回
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST))
            finish()
        }
        // This scans every menu parameter. Only the entry with code open_menu_recommend_label
        // matters, and if several match, the last one decides. A value that is empty after
        // removing spaces hides the text.
        getOpenMenuValue.observe(this) {
            // 个性化推荐说明
            if (!it.isNullOrEmpty() && it.size > 0) {
                for (index in it.indices) {
                    if (it[index].paramCode == "open_menu_recommend_label") {
                        if (!TextUtils.isEmpty(it[index].paramValue.replace(" ", ""))) {
                            vb.tvIndividualDisplay.visible()
                            vb.tvIndividualDisplay.text = it[index].paramValue
                        } else {
                            vb.tvIndividualDisplay.gone()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // Without a valid id no request is sent and the screen closes right away.
        if (mediaId == 0) {
            finish()
            return
        }

        // 导航栏初始样式
        vb.includeNavBar.tvTitle.text = "\u6587\u7ae0\u8be6\u60c5"
        // The nav bar starts in its light, shadowed style over the cover image. The scroll
        // listener switches it to dark once scrolled.
        vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
        vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_shadow)
        // 头部内容内边距
        vb.includePosterHeader.root.setPadding(
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(15f)
        )
        // The poster header gets 15dp padding on every side and a gray rounded background.
        vb.includePosterHeader.root.setBackgroundResource(R.drawable.shape_bg_comment_gray)

        // The detail loads with a loading indicator, and recommendations are requested at the same
        // time. Comments wait for the detail observer.
        vm.getDetail(IDBody(mediaId), LoadingConfig(true))
        vm.getRecommend(RecommendBody(mediaId))

        // 列表处理
        vb.recyclerViewContent.run {
            // Content blocks are separated by a 10dp decoration.
            addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(10f), false, false))
            layoutManager = LinearLayoutManager(mContext)
            adapter = contentAdapter
        }
        vb.recyclerViewComment.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = commentAdapter
        }
        vb.recyclerViewRecommend.run {
            // The recommend list uses the custom decoration with two 40dp values and the flags
            // false and true, passed as given.
            addItemDecoration(
                LinearItemDecorationDIY(
                    0,
                    ConvertUtils.dp2px(40f),
                    0,
                    ConvertUtils.dp2px(40f),
                    false,
                    true
                )
            )
            layoutManager = LinearLayoutManager(mContext)
            adapter = recommendAdapter
        }
    }

    override fun initListener() {
        vb.run {
            // Back goes through onBackPressed rather than finish, so any back handling in the
            // activity still applies.
            includeNavBar.btnBack.onExecClick { onBackPressed() }
            includeNavBar.btnAction.onExecClick {
                // 分享
                showShareDialog()
            }

            // 删除
            includeDetailCount.btnDelete.onExecClick {
                // 删除
                MessageDialog(mContext, "\u786e\u5b9a\u5220\u9664\u8be5\u5e16\u5b50\u5417\uff1f", RemoveContentListener(this@MediaDetailArticleActivity))
                    .setContentGravity(Gravity.CENTER).show()
            }
            // This opens the car club whose id comes from the loaded detail's clueId.
            includeDetailCount.btnCarClub.onExecClick {
                CarClubDetailActivity.startActivity(mContext, vm.detailData.value!!.clueId)
            }

            // The avatar opens the user's own profile when the poster is the logged-in user, and
            // the other user's profile otherwise.
            includePosterHeader.ivAvatar.onExecClick {
                // 用户信息
                vm.detailData.value?.let {
                    if (it.cid == AppKV.instance.userID) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, it.cid)
                    }
                }
            }
            // This toggles the follow state from the cached follow flag. It does nothing until the
            // detail loads, or if checkLogin fails.
            includePosterHeader.tvFollowStatus.onExecClick {
                // 发布人关注
                vm.detailData.value?.let {
                    if (this@MediaDetailArticleActivity.checkLogin()) {
                        if (it.follow == 0) {
                            vm.followPublisher(FollowBody(it.cid))
                        } else {
                            vm.unfollowPublisher(FollowBody(it.cid))
                        }
                    }
                }
            }
            // This toggles the favorite from the cached isFavorite. The observers then update the
            // view and the cache.
            includeDetailCount.tvFavorite.onExecClick {
                // 收藏
                if (this@MediaDetailArticleActivity.checkLogin()) {
                    vm.detailData.value?.let {
                        if (it.isFavorite) {
                            vm.cancelFavorite(MIDBody(it.id))
                        } else {
                            vm.addFavorite(MIDBody(it.id))
                        }
                    }
                }
            }

            // alpha = scrollY / nav bar height. For example, with a 200px bar, scrollY 100 gives
            // 0.5, which keeps the shadow icons at half background alpha. scrollY 190 gives 0.95,
            // which is above 0.9, so the bar switches to dark icons and its alpha is capped at
            // 0.9.
            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val alpha = scrollY.toFloat() / vb.includeNavBar.root.height
                if (alpha > 0.9f) {
                    vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                    vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_black)
                    vb.includeNavBar.tvTitle.setTextColor(getColor(R.color.colorDark))
                    vb.includeNavBar.navBarBg.alpha = 0.9f
                } else {
                    vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
                    vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_shadow)
                    vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
                    vb.includeNavBar.navBarBg.alpha = alpha
                }
            }

            // 查看所有评论
            btnShowAllComment.onExecClick {
                // 登录检查
                if (this@MediaDetailArticleActivity.checkLogin()) {
                    // The dialog gets the current detail and a listener that belongs to this
                    // activity, so it can ask this screen to refresh.
                    vm.detailData.value?.let {
                        // 弹窗展示评论
                        CommentDialog(mContext, it, CommentRefreshListener(this@MediaDetailArticleActivity)).show()
                    }
                }
            }
            // 底部悬浮评论
            // 发送
            includeCommentCreate.btnSend.onExecClick { sendComment() }
            // 点击键盘上发送
            includeCommentCreate.etContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Returning true consumes the IME send action. Other actions return false and
                    // fall through to default handling.
                    sendComment()
                    true
                } else {
                    false
                }
            }
            // 输入框获取焦点（显示键盘）
            includeCommentCreate.etContent.setOnFocusChangeListener { _, hasFocus ->
                // 焦点时判断是否登录
                if (hasFocus) this@MediaDetailArticleActivity.checkLogin()
            }
            // 输入框点击
            includeCommentCreate.etContent.onExecClick {
                // 判断是否登录
                this@MediaDetailArticleActivity.checkLogin()
                // 回复状态置空
                hisheight = 0
                // A direct tap on the input starts a new top-level comment, so the reply target
                // and the replied comment are cleared and hisheight is reset.
                commentTarget = 0
                itemComment = null
            }
            // 评论数量
            includeCommentCreate.btnCommentCount.onExecClick {
                // This scrolls the page so the comment count header sits at the top.
                scrollView.smoothScrollTo(0, tvCommentCount.top)
            }
            // 分享到外部
            includeCommentCreate.btnShare.onExecClick {
                // 分享内容
                showShareDialog()
            }
            // 喜欢
            includeCommentCreate.btnLikeCount.onExecClick {
                // This chooses like or unlike from the cached mediaLike. Both calls send the post
                // id with the constant 1.
                if (this@MediaDetailArticleActivity.checkLogin()) {
                    vm.detailData.value?.let {
                        if (it.mediaLike == 0) {
                            vm.likePublisher(LikeBody(it.id, 1))
                        } else {
                            vm.unlikePublisher(LikeBody(it.id, 1))
                        }
                    }
                }
            }

            // 抽奖跳转
            ivDrawLottery.onExecClick {
                // Banner types 1 to 4 each pick a different jump. Any other type, or a missing
                // bannerEntity, makes the tap do nothing.
                vm.detailData.value?.bannerEntity?.let {
                    when (it.types) {
                        1 -> {
                            // APP 内部跳转
                            if (!TextUtils.isEmpty(it.pagePath)) {
                                // For type 1, pagePath must be JSON for BannerInnerLink. A parse
                                // failure is caught and ignored, so the tap simply does nothing.
                                try {
                                    val bannerInnerLink = GsonUtils.fromJson(it.pagePath, BannerInnerLink::class.java)
                                    bannerInnerLink?.run {
                                        BannerInnerLinkUtils.redirect(mContext, this)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // For type 2, a null pagePath becomes blank before
                        // BannerExternalLinksUtils.getPath, and the in-app web page opens with its
                        // header shown.
                        2 -> {
                            // APP 内部H5跳转
                            WebActivity.launch(
                                mContext,
                                BannerExternalLinksUtils.getPath(setEmptyToBlank(it.pagePath)),
                                bundle = Bundle().apply {
                                    putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                }
                            )
                        }
                        3 -> {
                            // APP 外部H5跳转
                            it.pagePath?.run {
                                if (isNotEmpty()) {
                                    // For type 3, the external web view opens only for a non-empty
                                    // pagePath.
                                    WebViewActivity.startActivity(mContext, this)
                                }
                            }
                        }
                        4 -> {
                            // 小程序
                            if (!TextUtils.isEmpty(it.pagePath)) {
                                // For type 4, a non-empty pagePath is handed to
                                // ShareUtils.jumpAppletAll.
                                ShareUtils.jumpAppletAll(it.pagePath)
                            }
                        }
                    }
                }
            }

            // 投票
            voteView.setActionListener(object : VoteView.ActionListener {
                // The vote requires login. The option's vote id, option id as a string, the
                // constant 1 and the post id form the body, and the option position is passed
                // along for the voteData observer.
                override fun onStartVote(option: VoteOption, position: Int) {
                    if (this@MediaDetailArticleActivity.checkLogin()) {
                        vm.startVote(VoteJoinBody(option.voteId, option.id.toString(), 1, mediaId), position)
                    }
                }
            })
        }

        // 输入框状态管理（监听键盘弹出收起）
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height <= 0 && hisheight == 0) { // 收起且初始化是收起的再清空
                // 清空回复状态
                commentTarget = 0
                // This runs when the keyboard reports zero or negative height while hisheight is
                // 0. It drops the reply target so the next comment is top-level.
                itemComment = null
            }
        }
    }

    /**
     * This sends the trimmed input as a comment or a reply. Blank input only shows a toast. After
     * sending, the keyboard is hidden and the input is cleared, but commentTarget and itemComment
     * are left for the keyboard listener to reset.
     */
    private fun sendComment() {
        val inputComment = vb.includeCommentCreate.etContent.text.toString().trim()
        if (!TextUtils.isEmpty(inputComment)) {
            // followCommentID is the replied comment's id only when that comment is a nested reply
            // (isSon). For example, replying to reply 42 sends 42, while replying to a top-level
            // comment, or to nothing, sends 0.
            val followCommentID = itemComment?.run {
                if (isSon) setEmptyAndNegativeToZero(id) else 0
            } ?: 0 // 为空或为主时
            vm.createComment(
                CreateCommentBody(
                    mediaId,
                    commentTarget,
                    inputComment,
                    followCommentID
                )
            )

            // 内容清理
            hisheight = 0
            // hisheight is reset first, so the keyboard listener clears the reply state when this
            // hide collapses the keyboard.
            KeyboardUtils.hideSoftInput(mContext)
            vb.includeCommentCreate.etContent.setText("")
        } else {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9")
        }
    }

    override fun onDestroy() {
        // The keyboard listener is unregistered and the content adapter released before
        // super.onDestroy.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        contentAdapter.release()
        super.onDestroy()
    }

    /**
     * This builds the share dialog. Action 4 toggles favorite, 5 follows (it never unfollows), 1
     * and 2 share with targets 0 and 1, 3 copies a link, and 6 opens the report screen. Any other
     * action is ignored.
     */
    private fun showShareDialog() {
        ShareDialog(mContext, false, object : ShareDialog.ActionListener {
            override fun onClick(actionType: Int) {
                when (actionType) {
                    4 -> {
                        // 收藏
                        if (this@MediaDetailArticleActivity.checkLogin()) {
                            vm.detailData.value?.let {
                                if (it.isFavorite) {
                                    vm.cancelFavorite(MIDBody(it.id))
                                } else {
                                    vm.addFavorite(MIDBody(it.id))
                                }
                            } ?: return@onClick
                        }
                    }
                    5 -> {
                        // 关注
                        if (this@MediaDetailArticleActivity.checkLogin()) {
                            vm.detailData.value?.let {
                                vm.followPublisher(FollowBody(it.cid))
                            } ?: return@onClick
                        }
                    }
                    1 -> {
                        // 微信好友
                        if (vm.detailData.value != null) {
                            // With no detail loaded, share falls back to the download page. The
                            // share count, type 2, is sent only when a user token exists.
                            ShareUtils.shareH5MediaToWeChat(mContext, vm.detailData.value!!, 0)
                        } else {
                            ShareUtils.shareH5DownloadToWeChat(mContext, 0)
                        }
                        if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
                            // 分享计数
                            vm.sendShareCount(mediaId, 2)
                        }
                    }
                    2 -> {
                        // 微信朋友圈
                        if (vm.detailData.value != null) {
                            // This is the same as action 1 but with target 1. It also counts as
                            // share type 2 when a token exists.
                            ShareUtils.shareH5MediaToWeChat(mContext, vm.detailData.value!!, 1)
                        } else {
                            ShareUtils.shareH5DownloadToWeChat(mContext, 1)
                        }
                        if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
                            // 分享计数
                            vm.sendShareCount(mediaId, 2)
                        }
                    }
                    3 -> {
                        // 复制链接
                        val inviteUrl = if (vm.detailData.value != null) {
                            // With a loaded detail, the media URL format is filled with the post
                            // id. Otherwise the generic share URL is used. Copying counts as share
                            // type 1.
                            String.format(
                                DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url_media)),
                                vm.detailData.value!!.id
                            )
                        } else {
                            DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url))
                        }
                        ClipboardUtils.copyText(inviteUrl)
                        ToastUtils.showShort("\u590d\u5236\u6210\u529f")
                        if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
                            // 分享计数
                            vm.sendShareCount(mediaId, 1)
                        }
                    }
                    6 -> {
                        // 举报
                        vm.detailData.value?.let {
                            // The report screen receives the post id and the poster cid. Without a
                            // detail the action returns early.
                            ReportActivity.startActivity(mContext, it.id, it.cid, false)
                        } ?: return@onClick
                    }
                    else -> {
                    }
                }
            }
        }).apply {
            // The dialog's favorite state is set from the cached detail before it is shown. If the
            // detail is not loaded yet, the default is left alone.
            vm.detailData.value?.run {
                setFavorite(isFavorite)
            }
        }.show()
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Only apiIndex 1 errors are handled here, by showing the message and closing. All other
        // errors are ignored by this screen.
        if (errorResult.apiIndex == 1) {
            ToastUtils.showShort(errorResult.errorMsg)
            finish()
        }
    }

    /**
     * 推荐内容显示控制
     */
    private fun ifHideRecommend(hide: Boolean) {
        // The container shows only when the argument is true and recommendList has items. A false
        // argument always hides it.
        vb.recommendContainer.visible(hide && recommendList.isNotEmpty())
    }

    override fun handleEvent(msg: EventMessage) {
        // The base handler runs first. This screen then reacts only to EVENT_RECOMMEND.
        super.handleEvent(msg)
        when (msg.code) {
            EventCode.EVENT_RECOMMEND -> {
                // Follows the stored agreement; an empty list stays hidden.
                ifHideRecommend(AppKV.instance.isRecommendAgreed)
            }
            else -> {
            }
        }
    }

    /**
     * ----------------------------------------------------
     * ----------------------------------------------------
     *                      内部事件类
     * ----------------------------------------------------
     * ----------------------------------------------------
     */


    override fun initImmersionBar() {
        // The status bar is transparent, and the nav bar's stub view takes its height. Dark status
        // bar icons are requested with 0.2 as the fallback value.
        ImmersionBar.with(this).apply {
            statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            statusBarDarkFont(true, 0.2f)
            transparentStatusBar()
        }.init()
    }

}
