/*
 * Shows one post, looked up by an id from the intent. It asks vm for the post detail and for
 * recommended posts, and applies each result when its LiveData fires. The detail observer fills
 * the poster header, labels, title, content list, vote, cover and footer, and then requests
 * comments, so comments always load after the detail. User actions call vm methods with a body
 * object and sometimes a list position. Their result observers change the cached detail object or
 * list entry in place and refresh only the affected views. The nested listener classes hold the
 * activity and write the shared reply state (commentTarget, itemComment, hisheight), which
 * sendComment reads to decide what a new comment answers.
 */
package com.rentetec.xkapp.ui.media

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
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
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityMediaDetailPictureBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemSearchBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.isNotEmpty
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.Label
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
import com.rentetec.xkapp.model.LoadingConfig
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
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.rentetec.xkapp.widget.VideoPlayer
import com.rentetec.xkapp.widget.VoteView
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.utils.ContentUtils

/**
 * The type arguments fix the view model class and binding class that BaseActivity works with.
 * Setup is split across the initVM, initData and initListener overrides.
 */
class MediaDetailPictureActivity : BaseActivity<MediaDetailViewModel, ActivityMediaDetailPictureBinding>() {

    /**
     * Read once from EXTRA_ID. It defaults to 0 when the extra is missing, and initData treats 0
     * as "nothing to show" and finishes. The same id is sent in every comment, vote and
     * share-count request.
     */
    val mediaId: Int by lazy {
        intent.getIntExtra(EXTRA_ID, 0)
    }
    /**
     * Holds mixed entries: Comment objects, plus Int 1 markers placed after a parent that has more
     * than two replies. That is why the type is Any and every handler checks `is Comment` before
     * using an entry.
     */
    val commentList: ArrayList<Any> by lazy {
        ArrayList()
    }
    /**
     * The adapter is given this same list object. The observers mutate commentList and then call
     * notify methods, instead of handing the adapter a new list.
     */
    val commentAdapter: CommentListAdapter by lazy {
        CommentListAdapter(mContext, commentList, CommentAdapterActionListener(this))
    }

    /**
     * Positions in this list travel to vm as tags and come back as tagData. The like and follow
     * result observers use them to update the right entry.
     */
    val recommendList: ArrayList<Media> by lazy {
        ArrayList()
    }
    /**
     * Its listener reads and indexes recommendList directly, so adapter positions must match this
     * list's indices.
     */
    val recommendAdapter: MediaContentListAdapter by lazy {
        MediaContentListAdapter(mContext, recommendList, RecommendAdapterActionListener(this))
    }

    val contentList: ArrayList<MediaArticleEntity> by lazy {
        ArrayList()
    }
    val contentAdapter: ArticleContentDisplayAdapter by lazy {
        ArticleContentDisplayAdapter(mContext, contentList)
    }

