/*
 * Shows one event's details and its paged, threaded comments, and lets the user reply, like, copy,
 * report, delete and share. initData either puts the event from the intent straight into
 * vm.lohasData or requests it by id; the lohasData observer fills the header views and starts the
 * first comment request. The commentData observer flattens each comment and its replies into one
 * mixed list, and body.startPage carries the paging state between requests. The reply target lives
 * in commentTarget and itemComment, which the adapter callbacks set, and which the input box, the
 * keyboard listener and the send action read or clear.
 */
package com.rentetec.xkapp.ui.lohas

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityLohasDetailBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToWu
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.Lohas
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.isFree
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.lohas.viewmodel.LohasDetailViewModel
import com.rentetec.xkapp.ui.media.adapter.CommentListAdapter
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.widget.popup.LohasDetailPopup
import com.gyf.immersionbar.ImmersionBar

class LohasDetailActivity : BaseActivity<LohasDetailViewModel, ActivityLohasDetailBinding>() {

    /**
     * Set only by the lohasData observer; the send action posts nothing while it is still null.
     */
    private var lohas: Lohas? = null
    private val popup: LohasDetailPopup by lazy { LohasDetailPopup(mContext) }
    /**
     * Shared query for every comment request: the lohasData observer sets its id, and its
     * startPage moves forward on each page that has a successor and goes back to 1 after a comment
     * is created or removed.
     */
    private val body: CommentBody by lazy { CommentBody() }
    /**
     * Mixed list handed to the adapter: Comment rows (top-level and replies) plus Int 1 marker
     * rows. Adapter callbacks and the like observer look positions up in it and act only on
     * Comment entries.
     */
    val commentList: ArrayList<Any> by lazy { ArrayList<Any>() }
    /**
     * Id posted as the parent of a new comment; 0 means a top-level comment.
     */
    var commentTarget = 0
    /**
     * Only ever assigned 0 in this class, so the keyboard-hidden check always finds it 0.
     */
    var hisheight = 0
    /**
     * The comment being answered; the send action reads its isSon and id to fill the last
     * CreateCommentBody argument.
     */
    var itemComment: Comment? = null
    val commentAdapter: CommentListAdapter by lazy {
        CommentListAdapter(mContext, commentList, object : CommentListAdapter.ActionListener {
            // A reply row points commentTarget at its own target and a top-level row at its own
            // id, so replying to either one lands in the same thread; focus and the keyboard then
            // open the input.
            override fun onItemClick(position: Int) {
                val any = commentList[position]
                (any as? Comment)?.let {
                    if (it.isSon) {
                        commentTarget = it.target
                    } else {
                        commentTarget = it.id
                    }
                    val re = hisheight
                    itemComment = it
                }
                vb.includeCommentCreate.etContent.requestFocus()
                KeyboardUtils.showSoftInput(mContext as Activity?)
            }

            // Posts a like only after checkLogin passes; the position travels with the request and
            // comes back as tagData, which the likeCommentData observer uses to find the row to
            // update.
            override fun onLikeClick(position: Int) {
                if (this@LohasDetailActivity.checkLogin()) {
                    val any = commentList[position]
                    if (any is Comment) {
                        vm.likeComment(LikeBody(any.id, 2), position)
                    }
                }
            }

            override fun onLongClick(position: Int) {
                val any = commentList[position]
                (any as? Comment)?.let {
                    // The second argument is true only when the comment's cid equals the stored
                    // user id.
                    ShareReplyDialog(mContext,
                        it.cid == AppKV.getInstance().getUserID(),
                        object : ShareReplyDialog.ActionListener {
                            override fun onClick(actionType: Int) {
                                // Action 1 sets up a reply just as onItemClick does, 2 copies the
                                // text, 3 opens the report screen and 4 deletes. Deleting is sent
                                // only for the user's own comment; for anyone else's comment a
                                // toast is shown instead.
                                when (actionType) {
                                    1 -> {
                                        if (it.isSon) {
                                            commentTarget = it.target
                                        } else {
                                            commentTarget = it.id
                                        }
                                        val re = hisheight
                                        itemComment = it
                                        vb.includeCommentCreate.etContent.requestFocus()
                                        KeyboardUtils.showSoftInput(mContext as Activity?)
                                    }

                                    2 -> {
                                        ClipboardUtils.copyText(setEmptyToBlank(it.content))
                                    }

                                    3 -> {
                                        ReportActivity.startActivity(mContext, it.id, it.cid, true)
                                    }

                                    4 -> {
                                        if (AppKV.getInstance().getUserID() == it.cid) {
                                            vm.removeMyComment(CommentIDBody(it.id))
                                        } else {
                                            ToastUtils.showShort("不能删除别人的评论")
                                        }
                                    }
                                }
                            }
                        }).show()
                }
            }

        })
    }

