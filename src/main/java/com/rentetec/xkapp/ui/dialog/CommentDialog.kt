/*
 * Shows a sliding-up comment sheet for one media item: it pages comments from CommentViewModel
 * into a flat list for CommentListAdapter and lets the user post replies, like or unlike comments,
 * and delete their own. Media-level like, share, favorite and follow actions go to the activity's
 * MediaDetailViewModel. initData requests page 1, and the commentData observer flattens each
 * response; user actions call the view model, whose result observers patch single rows or reload
 * the list. page and type drive every request, while commentTarget, itemComment and hisheight
 * decide what a sent comment replies to. refreshType records what changed and is reported through
 * ActionListener.onRefresh when the sheet is dismissed.
 */
package com.rentetec.xkapp.ui.dialog

import android.graphics.Typeface
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.DialogCommentBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.MediaDetail
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.ui.media.adapter.CommentListAdapter
import com.rentetec.xkapp.ui.media.viewmodel.CommentViewModel
import com.rentetec.xkapp.ui.media.viewmodel.MediaDetailViewModel
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.ShareUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommentDialog(
    val activity: FragmentActivity,
    val detail: MediaDetail,
    private val actionListener: ActionListener? = null
) : BaseSlidingUpDialog2<CommentViewModel, DialogCommentBinding>(activity) {

    /**
     * Receives the final refreshType on dismiss: 1 after a single kind of change, 3 once a second
     * change has happened.
     */
    interface ActionListener {
        fun onRefresh(type: Int)
    }

    companion object {}

    /**
     * View models resolved through this store are held by the activity, so they outlive the dialog
     * itself.
     */
    override fun getViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }
    private val parentViewModel: MediaDetailViewModel by activity.viewModels()

    /**
     * Holds Comment rows and Int markers (the value 1 stands for a fold button), so every access
     * casts with as? Comment.
     */
    val commentList by lazy { arrayListOf<Any>() }
    val commentAdapter by lazy {
        CommentListAdapter(context, commentList, object : CommentListAdapter.ActionListener {
            // Sets up a reply to the tapped comment. Replying to a child comment targets the
            // child's own target, so replies stay under the same root. hisheight = 100 keeps the
            // keyboard listener from clearing this target.
            override fun onItemClick(position: Int) {
                (commentList[position] as? Comment)?.let { comment->
                    if(comment.isSon){
                        commentTarget = comment.target
                    }else {
                        commentTarget = comment.id
                    }
                    hisheight = 100
                    itemComment = comment
                }
                vb.includeCommentCreate.etContent.run {
                    requestFocus()
                    KeyboardUtils.showSoftInput(this)
                }
            }

            override fun onLikeClick(position: Int) {
                (commentList[position] as? Comment)?.let { comment ->
                    isChange = true
                    // follow == 0 means the current user has not liked it yet. Type 2 marks a
                    // comment like, while the media like button uses 1. The position travels with
                    // the request and comes back as tagData.
                    if (comment.follow == 0) {
                        vm.like(LikeBody(comment.id, 2), position)
                    } else {
                        vm.unlike(LikeBody(comment.id, 2), position)
                    }
                }
            }

            override fun onLongClick(position: Int) {
                (commentList[position] as? Comment)?.let { comment->
                    val my = comment.cid == AppKV.instance.getUserID()
                    ShareReplyDialog(context, my, object : ShareReplyDialog.ActionListener {
                        override fun onClick(actionType: Int) {
                            when (actionType) {
                                1 -> { // 回复
                                    if(comment.isSon){
                                        commentTarget = comment.target
                                    }else {
                                        commentTarget = comment.id
                                    }
                                    hisheight = 100
                                    itemComment = comment

                                    vb.includeCommentCreate.etContent.run {
                                        requestFocus()
                                        KeyboardUtils.showSoftInput(this)
                                    }
                                }
                                2 -> { // 复制
                                    ClipboardUtils.copyText(comment.content.setEmptyToBlank())
                                }
                                3 -> { // 举报
                                    ReportActivity.startActivity(context, comment.id, comment.cid,true)
                                }
                                4 -> { // 删除
                                    // Deletion is only requested for the user's own comments.
                                    // isChange is still set for the other branch, but no request
                                    // is made there.
                                    if (AppKV.instance.getUserID() == comment.cid) {
                                        vm.removeMyComment(CommentIDBody(comment.id))
                                    } else {
                                        ToastUtils.showShort("不能删除别人的评论")
                                    }
                                    isChange = true
                                }
                            }
                        }
                    }).show()
                }
            }
        })
    }

    private var page = 1
    private var type = 1
    /**
     * The result observers act only after this dialog has started a like or delete. LiveData
     * replays its last value to new observers, so without this guard stale results from earlier
     * would be applied.
     */
    private var isChange = false

    /**
     * Example: replying to root comment 7 gives commentTarget 7; replying to a child with id 42
     * and target 7 also gives 7, with pid 42 added in sendComment.
     */
    private var commentTarget = 0 // 回复根评论时为其ID，回复子评论时为其target
    /**
     * Non-zero while a specific comment is chosen as the reply target; 0 lets a keyboard hide
     * reset the target to a top-level comment.
     */
    private var hisheight = 0
    private var itemComment: Comment? = null
    /**
     * 0 means nothing changed; the first change sets 1 and any later change sets 3.
     */
    private var refreshType = 0

    /**
     * The observers are owned by the activity, not the dialog, so without removal they would keep
     * firing after close and pile up when the sheet is shown again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        vm.commentData.removeObservers(activity)
        vm.removeComment.removeObservers(activity)
        vm.createCommentData.removeObservers(activity)
        vm.likeResultData.removeObservers(activity)
        vm.unlikeResultData.removeObservers(activity)
    }

    override fun initVM() {
        vm.commentData.observe(activity) { response ->
            response.data?.let { data ->
                if (page == 1) {
                    commentList.clear()
                    val curCount = detail.comment - response.rowCount + response.rowCount
                    vb.tvTotalCount.text = String.format(context.getString(R.string.format_total_comment), curCount)
                    vb.includeCommentCreate.btnCommentCount.text = curCount.toString()
                    vb.refreshableRecyclerView.refreshLayout.resetNoMoreData()
                }
                // 每次请求完将数据给Adapter，通知刷新
                if (response.hasNextPage()) {
                    // page is advanced only after the page == 1 check above, so the next load-more
                    // requests the following page.
                    page += 1
                    vb.refreshableRecyclerView.refreshLayout.finishLoadMore()
                } else {
                    vb.refreshableRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // Each root comment is followed directly by its children. Only the first two
                // children are visible. Example: 4 children gives root, child0, child1, then
                // child2 and child3 with show = false, then a fold marker.
                data.forEach { comment ->
                    commentList.add(comment)
                    comment.son?.let { sons ->
                        if (sons.isNotEmpty()) {
                            sons.forEachIndexed { index, son ->
                                son.isSon = true
                                if (index > 1) son.show = false
                            }
                            commentList.addAll(sons)
                            if (sons.size > 2) {
                                commentList.add(1) // 评论折叠按钮
                            }
                        }
                    }
                }
                commentAdapter.notifyDataSetChanged()
            }
        }
        vm.createCommentData.observe(activity){
            // Clicking "newest" resets page to 1 and type to 1 and reloads, so the new comment
            // appears in newest order.
            vb.rbNewest.performClick()
            refreshType = if (refreshType == 0) 1 else 3 //评论增多
        }
        vm.likeResultData.observe(activity, { result ->
            if (isChange) {
                val position = result.tagData
                // The list may have been reloaded since the request, so the returned position is
                // bounds-checked. The as? cast skips fold markers.
                if (position < commentList.size) {
                    (commentList[position] as? Comment)?.apply {
                        fav += 1
                        follow = 1
                        commentAdapter.notifyItemChanged(position)
                    }
                    ToastUtils.showShort("点赞成功")
                    refreshType = if (refreshType == 0) 1 else 3 //点赞数量
                }
            }
        })

        vm.unlikeResultData.observe(activity, { result ->
            if (isChange) {
                val position = result.tagData
                if (position < commentList.size) {
                    (commentList[position] as? Comment)?.apply {
                        // Mirror of the like handler: it decrements fav and clears follow on the
                        // row at the returned position.
                        fav -= 1
                        follow = 0
                        commentAdapter.notifyItemChanged(position)
                    }
                    ToastUtils.showShort("已取消点赞")
                    refreshType = if (refreshType == 0) 1 else 3 //点赞数量
                }
            }
        })

        vm.removeComment.observe(activity) {
            if(isChange) {
                ToastUtils.showLong("删除成功")
                // After a deletion the list is reloaded from page 1 with the current sort type,
                // instead of removing the row and its children locally.
                page = 1
                vm.getComment(CommentBody(detail.id, type, page))
            }
        }
    }

    override fun initData() {
        // Unregistered in the dismiss listener, so each show and dismiss pair registers once.
        EventBus.getDefault().register(this)

        page = 1
        type = 1
        commentTarget = 0
        refreshType = 0
        // Pull-to-refresh is off; only load-more paging is used, and sort changes reload page 1.
        vb.refreshableRecyclerView.refreshLayout.setEnableRefresh(false)
        vb.refreshableRecyclerView.recyclerView.setBackgroundResource(R.drawable.shape_bg_highlight_gray)
        vb.rgType.check(vb.rbNewest.id)
        vm.getComment(CommentBody(detail.id, type, page))
        vb.refreshableRecyclerView.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.refreshableRecyclerView.recyclerView.adapter = commentAdapter

        // The bottom bar shows the media's own like count and state, not a comment's.
        vb.includeCommentCreate.btnLikeCount.text = detail.fav.setEmptyToZero().toString()
        vb.includeCommentCreate.btnLikeCount.isSelected = detail.mediaLike != 0
    }


    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }

        // Both sort buttons restart paging at page 1, so the page-1 response clears the old list.
        vb.rbNewest.onExecClick {
            page = 1
            type = 1
            vm.getComment(CommentBody(detail.id, type, page))
        }
        vb.rbHottest.onExecClick {
            page = 1
            type = 2
            vm.getComment(CommentBody(detail.id, type, page))
        }
        // Only styling: the checked sort option is shown in bold.
        vb.rgType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == vb.rbNewest.id) {
                vb.rbNewest.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                vb.rbHottest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            } else if (checkedId == vb.rbHottest.id) {
                vb.rbNewest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                vb.rbHottest.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        }
        // Uses the page already advanced by the last response with a next page.
        vb.refreshableRecyclerView.refreshLayout.setOnLoadMoreListener {
            vm.getComment(CommentBody(detail.id, type, page))
        }
        vb.includeCommentCreate.btnSend.onExecClick {
            sendComment()
        }
        vb.includeCommentCreate.etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment()
                true
            } else {
                false
            }
        }

        // Tapping the input switches back to a top-level comment on the media, dropping any reply
        // target.
        vb.includeCommentCreate.etContent.onExecClick {
            hisheight = 0
            commentTarget = 0
            itemComment = null
        }
        vb.includeCommentCreate.btnCommentCount.onExecClick {
            KeyboardUtils.showSoftInput(vb.includeCommentCreate.etContent)
        }
        vb.includeCommentCreate.btnShare.onExecClick {
            ShareDialog(context, false, object : ShareDialog.ActionListener{
                override fun onClick(actionType: Int) {
                    when(actionType) {
                        1 -> {
                            ShareUtils.shareH5MediaToWeChat(context, detail, 0)
                            // Share counts are only reported when a user token is stored. Options
                            // 1 and 2 report type 2, and the link copy below reports type 1.
                            if (!TextUtils.isEmpty(AppKV.instance.getUserToken())) {
                                parentViewModel.sendShareCount(detail.id,2)
                            }
                        }
                        2 -> {
                            ShareUtils.shareH5MediaToWeChat(context, detail, 1)
                            if (!TextUtils.isEmpty(AppKV.instance.getUserToken())) {
                                parentViewModel.sendShareCount(detail.id,2)
                            }
                        }
                        3 -> {
                            var shareUrl = context.getString(R.string.text_share_target_url_media)
                            // The share URL template is passed through
                            // DynamicDnsUtils.dynamicJointUrl and then filled with detail.id.
                            shareUrl = String.format(DynamicDnsUtils.dynamicJointUrl(shareUrl), detail.id)
                            ClipboardUtils.copyText(shareUrl)
                            ToastUtils.showShort("复制成功")
                            if (!TextUtils.isEmpty(AppKV.instance.getUserToken())) {
                                parentViewModel.sendShareCount(detail.id,1)
                            }
                        }
                        4 -> {
                            // Favorite toggles on detail.isFavorite, but only after checkLogin
                            // passes.
                            if(checkLogin()) {
                                if (detail.isFavorite) {
                                    parentViewModel.cancelFavorite(MIDBody(detail.id))
                                } else {
                                    parentViewModel.addFavorite(MIDBody(detail.id))
                                }
                            }
                        }
                        5 -> {
                            if(checkLogin()){
                                parentViewModel.followPublisher(
                                    FollowBody(detail.cid)
                                )
                            }
                        }
                        6 -> {
                            ToastUtils.showShort("举报成功")
                        }
                    }
                }
            }).setFavorite(detail.isFavorite).show()
        }

        // Toggles the media like through the parent view model. The button text and selection are
        // refreshed by the EVENT_SYNC_COMMENT_DIALOG event below.
        vb.includeCommentCreate.btnLikeCount.onExecClick {
            isChange = true
            if(detail.mediaLike == 0) {
                parentViewModel.likePublisher(LikeBody(detail.id, 1))
            }else{
                parentViewModel.unlikePublisher(LikeBody(detail.id, 1))
            }
        }

        KeyboardUtils.registerSoftInputChangedListener(activity, object : KeyboardUtils.OnSoftInputChangedListener{
            override fun onSoftInputChanged(height: Int) {
                // When the keyboard hides (height <= 0) and no specific reply was chosen
                // (hisheight == 0), the reply target is cleared, so the next comment goes to the
                // media.
                if (height <= 0 && hisheight == 0) {
                    commentTarget = 0
                    itemComment = null
                }
            }
        })

        setOnDismissListener {
            KeyboardUtils.unregisterSoftInputChangedListener(activity.window)

            EventBus.getDefault().unregister(this)

            // The host is only notified when a like, comment or similar change happened in this
            // session.
            if (refreshType > 0) (actionListener?.onRefresh(refreshType))
        }
    }

    private fun sendComment() {
        val comment = vb.includeCommentCreate.etContent.text.toString().trim()
        if (!TextUtils.isEmpty(comment)) {
            // pid is set only when replying to a child comment: it is that child's id, passed
            // through setEmptyAndNegativeToZero. Replies to root comments and top-level comments
            // send 0.
            val pid = if (itemComment != null && itemComment!!.isSon) {
                 itemComment!!.id.setEmptyAndNegativeToZero()
            } else {
                0
            }
            vm.createComment(CreateCommentBody(detail.id, commentTarget, comment, pid))
            // Resetting hisheight before hiding the keyboard lets the keyboard listener clear
            // commentTarget and itemComment, so the next message is not a reply by accident.
            hisheight = 0

            KeyboardUtils.hideSoftInput(vb.includeCommentCreate.etContent)
            vb.includeCommentCreate.etContent.setText("")
        } else {
            // Input that is empty after trim is rejected with a prompt and never sent.
            ToastUtils.showShort("请输入评论内容")
        }
    }

    @Subscribe
    fun onEventMainThread(msg: EventMessage) {
        when (msg.code) {
            EventCode.EVENT_SYNC_COMMENT_DIALOG -> {
                vb.includeCommentCreate.btnLikeCount.text = detail.fav.setEmptyToZero().toString()
                vb.includeCommentCreate.btnLikeCount.isSelected = detail.mediaLike != 0
            }
            else -> {}
        }
    }

}