    /**
     * Sets the second field of CreateCommentBody. It is 0 when commenting on the post itself. When
     * a comment is tapped it becomes that comment's id, or its target if the tapped comment is a
     * reply.
     */
    var commentTarget: Int = 0
    /**
     * The comment last tapped for a reply. When it is a reply (isSon), sendComment sends its id as
     * the fourth body field; otherwise that field is 0.
     */
    var itemComment: Comment? = null
    /**
     * Guards the reply target against the keyboard listener. onItemClick sets it to 100, so the
     * target survives the keyboard closing. Sending a comment or tapping the input field sets it
     * back to 0, so the next keyboard close clears the target.
     */
    var hisheight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keyboard workarounds run after super.onCreate, once the window exists. The
        // soft-input listener registered in initListener is removed in onDestroy.
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)
    }

    override fun getViewBinding(): ActivityMediaDetailPictureBinding =
        ActivityMediaDetailPictureBinding.inflate(layoutInflater)

    override fun initVM() {
        // Runs on every detail emission, including the silent reload after a comment is removed.
        // Views are only set, never reset to defaults, so the delete, car club, vote and cover
        // views stay visible once shown.
        vm.detailData.observe(this) { data ->
            vb.apply {
                // The delete button appears only when the poster id equals the logged-in user's
                // id.
                if (data.cid == AppKV.getInstance().userID) {
                    includeDetailCount.btnDelete.visible()
                }
                if (!TextUtils.isEmpty(data.clueName)) {
                    includeDetailCount.btnCarClub.text = data.clueName
                    includeDetailCount.btnCarClub.visible()
                }

                // The same normalized comment count feeds three views: the counter, the "show all"
                // button text and the bottom bar.
                tvCommentCount.text = setEmptyAndNegativeToZero(data.comment).toString()
                btnShowAllComment.text =
                    String.format(getString(R.string.format_show_all_comment), setEmptyAndNegativeToZero(data.comment))
                includeCommentCreate.btnCommentCount.text = setEmptyAndNegativeToZero(data.comment).toString()

                // Comments are fetched from inside the detail observer. Any detail reload
                // therefore also reloads the comment list.
                vm.getComment(CommentBody(mediaId))

                /*        设置用户信息        */
                GlideUtils.showImageCenterCrop(includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, data.headImg)
                if (!TextUtils.isEmpty(data.medalUrl)) {
                    GlideUtils.showImageCenterCrop(includePosterHeader.ivMedal, R.drawable.ic_medal_default, data.medalUrl)
                    includePosterHeader.ivMedal.visibility = View.VISIBLE
                } else {
                    includePosterHeader.ivMedal.visibility = View.GONE
                }
                includePosterHeader.tvName.text = data.nickName
                if (!TextUtils.isEmpty(data.cerDetail)) {
                    includePosterHeader.tvIdentificationStatus.text = data.cerDetail
                    includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                if (data.isCertified) {
                    // The badge drawable depends on levelFlag 1 to 6 and only applies to certified
                    // posters. Any other value, or an uncertified poster, clears the drawable so a
                    // badge from an earlier emission does not linger.
                    when (data.levelFlag) {
                        1 -> {
                            includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)
                        }
                        2 -> {
                            includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)
                        }
                        3 -> {
                            includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)
                        }
                        4 -> {
                            includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)
                        }
                        5 -> {
                            includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)
                        }
                        6 -> {
                            includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)
                        }
                        else -> includePosterHeader.tvName.clearDrawable()
                    }
                } else {
                    includePosterHeader.tvName.clearDrawable()
                }
                // follow 0 shows the selected style with the "关注" text; any other value shows
                // "已关注" unselected. The follow result observers set the same pair.
                if (data.follow == 0) {
                    includePosterHeader.tvFollowStatus.isSelected = true
                    includePosterHeader.tvFollowStatus.text = "关注"
                } else {
                    includePosterHeader.tvFollowStatus.isSelected = false
                    includePosterHeader.tvFollowStatus.text = "已关注"
                }

                /*        设置内容标签        */
                flexboxLabel.removeAllViews()
                flexboxLabel.visibility = if (!data.labelEntityList.isNullOrEmpty()) View.VISIBLE else View.GONE
                data.labelEntityList?.forEach { label: Label ->
                    val itemFlexboxBinding = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    itemFlexboxBinding.tvContent.text = label.name
                    itemFlexboxBinding.tvContent.setDrawableLeft(R.drawable.ic_label_blue)
                    itemFlexboxBinding.tvContent.setTextColor(getColor(R.color.colorActiveBlue))
                    itemFlexboxBinding.tvContent.onExecClick {
                        // The trailing () builds the action object for this label and at once
                        // calls its invoke operator.
                        LabelClickAction(this@MediaDetailPictureActivity, label)()
                    }
                    flexboxLabel.addView(
                        itemFlexboxBinding.root,
                        FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            resources.getDimension(R.dimen.flexbox_item_height).toInt()
                        )
                    )
                }

                /*        处理点赞        */
                includeCommentCreate.btnLikeCount.text = setEmptyToZero(data.fav).toString()
                // The like button shows the post's fav count and is selected whenever mediaLike is
                // non-zero.
                includeCommentCreate.btnLikeCount.isSelected = data.mediaLike != 0

                /*        设置标题        */
                if (!TextUtils.isEmpty(data.title)) {
                    // Topic spans are built only when the first topic has status 1; otherwise the
                    // title is shown as plain text.
                    if (!data.topicEntityList.isNullOrEmpty() && data.topicEntityList!!.first().status == 1) {
                        tvContent.text = SpannableStringUtils.getSpanTopicAll(
                            mContext,
                            R.color.colorActiveBlue,
                            data.title,
                            data.topicEntityList
                        )
                    } else {
                        tvContent.text = data.title
                    }
                    // LinkMovementMethod lets the clickable topic spans receive taps, and the
                    // transparent highlight hides the pressed-state background.
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    tvContent.highlightColor = Color.TRANSPARENT
                    tvContent.visibility = View.VISIBLE
                } else {
                    tvContent.visibility = View.GONE
                }

                /*        设置内容列表        */
                if (!data.mediaArticleEntityList.isNullOrEmpty()) {
                    includeNavBarRecyclerView.root.visibility = View.VISIBLE
                } else {
                    includeNavBarRecyclerView.root.visibility = View.GONE
                }

                data.mediaArticleEntityList?.let { entityList ->
                    entityList.forEach {
                        // Each video entry gets a VideoPlayer built from its content before the
                        // list is handed to the adapter.
                        if (it.types == MediaArticleEntity.TYPE_VIDEO) {
                            it.videoPlayer = VideoPlayer(it.content, mContext)
                        }
                    }
                    contentAdapter.refreshData(entityList)
                }
                // Called even when topicEntityList is null or empty.
                contentAdapter.setupTopicList(data.topicEntityList)

                /*        设置投票        */
                data.voteEntity?.let {
                    // The vote view is set up only when the detail carries a vote. voteData later
                    // reuses this same entity to redraw after voting.
                    voteView.setupVote(it)
                    voteView.visibility = View.VISIBLE
                }

                /*        设置封面上的内容        */
                data.bannerEntity?.let { bannerEntity ->
                    GlideUtils.showImageCenterCrop(
                        mContext,
                        ivDrawLottery,
                        R.drawable.ic_default_cover,
                        bannerEntity.fileUrl
                    )
                    ivDrawLottery.visibility = View.VISIBLE
                }

                /*        List Footer        */
                includeDetailCount.tvCreateTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(data.ct)
                includeDetailCount.tvReadCount.text = setEmptyToZero(data.pv).toString()
                includeDetailCount.tvFavorite.isSelected = data.isFavorite
                includeDetailCount.tvFavorite.text =  if (data.isFavorite) "取消收藏" else "收藏"
            }
        }
        vm.commentData.observe(this) {
            // A null data field leaves the current list and visibility untouched. An empty list
            // hides both the comment list and the "show all" button.
            it.data?.let { comments ->
                if (comments.isEmpty()) {
                    vb.recyclerViewComment.visibility = View.GONE
                    vb.btnShowAllComment.visibility = View.GONE
                } else {
                    vb.recyclerViewComment.visibility = View.VISIBLE
                    vb.btnShowAllComment.visibility = View.VISIBLE
                }
                // Flattens each parent and its replies into one list. For example, a parent with
                // four replies becomes [parent, r0, r1, r2 (show=false), r3 (show=false), 1]. A
                // parent with two replies becomes [parent, r0, r1] with no marker, because replies
                // at index 2 and above are hidden and the marker is added only when there are more
                // than two.
                commentList.clear()
                comments.forEach { comment: Comment ->
                    commentList.add(comment)
                    if (!comment.son.isNullOrEmpty()) {
                        comment.son.forEachIndexed { index, any ->
                            any.isSon = true
                            if (index > 1) {
                                any.show = false
                            }
                        }
                        commentList.addAll(comment.son)
                        if (comment.son.size > 2) {
                            commentList.add(1)
                        }
                    }
                }
                // A full refresh is needed here because the whole list was rebuilt.
                commentAdapter.notifyDataSetChanged()
            }
        }
        vm.recommendData.observe(this) {
            // The container is visible only when the recommend agreement flag is set and the
            // result is non-empty. handleEvent re-checks this same rule later.
            vb.recommendContainer.visible(if (AppKV.getInstance().isRecommendAgreed) !it.isNullOrEmpty() else false)
            recommendAdapter.addData(it)
        }

        // The response body is not used; a successful comment simply triggers a fresh comment
        // fetch.
        vm.createCommentData.observe(this) {
            vm.getComment(CommentBody(mediaId))
        }
        vm.likeCommentData.observe(this) {
            // tagData is the adapter position sent with the request. For comments the follow field
            // serves as the liked flag, matching the check in onLikeClick. The `is Comment` test
            // skips marker entries.
            val index: Int = it.tagData
            val item = commentList[index]
            if (item is Comment) {
                item.apply {
                    fav += 1
                    follow = 1
                }
                commentAdapter.notifyItemChanged(index)
                ToastUtils.showShort("点赞成功")
            }
        }
        // Same in-place update for a recommended post. Here mediaLike is the liked flag, and the
        // position indexes recommendList.
        vm.likeContentData.observe(this) {
            val index: Int = it.tagData
            recommendList[index].apply {
                fav += 1
                mediaLike = 1
            }
            recommendAdapter.notifyItemChanged(index)
            ToastUtils.showShort("点赞成功")
        }
        vm.likePublisherData.observe(this) {
            /*        局部刷新        */
            vm.detailData.value?.let {
                it.apply {
                    fav += 1
                    mediaLike = 1
                }
                /*        处理点赞        */
                vb.includeCommentCreate.btnLikeCount.text = setEmptyToZero(it.fav).toString()
                vb.includeCommentCreate.btnLikeCount.isSelected = it.mediaLike != 0
            }
            ToastUtils.showShort("点赞成功")
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_COMMENT_DIALOG))
        }
        // Reverses the like handler's change at the same position: the count goes down by one and
        // the liked flag goes back to 0.
        vm.unlikeCommentData.observe(this) {
            val index: Int = it.tagData
            val item = commentList[index]
            if (item is Comment) {
                item.apply {
                    fav -= 1
                    follow = 0
                }
                commentAdapter.notifyItemChanged(index)
                ToastUtils.showShort("已取消点赞")
            }
        }
        vm.unlikeContentData.observe(this) {
            val index: Int = it.tagData
            recommendList[index].apply {
                fav -= 1
                mediaLike = 0
            }
            recommendAdapter.notifyItemChanged(index)
            ToastUtils.showShort("已取消点赞")
        }
        // Reverses the publisher-like update: fav goes down by one and mediaLike goes back to 0 on
        // the cached detail, then the same sync event is posted.
        vm.unlikePublisherData.observe(this) {
            /*        局部刷新        */
            vm.detailData.value?.let {
                it.apply {
                    fav -= 1
                    mediaLike = 0
                }
                /*        处理点赞        */
                vb.includeCommentCreate.btnLikeCount.text = setEmptyToZero(it.fav).toString()
                vb.includeCommentCreate.btnLikeCount.isSelected = it.mediaLike != 0
            }
            ToastUtils.showShort("已取消点赞")
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_COMMENT_DIALOG))
        }
        // Follow results for recommended posts update that entry's follow flag and post
        // REFRESH_FOLLOW on the default EventBus.
        vm.followContentData.observe(this) {
            val index: Int = it.tagData
            recommendList[index].apply {
                follow = 1
            }
            recommendAdapter.notifyItemChanged(index)
            ToastUtils.showShort("关注成功")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.unfollowContentData.observe(this) {
            val index: Int = it.tagData
            recommendList[index].apply {
                follow = 0
            }
            recommendAdapter.notifyItemChanged(index)
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        // Updates the header directly and also sets follow on the cached detail, so the next tap
        // on the follow button sends an unfollow.
        vm.followPublisherData.observe(this) {
            vb.includePosterHeader.tvFollowStatus.isSelected = false
            vb.includePosterHeader.tvFollowStatus.text = "已关注"
            vm.detailData.value?.let {
                it.follow = 1
            }
            ToastUtils.showShort("关注成功")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.unfollowPublisherData.observe(this) {
            vb.includePosterHeader.tvFollowStatus.isSelected = true
            vb.includePosterHeader.tvFollowStatus.text = "关注"
            vm.detailData.value?.let {
                it.follow = 0
            }
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        // The view state is read back from isFavorite after mediaCollect is set, rather than being
        // set directly from the result.
        vm.addFavoriteData.observe(this) {
            vm.detailData.value?.let {
                it.mediaCollect = 1
                vb.includeDetailCount.tvFavorite.isSelected = it.isFavorite
                vb.includeDetailCount.tvFavorite.text = if (it.isFavorite) "取消收藏" else "收藏"
            }
            ToastUtils.showShort("收藏成功")
        }
        vm.cancelFavoriteData.observe(this) {
            vm.detailData.value?.let {
                it.mediaCollect = 0
                vb.includeDetailCount.tvFavorite.isSelected = it.isFavorite
                vb.includeDetailCount.tvFavorite.text = if (it.isFavorite) "取消收藏" else "收藏"
            }
            ToastUtils.showShort("已取消收藏")
        }
        // tagData is the option position passed to startVote. The vote entity records the success
        // for that position, and the view is then rebuilt from it.
        vm.voteData.observe(this) {
            val voteValue: Int = it.tagData
            vm.detailData.value?.let {
                it.voteEntity?.apply {
                    setupVoteSuccess(voteValue)
                    vb.voteView.setupVote(this)
                }
            }
            ToastUtils.showShort("投票成功")
        }
        vm.removeComment.observe(this) {
            ToastUtils.showLong("删除成功")
            // Reloads the detail without a loading indicator. The detail observer then refreshes
            // the counts and fetches the comments again.
            vm.getDetail(IDBody(mediaId), LoadingConfig(false))
        }
        vm.removeContentData.observe(this) {
            ToastUtils.showLong("删除成功")
            // The sync event is posted before finish so subscribers learn of the deleted post
            // while this screen closes.
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST))
            finish()
        }
        // Only the entry with paramCode "open_menu_recommend_label" matters here. Spaces are
        // removed just for the emptiness test, so a value made only of spaces hides the label,
        // while the shown text keeps the original value.
        getOpenMenuValue.observe(this) {
            if (!it.isNullOrEmpty()) {
                for (i in 0 until it.size) {
                    if (it[i].paramCode == "open_menu_recommend_label") {
                        if (!TextUtils.isEmpty(it[i].paramValue.replace(" ", ""))) {
                            vb.tvIndividualDisplay.visible()
                            vb.tvIndividualDisplay.text = it[i].paramValue
                        } else {
                            vb.tvIndividualDisplay.gone()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // An id of 0 means no usable extra, so the screen closes before any request is made.
        if (mediaId == 0) {
            finish()
            return
        }
        vb.includeNavBar.tvTitle.text = "动态详情"
        vb.includeNavBar.tvTitle.setTextColor(getColor(R.color.colorDark))
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
        vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_black)
        vb.includePosterHeader.root.setPadding(
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(15f)
        )
        vb.includePosterHeader.root.setBackgroundResource(R.drawable.shape_bg_comment_gray)

        // The detail (with loading indicator) and the recommendations are requested together.
        // Comments wait for the detail observer.
        vm.getDetail(IDBody(mediaId), LoadingConfig(true))
        vm.getRecommend(RecommendBody(mediaId))

        /*        设置评论列表        */
        vb.recyclerViewComment.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewComment.adapter = commentAdapter

        val offset: Int = ConvertUtils.dp2px(40f)
        // The recommend list's decoration uses a 40dp offset in its second and fourth arguments
        // and enables the bottom shadow.
        vb.recyclerViewRecommend.addItemDecoration(
            LinearItemDecorationDIY(
                0,
                offset,
                0,
                offset,
                topShadow = false,
                bottomShadow = true
            )
        )
        vb.recyclerViewRecommend.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewRecommend.adapter = recommendAdapter

        /*        设置内容列表        */
        val offset15: Int = ConvertUtils.dp2px(10f)
        // The content list's decoration puts a 10dp value in its second argument only, despite the
        // variable's name.
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                0,
                offset15,
                0,
                0
            )
        )
        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeNavBarRecyclerView.recyclerView.adapter = contentAdapter
    }

    override fun initListener() {
        vb.apply {
            includeNavBar.btnBack.onExecClick {
                onBackPressed()
            }
            includeNavBar.btnAction.onExecClick {
                showShareDialog()
            }
            // Deletion goes through a confirmation dialog; DeleteConfirmListener receives the
            // activity when the user confirms.
            includeDetailCount.btnDelete.onExecClick {
                MessageDialog(
                    mContext,
                    "确定删除该帖子吗？",
                    DeleteConfirmListener(this@MediaDetailPictureActivity)).setContentGravity(Gravity.CENTER).show()
            }
            includeDetailCount.btnCarClub.onExecClick {
                CarClubDetailActivity.startActivity(mContext, vm.detailData.value!!.clueId)
            }
            // Own posts open the user's own profile; others open the poster's profile by cid.
            // Nothing happens before the detail has loaded.
            includePosterHeader.ivAvatar.onExecClick {
                vm.detailData.value?.let {
                    if (it.cid == AppKV.getInstance().userID) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, it.cid)
                    }
                }
            }
            // Toggles the follow state based on the cached follow flag, and only after checkLogin
            // returns true.
            includePosterHeader.tvFollowStatus.onExecClick {
                vm.detailData.value?.let {
                    if (checkLogin()) {
                        if (it.follow == 0) {
                            vm.followPublisher(FollowBody(it.cid))
                        } else {
                            vm.unfollowPublisher(FollowBody(it.cid))
                        }
                    }
                }
            }
            includeDetailCount.tvFavorite.onExecClick {
                if (checkLogin()) {
                    vm.detailData.value?.let {
                        if (it.isFavorite) {
                            vm.cancelFavorite(MIDBody(it.id))
                        } else {
                            vm.addFavorite(MIDBody(it.id))
                        }
                    }
                }
            }
            btnShowAllComment.onExecClick {
                if (checkLogin()) {
                    vm.detailData.value?.let {
                        // The comment dialog receives the current detail object and a listener
                        // bound to this activity.
                        CommentDialog(mContext, it, CommentDialogListener(this@MediaDetailPictureActivity)).show()
                    }
                }
            }
            includeCommentCreate.btnSend.onExecClick {
                sendComment()
            }
            // The send key on the keyboard behaves like the send button. Returning true consumes
            // that action; any other action falls through to the default handling.
            includeCommentCreate.etContent.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment()
                    return@OnEditorActionListener true
                }
                false
            })
            // Gaining focus only triggers the login check; its result does not stop the user from
            // typing.
            includeCommentCreate.etContent.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    checkLogin()
                }
            }
            // A direct tap on the input field clears any pending reply target, so the next comment
            // goes to the post itself.
            includeCommentCreate.etContent.onExecClick {
                checkLogin()
                hisheight = 0
                commentTarget = 0
                itemComment = null
            }
            includeCommentCreate.btnCommentCount.onExecClick {
                // Inside vb.apply, this is the binding, so the scroll action receives the binding
                // and is then invoked.
                ScrollToCommentLabel(this)()
            }
            includeCommentCreate.btnShare.onExecClick {
                showShareDialog()
            }
            // Posts are liked with LikeBody type 1, while comments use type 2 in onLikeClick. The
            // choice between like and unlike follows mediaLike.
            includeCommentCreate.btnLikeCount.onExecClick {
                if (checkLogin()) {
                    vm.detailData.value?.let {
                        if (it.mediaLike == 0) {
                            vm.likePublisher(LikeBody(it.id, 1))
                        } else {
                            vm.unlikePublisher(LikeBody(it.id, 1))
                        }
                    }
                }
            }

            ivDrawLottery.onExecClick {
                vm.detailData.value?.let {
                    it.bannerEntity?.let { bannerEntity ->
                        when (bannerEntity.types) {
                            1 -> {
                                /*        程序内部的跳转        */
                                if (!TextUtils.isEmpty(bannerEntity.pagePath)) {
                                    try {
                                        val bannerInnerLink: BannerInnerLink? = GsonUtils.fromJson(
                                            bannerEntity.pagePath,
                                            BannerInnerLink::class.java
                                        )
                                        if (bannerInnerLink != null) {
                                            BannerInnerLinkUtils.redirect(mContext, bannerInnerLink)
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            }
                            2 -> {
                                /*        网页的跳转        */
                                WebActivity.launch(
                                    mContext, BannerExternalLinksUtils.getPath(setEmptyToBlank(bannerEntity.pagePath)),
                                    null,
                                    Bundle().apply {
                                        putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                    })
                            }
                            3 -> {
                                if (bannerEntity.pagePath != null && bannerEntity.pagePath.isNotEmpty()) {
                                    WebViewActivity.startActivity(mContext, bannerEntity.pagePath)
                                }
                            }
                            4 -> {
                                if (!TextUtils.isEmpty(bannerEntity.pagePath)) {
                                    /*        调用小程序的跳转        */
                                    ShareUtils.jumpAppletAll(bannerEntity.pagePath)
                                }
                            }
                        }
                    }
                }
            }

            voteView.setActionListener(object : VoteView.ActionListener {
                override fun onStartVote(option: VoteOption, position: Int) {
                    if (checkLogin()) {
                        // The option id is sent as a string, together with the voteId and this
                        // media id. The position goes along so voteData can find the chosen option
                        // when the result arrives.
                        vm.startVote(
                            VoteJoinBody(option.voteId, option.id.toString(), 1, mediaId),
                            position
                        )
                    }
                }
            })

        }
        /*        收起输入法        */
        KeyboardUtils.registerSoftInputChangedListener(
            window
        ) { height ->
            if (height <= 0) {
                // A height of 0 or less means the keyboard has closed. After a tap on a comment,
                // hisheight is 100, so the reply target survives. After sendComment or a tap on
                // the input field, hisheight is 0, so commentTarget and itemComment reset and the
                // next comment goes to the post.
                if (hisheight == 0) {
                    commentTarget = 0
                    itemComment = null
                }
            }
        }
    }

    /**
     * Example: replying to a reply with id 57 and target 12 sends (mediaId, 12, text, 57).
     * Replying to top-level comment 12 sends (mediaId, 12, text, 0). With no target it sends
     * (mediaId, 0, text, 0). Blank or whitespace-only text only shows a toast.
     */
    private fun sendComment() {
        val content: String = vb.includeCommentCreate.etContent.text.toString().trim()
        if (!TextUtils.isEmpty(content)) {
            val userID: Int = if (itemComment?.isSon == true) {
                setEmptyAndNegativeToZero(itemComment?.id)
            } else {
                0
            }
            vm.createComment(
                CreateCommentBody(
                    mediaId,
                    commentTarget,
                    content,
                    userID
                )
            )
            // Reset before hiding the keyboard, so the keyboard listener clears the reply target
            // once the keyboard closes.
            hisheight = 0
            KeyboardUtils.hideSoftInput(mContext as Activity)
            vb.includeCommentCreate.etContent.setText("")
        } else {
            ToastUtils.showShort("请输入评论内容")
        }
    }

    override fun onDestroy() {
        // The keyboard listener is removed before super.onDestroy, so its lambda no longer holds
        // this activity's state.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    private fun showShareDialog() {
        val dialog = ShareDialog(mContext, false, object : ShareDialog.ActionListener {
            override fun onClick(actionType: Int) {
                // Action types: 1 and 2 share the loaded post (or a download page if the detail is
                // missing) with scene 0 or 1. 3 copies a link, 4 toggles favorite, 5 follows, 6
                // opens the report screen.
                when (actionType) {
                    /*        微信好友        */
                    1 -> {
                        if (vm.detailData.value != null) {
                            ShareUtils.shareH5MediaToWeChat(mContext, vm.detailData.value!!, 0)
                        } else {
                            ShareUtils.shareH5DownloadToWeChat(mContext, 0)
                        }
                        // A share count is reported only when a user token is stored. Both share
                        // actions report type 2 and copying reports type 1.
                        if (!TextUtils.isEmpty(AppKV.getInstance().getUserToken())) {
                            vm.sendShareCount(mediaId, 2)
                        }
                    }
                    /*        朋友圈        */
                    2 -> {
                        if (vm.detailData.value != null) {
                            ShareUtils.shareH5MediaToWeChat(mContext, vm.detailData.value!!, 1)
                        } else {
                            ShareUtils.shareH5DownloadToWeChat(mContext, 1)
                        }
                        if (!TextUtils.isEmpty(AppKV.getInstance().getUserToken())) {
                            vm.sendShareCount(mediaId, 2)
                        }
                    }
                    /*        复制链接        */
                    3 -> {
                        // The link is the media URL template from resources, resolved by
                        // DynamicDnsUtils and formatted with the post id. Before the detail loads,
                        // the general share URL is used instead.
                        val shareUrl = if (vm.detailData.value != null) {
                            java.lang.String.format(
                                DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url_media)),
                                vm.detailData.value!!.id
                            )
                        } else {
                            DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url))
                        }
                        ClipboardUtils.copyText(shareUrl)
                        ToastUtils.showShort("复制成功")
                        if (!TextUtils.isEmpty(AppKV.getInstance().getUserToken())) {
                            vm.sendShareCount(mediaId, 1)
                        }
                    }
                    /*        收藏        */
                    4 -> {
                        if (checkLogin()) {
                            vm.detailData.value?.let {
                                if (it.isFavorite) {
                                    vm.cancelFavorite(MIDBody(it.id))
                                } else {
                                    vm.addFavorite(MIDBody(it.id))
                                }
                            }
                        }
                    }
                    /*        关注        */
                    5 -> {
                        if (checkLogin()) {
                            vm.detailData.value?.let {
                                vm.followPublisher(FollowBody(it.cid))
                            }
                        }
                    }
                    /*        举报        */
                    6 -> {
                        vm.detailData.value?.let {
                            ReportActivity.startActivity(mContext, it.id, it.cid, false)
                        }
                    }
                }
            }
        })
        // The favorite state is passed to the dialog before it is shown, so its favorite item
        // matches the post.
        vm.detailData.value?.let {
            dialog.setFavorite(it.isFavorite)
        }
        dialog.show()
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Only errors with apiIndex 1 show the message and close the screen; errors with any other
        // index are ignored here.
        if (errorResult.apiIndex == 1) {
            ToastUtils.showShort(errorResult.errorMsg)
            finish()
        }
    }

    /**
     * Passing true shows the recommend container when it has items, and false hides it.
     */
    private fun ifHideRecommend(hide: Boolean) {
        vb.recommendContainer.visible(hide && recommendList.isNotEmpty())
    }

    /**
     * EVENT_RECOMMEND re-applies the recommend agreement flag to the container's visibility. Other
     * codes only get the base handling.
     */
    override fun handleEvent(msg: EventMessage) {
        super.handleEvent(msg)
        when(msg.code) {
            EventCode.EVENT_RECOMMEND -> {
                ifHideRecommend(AppKV.getInstance().isRecommendAgreed)
            }
            else -> {}
        }
    }

    override fun initImmersionBar() {
        // The status bar stub in the nav bar stands in for the system bar, with a transparent
        // background and dark icons.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Positions from the comment adapter index the activity's commentList directly, marker entries
     * included.
     */
    class CommentAdapterActionListener(private val activity: MediaDetailPictureActivity) :
        CommentListAdapter.ActionListener {
        override fun onItemClick(position: Int) {
            (activity.commentList[position] as? Comment)?.also {
                if (it.isSon) {
                    activity.commentTarget = it.target
                } else {
                    activity.commentTarget = it.id
                }
                activity.hisheight = 100
                activity.itemComment = it
            }
            activity.vb.includeCommentCreate.etContent.requestFocus()
            KeyboardUtils.showSoftInput(activity.mContext as Activity)

        }

        /**
         * The follow field of a comment is used as its liked flag. The position is sent along so
         * the result observer can update the same entry.
         */
        override fun onLikeClick(position: Int) {
            if (activity.checkLogin()) {
                val item = activity.commentList[position]
                if (item is Comment) {
                    if (item.follow == 0) {
                        activity.vm.likeComment(LikeBody(item.id, 2), position)
                    } else {
                        activity.vm.unlikeComment(LikeBody(item.id, 2), position)
                    }
                }
            }
        }

        /**
         * The dialog learns whether the comment belongs to the current user, and acts on that
         * comment through CommentLongClickActionListener.
         */
        override fun onLongClick(position: Int) {
            (activity.commentList[position] as? Comment)?.also {
                ShareReplyDialog(
                    activity.mContext as Context,
                    it.cid == AppKV.instance.userID,
                    CommentLongClickActionListener(it, activity)
                ).show()
            }
        }
    }

    /**
     * Positions from the recommend adapter index recommendList. The like and follow results return
     * to the matching observers in initVM.
     */
    class RecommendAdapterActionListener(private val activity: MediaDetailPictureActivity) :
        MediaContentListAdapter.ActionListener {
        override fun onItemClick(position: Int) {
            // Opening a recommended post is delegated to ContentUtils with the entry at that
            // position.
            ContentUtils.jumpMediaDetail(activity.mContext as Context, activity.recommendList[position])
        }

        override fun onLikeClick(position: Int) {
            if (activity.checkLogin()) {
                val item = activity.recommendList[position]
                if (item.mediaLike == 0) {
                    activity.vm.likeContent(LikeBody(item.id, 1), position)
                } else {
                    activity.vm.unlikeContent(LikeBody(item.id, 1), position)
                }
            }
        }

        /**
         * The follow or unfollow choice comes from the entry's follow flag, and the request
         * targets the entry's poster id, cid.
         */
        override fun onFollowClick(position: Int) {
            if (activity.checkLogin()) {
                val item = activity.recommendList[position]
                if (item.follow == 0) {
                    activity.vm.followMedia(FollowBody(item.cid), position)
                } else {
                    activity.vm.unfollowMedia(FollowBody(item.cid), position)
                }
            }
        }

        override fun onAvatarClick(position: Int) {
            val item = activity.recommendList[position]
            if (item.cid == AppKV.instance.userID) {
                ProfileActivity.startActivity(activity.mContext as Context)
            } else {
                ProfileOtherActivity.startActivity(activity.mContext as Context, item.cid)
            }
        }
    }

    companion object {
        const val EXTRA_ID = "extra_id"

        @JvmStatic
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, MediaDetailPictureActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }
}