    /**
     * KeyboardUtils workarounds for the soft-input layout and for leaks, applied once per
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)
    }

    override fun getViewBinding(): ActivityLohasDetailBinding {
        return ActivityLohasDetailBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // body.id is set before getComment so that the first comment page is requested for this
        // event's mid.
        vm.lohasData.observe(this) {
            this.lohas = it
            body.id = it.mid
            vm.getComment(body)

            GlideUtils.showImageCenterCrop(
                vb.ivCover,
                R.drawable.ic_default_cover,
                it.cover
            )

            // Status 1, 2 and 3 map to the label texts; any other value hides the label.
            when (it.status) {
                1 -> {
                    vb.tvStatus.text = "预热"
                }

                2 -> {
                    vb.tvStatus.text = "进行中"
                }

                3 -> {
                    vb.tvStatus.text = "已结束"
                }

                else -> {
                    vb.tvStatus.visibility = View.GONE
                }
            }
            vb.tvActTitle.text = it.title
            when (it.activityTypes) {
                1 -> {
                    vb.tvActType.text = "厂家活动"
                }

                2 -> {
                    vb.tvActType.text = "经销商活动"
                }

                else -> {
                    vb.tvActType.visibility = View.GONE
                }
            }
            // Both timestamps are in milliseconds and are formatted as yyyy.MM.dd before going
            // into the time template.
            val start = TimeUtils.millis2String(it.startTime, "yyyy.MM.dd")
            val end = TimeUtils.millis2String(it.endTime, "yyyy.MM.dd")
            vb.tvActTime.text = String.format(getString(R.string.format_lohas_time), start, end)

            // Province, city and address are joined with no separator, each passed through
            // setEmptyToBlank.
            val addr =
                setEmptyToBlank(it.province) + setEmptyToBlank(it.city) + setEmptyToBlank(it.addrs)
            vb.tvActAddress.text = String.format(getString(R.string.format_lohas_address), addr)
            vb.tvActFee.text =
                String.format(getString(R.string.format_lohas_fee), if (it.isFree()) "免费" else "付费")

            GlideUtils.showImageCenterCrop(
                vb.ivCreator,
                R.drawable.ic_default_avatar,
                it.headImg
            )
            vb.tvCreator.text = setEmptyToWu(it.nickName)

            vb.includeCommentCreate.btnLikeCount.visibility = View.GONE

            // content is loaded as a URL, and only when it is not empty.
            if (!TextUtils.isEmpty(it.content)) {
                vb.webView.loadUrl(it.content)
            }
        }
        vm.commentData.observe(this) {
            // Each comment is followed by all of its replies. Replies at index 2 and above get
            // show = false, and a marker Int 1 is appended when there are more than two. For
            // example, a comment with 4 replies adds 6 rows: the comment, replies 0 and 1 shown,
            // replies 2 and 3 hidden, then the marker.
            it.data?.let { data ->
                val list = arrayListOf<Any>()
                data.forEach { comment ->
                    list.add(comment)
                    if (!comment.son.isNullOrEmpty()) {
                        comment.son.forEachIndexed { index, son ->
                            son.isSon = true
                            if (index > 1) {
                                son.show = false
                            }
                        }
                        list.addAll(comment.son)
                        // marker item appended when more than two replies exist
                        if (comment.son.size > 2) {
                            list.add(1)
                        }
                    }
                }
                // Page 1 replaces the list and refreshes the counts and the empty state; any later
                // page is appended.
                if (body.startPage == 1) {
                    vb.tvCommentCount.text = it.rowCount.toString()
                    vb.includeCommentCreate.btnCommentCount.text = it.rowCount.toString()
                    if (data.isEmpty()) {
                        vb.recyclerViewComment.visibility = View.GONE
                    } else {
                        vb.recyclerViewComment.visibility = View.VISIBLE
                    }
                    vb.refreshLayout.resetNoMoreData()
                    commentAdapter.refreshData(list)
                } else {
                    commentAdapter.addData(list)
                }
                // startPage moves forward only after a page arrives with a successor. After page 1
                // with more rows it becomes 2, and the next load-more requests page 2.
                if (it.hasNextPage()) {
                    body.startPage++
                    vb.refreshLayout.finishLoadMore()
                } else {
                    vb.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // A new comment reloads from page 1, so it shows up with fresh counts; nothing is reloaded
        // while lohas is still null.
        vm.createCommentData.observe(this) {
            if (lohas != null) {
                body.startPage = 1
                vm.getComment(body)
            }
        }
        vm.likeCommentData.observe(this) {
            // tagData is the list position passed to likeComment. The row is updated in place (fav
            // plus one, follow set to 1) rather than reloaded, and only if that position still
            // holds a Comment.
            val index = (it.tagData as Number).toInt()
            val any = commentList[index]
            if (any is Comment) {
                any.fav += 1
                any.follow = 1
                commentAdapter.notifyItemChanged(index)
            }
        }
        // A removal reloads from page 1 so that the counts and the list match the server.
        vm.removeComment.observe(this) {
            ToastUtils.showLong("删除成功")
            body.startPage = 1
            vm.getComment(body)
        }
    }

    override fun initData() {
        // A serialized Lohas takes priority over the id. With neither one present, the screen
        // closes before any view setup.
        val lohas = intent.getSerializableExtra(EXTRA_LOHAS) as? Lohas
        val lohasId = setEmptyToZero(intent.getIntExtra(EXTRA_LOHAS_ID, 0))
        if (lohas == null && lohasId == 0) {
            finish()
            return
        }
        if (lohas != null) {
            vm.lohasData.value = lohas
        } else {
            vm.getLohas(lohasId)
        }

        vb.includeNavBar.tvTitle.text = "活动详情"

        vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_nav_bar_share_black)

        vb.includeCommentCreate.btnLikeCount.visibility = View.GONE
        vb.roundLayout.setRadius(ConvertUtils.dp2px(10f))
        vb.recyclerViewComment.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewComment.adapter = commentAdapter
        vb.webView.setBackgroundColor(getColor(R.color.colorHighlightGray))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            showShareDialog()
        }
        // Requests whatever page startPage currently points at; the commentData observer moves it
        // forward.
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getComment(body)
        }
        vb.includeCommentCreate.etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val content = vb.includeCommentCreate.etContent.text.toString().trim()
                if (!TextUtils.isEmpty(content)) {
                    lohas?.let {
                        // When the comment being answered is a reply, its own id is sent as the
                        // last argument; a top-level comment or no selection sends 0.
                        // commentTarget supplies the parent either way.
                        val target = itemComment?.let {
                            if (it.isSon) {
                                setEmptyAndNegativeToZero(it.id)
                            } else {
                                0
                            }
                        } ?: (0)

                        vm.createComment(
                            CreateCommentBody(
                                it.mid,
                                commentTarget,
                                content,
                                target
                            )
                        )
                    }
                    // The keyboard and input are cleared even when lohas is null and nothing was
                    // sent.
                    hisheight = 0
                    KeyboardUtils.hideSoftInput(mContext as Activity?)
                    vb.includeCommentCreate.etContent.setText("")
                } else {
                    ToastUtils.showShort("请输入评论内容")
                }
                // Only IME_ACTION_SEND is consumed; other editor actions return false and keep
                // their default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        vb.includeCommentCreate.btnCommentCount.onExecClick {
            vb.scrollView.smoothScrollTo(0, vb.llCommentLabel.top)
        }
        vb.includeCommentCreate.btnShare.onExecClick {
            showShareDialog()
        }
        vb.btnExpandCollapse.onExecClick {
            // Selected means expanded. Collapsing fixes the web view at 200dp and scrolls back to
            // the activity label.
            if (vb.btnExpandCollapse.isSelected) {
                val layoutParams: ViewGroup.LayoutParams = vb.webView.layoutParams
                layoutParams.height = ConvertUtils.dp2px(200f)
                vb.webView.layoutParams = layoutParams
                vb.btnExpandCollapse.isSelected = false
                vb.scrollView.smoothScrollTo(0, vb.tvActLabel.top)
            } else {
                // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the height the
                // content wants, and that value is then fixed as the layout height.
                vb.webView.measure(0, 0)
                val layoutParams: ViewGroup.LayoutParams = vb.webView.layoutParams
                layoutParams.height = vb.webView.measuredHeight
                vb.webView.layoutParams = layoutParams
                vb.btnExpandCollapse.isSelected = true
            }
        }

        // Gaining focus only runs checkLogin; its result is not used here.
        vb.includeCommentCreate.etContent.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                checkLogin()
            }
        }

        // Tapping the input directly drops any reply selection, so the next send is a top-level
        // comment.
        vb.includeCommentCreate.etContent.onExecClick {
            checkLogin()
            hisheight = 0
            commentTarget = 0
            itemComment = null
        }

        vb.includeCommentCreate.btnCommentCount.onExecClick {
            vb.scrollView.smoothScrollTo(0, vb.llCommentLabel.top)
        }

        // When the keyboard hides (height 0 or less) and hisheight is 0, the reply selection is
        // cleared, so a closed keyboard drops a pending reply.
        KeyboardUtils.registerSoftInputChangedListener(
            this,
            KeyboardUtils.OnSoftInputChangedListener { height ->
                if (height <= 0) {
                    if (hisheight == 0) {
                        commentTarget = 0
                        itemComment = null
                    }
                }
            })
    }

    /**
     * The web view is paused and resumed along with the activity.
     */
    override fun onResume() {
        super.onResume()
        vb.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.webView.onPause()
    }

    /**
     * The soft-input listener registered in initListener is removed and the web view destroyed
     * along with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        vb.webView.destroy()
    }

    private fun showShareDialog() {
        ShareDialog(mContext, true, object : ShareDialog.ActionListener {
            override fun onClick(actionType: Int) {
                val context = mContext
                // Actions 1 and 2 call the same WeChat share with 0 and 1 respectively; action 3
                // copies the share URL built by DynamicDnsUtils and confirms with a toast.
                when (actionType) {
                    1 -> ShareUtils.shareH5DownloadToWeChat(context, 0)
                    2 -> ShareUtils.shareH5DownloadToWeChat(context, 1)
                    3 -> {
                        ClipboardUtils.copyText(
                            DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url))
                        )
                        ToastUtils.showShort("复制成功")
                    }
                }
            }

        }).show()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    companion object {
        const val EXTRA_LOHAS = "extra_lohas"
        const val EXTRA_LOHAS_ID = "extra_lohas_id"

        /**
         * An Application context has no task of its own, so Android needs FLAG_ACTIVITY_NEW_TASK
         * to start an activity from it. initData reads the event back with getSerializableExtra.
         */
        @JvmStatic
        fun startActivity(context: Context, lohas: Lohas) {
            val intent = Intent(context, LohasDetailActivity::class.java).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EXTRA_LOHAS, lohas)
            }
            context.startActivity(intent)
        }

        /**
         * Starts with only an id; initData then fetches the event through vm.getLohas, and an id
         * of 0 closes the screen.
         */
        @JvmStatic
        fun startActivity(context: Context, lohasId: Int) {
            val intent = Intent(context, LohasDetailActivity::class.java).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EXTRA_LOHAS_ID, lohasId)
            }
            context.startActivity(intent)
        }
    }
}
