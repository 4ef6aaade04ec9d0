/*
 * Shows one question-and-answer thread, chosen by an int id from the launching intent, with the
 * asker's header, labels, images and a paged list of replies, and lets the viewer follow the
 * asker, like or mark solved, reply, share or delete. The id is read lazily and copied into
 * several request bodies that the view model sends. Results return through LiveData observers
 * registered in initVM, which update the views and the fields follow, islike and accept. The
 * details observer is what requests replies, starting from page 1, so accept is known before
 * replies are stamped. The reply body's startPage is shared paging state: refresh, a posted reply,
 * a deleted reply and onRestart reset it to 1, and the reply observer advances it. Whether the
 * viewer's cid equals the asker's myUserId decides what the two bottom buttons do.
 */
package com.rentetec.xkapp.ui.questions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityQuestionDetailsBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemSearchBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setDrawableTop
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.ImgUrl
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.QaAcceptBody
import com.rentetec.xkapp.model.body.QaDetailsBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.body.QaReplyMessage
import com.rentetec.xkapp.model.body.QaSaveAnswerBody
import com.rentetec.xkapp.model.body.QaViewCountBody
import com.rentetec.xkapp.model.body.QuestionShareBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareQuestionDialog
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.questions.adapter.QuestionDetailsImageAdapter
import com.rentetec.xkapp.ui.questions.adapter.QuestionDetailsReplyAdapter
import com.rentetec.xkapp.ui.questions.viewmodel.QuestionDetailsViewModel
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

class QuestionDetailsActivity :
    BaseActivity<QuestionDetailsViewModel, ActivityQuestionDetailsBinding>() {
    /**
     * 提问者的用户ID
     */
    private var myUserId: Int? = null
    /**
     * Whether the viewer follows the asker; set from details, flipped after a successful follow or
     * unfollow, and used to pick which of the two requests the follow tag sends.
     */
    private var follow = false
    /**
     * Like state from the last details load; the likes observer reads it before details reload, so
     * it still holds the state from before the toggle.
     */
    private var islike = false
    /**
     * Solved state from details; the code treats 1 as accepted and 0 as not. It is stamped onto
     * every reply and decides whether the asker's second button shares or opens the follow-up
     * input.
     */
    private var accept = 0
    /**
     * Text of the last reply sent; cleared to an empty string once the reply request succeeds.
     */
    private var content: String? = null

    /**
     * Rows handed to the reply adapter at construction; item clicks look rows up by position in
     * this list.
     */
    private val list: ArrayList<QABean> by lazy {
        arrayListOf()
    }
    private val iMageList: ArrayList<ImgUrl> by lazy {
        arrayListOf()
    }
    /**
     * Falls back to 0 when the extra is absent; every request body below is built from this value.
     */
    private val id: Int by lazy {
        intent.getIntExtra(QA_DETAILS_ID, 0)
    }
    /**
     * Viewer's user id, read once when the activity is constructed and compared with the
     * question's cid to choose asker or visitor behaviour.
     */
    private var cid: Int? = AppKV.instance.userID
    private val qaDetailsBody: QaDetailsBody by lazy {
        QaDetailsBody(id)
    }
    /**
     * Reply page request; its startPage is the paging cursor read and written by observers,
     * listeners and errorResult.
     */
    private val body by lazy {
        QaReplyMessage(id)
    }
    private val qaViewCountBody by lazy {
        QaViewCountBody(id)
    }
    private val acceptBody by lazy {
        QaAcceptBody(id)
    }
    private val likesBody by lazy {
        QaLikesBody(id)
    }
    private val iMageAdapter: QuestionDetailsImageAdapter by lazy {
        QuestionDetailsImageAdapter(getMContext() as Activity, iMageList)
    }
    /**
     * Both listener callbacks are empty; deletion of a reply is wired through adapter.itemClick in
     * initListener.
     */
    private val adapter: QuestionDetailsReplyAdapter by lazy {
        QuestionDetailsReplyAdapter(getMContext() as Activity, list,
            object :
                QuestionDetailsReplyAdapter.ActionListener {
                override fun onItemClick(position: Int) {

                }

                override fun onFollowClick(position: Int) {


                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardUtils.fixAndroidBug5497(this) //解决软键盘遮住EditText控件
        KeyboardUtils.fixSoftInputLeaks(this) //fix leaks
    }

    override fun getViewBinding(): ActivityQuestionDetailsBinding =
        ActivityQuestionDetailsBinding.inflate(layoutInflater)

    override fun initVM() {
        vm.qaDetailsData.observe(this) {
            if (it != null) {
                follow = it.follow
                islike = it.ifLike
                accept = it.accept
                // Replies are requested only once details arrive, so `accept` is already set when
                // the reply observer stamps isAccept on each reply. The request starts again from
                // the first page.
                body.startPage = 1
                vm.getQaReplyMessage(body)
                myUserId = it.cid
                // Asker view: the nav action button appears, and the buttons read "solved" and
                // "follow-up". Once accept is 1, follow-up becomes "share" and the solve button
                // takes the active blue look.
                if (it.cid == cid) {
                    vb.includeNavBar.btnAction.visible()
                    vb.includeShare.btnSolve.text = "已解决"
                    vb.includeShare.btnShare.text = "追问"
                    vb.includeShare.btnShare.setDrawableTop(R.drawable.ic_question_mark)
                    if (it.accept == 1) {
                        vb.includeShare.btnShare.text = "分享"
                        vb.includeShare.btnShare.setDrawableTop(R.drawable.ic_share)
                        vb.includeShare.btnSolve.setDrawableTop(R.drawable.ic_thumb_up_active)
                        vb.includeShare.btnSolve.setTextColor(Color.parseColor("#528CE2"))
                    }
                } else {
                    // Visitor view: the buttons read "useful" and "share", and the useful button
                    // turns active only when details report a like.
                    vb.includeShare.btnSolve.text = "有用"
                    vb.includeShare.btnShare.text = "分享"
                    if (it.ifLike) {
                        vb.includeShare.btnSolve.setTextColor(Color.parseColor("#528CE2"))
                        vb.includeShare.btnSolve.setDrawableTop(R.drawable.ic_thumb_up_active)
                    }

                }
                // Labels are removed before being rebuilt, because details reload after every
                // like, accept and restart and would otherwise stack duplicate labels.
                vb.flexboxLabel.removeAllViews()
                // A null or empty image list leaves the image adapter's previous rows in place.
                if (it.picUrls?.isNotEmpty() == true) {
                    iMageAdapter.refreshData(it.picUrls)
                }
                // The follow tag is hidden on the viewer's own question; otherwise selected true
                // goes with the "follow" text and false with "followed".
                if (it.cid == cid) {
                    vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
                } else {
                    vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
                    if (!it.follow) {
                        vb.includePosterHeader.tvFollowStatus.text = "关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = true
                    } else {
                        vb.includePosterHeader.tvFollowStatus.text = "已关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = false
                    }
                }
                // The label row hides only when both names are null; an empty name keeps the row
                // visible but adds no label for it.
                vb.flexboxLabel.visibility =
                    if (it.carTypeName == null && it.questionTypeName == null) View.GONE else View.VISIBLE
                if (!TextUtils.isEmpty(it.carTypeName)) {
                    val flexboxItemBinding =
                        LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    flexboxItemBinding.tvContent.text = it.carTypeName
                    flexboxItemBinding.tvContent.setDrawableLeft(R.drawable.ic_label_blue)
                    flexboxItemBinding.tvContent.setTextColor(
                        getColor(R.color.colorActiveBlue)
                    )
                    // Tapping a label opens the tab page with the question's car type and first
                    // question type, titled with that label's text.
                    flexboxItemBinding.tvContent.onExecClick {
                        QuestionTabPageActivity.startActivity(
                            getMContext() as Context,
                            it.carType,
                            it.questionTypeFirst,
                            it.carTypeName
                        )
                    }

                    // -2 is LayoutParams.WRAP_CONTENT, so the label's width fits its text while
                    // its height comes from the dimen resource.
                    vb.flexboxLabel.addView(
                        flexboxItemBinding.root, FlexboxLayout.LayoutParams(
                            -2,
                            resources.getDimension(R.dimen.flexbox_item_height).toInt()
                        )
                    )
                }
                if (!TextUtils.isEmpty(it.questionTypeName)) {
                    val flexboxItemBinding =
                        LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    flexboxItemBinding.tvContent.text = it.questionTypeName
                    flexboxItemBinding.tvContent.setDrawableLeft(R.drawable.ic_label_blue)
                    flexboxItemBinding.tvContent.setTextColor(
                        getColor(R.color.colorActiveBlue)
                    )
                    flexboxItemBinding.tvContent.onExecClick {
                        QuestionTabPageActivity.startActivity(
                            getMContext() as Context,
                            it.carType,
                            it.questionTypeFirst,
                            it.questionTypeName
                        )
                    }

                    vb.flexboxLabel.addView(
                        flexboxItemBinding.root, FlexboxLayout.LayoutParams(
                            -2,
                            resources.getDimension(R.dimen.flexbox_item_height).toInt()
                        )
                    )
                }
                GlideUtils.showImageCenterCrop(
                    vb.includePosterHeader.ivAvatar,
                    R.drawable.ic_default_avatar, it.headImg.setEmptyToBlank()
                )
                vb.includePosterHeader.tvName.text = it.nickName.setEmptyToBlank()
                vb.tvContent1.text = it.content.setEmptyToBlank()
                // Certification text is written only when non-empty.
                if (!TextUtils.isEmpty(it.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                    vb.includePosterHeader.tvIdentificationStatus.text = it.cerDetail
                }
            }
        }
        vm.replyData.observe(this) {
            val data = it?.data
            // A null response or an empty page leaves the adapter and startPage untouched.
            if (it != null && data != null && data.isNotEmpty()) {
                for (e in data) {
                    // Each reply carries the question's solved state, which item clicks use to
                    // block deleting replies on a solved question.
                    e.isAccept = accept == 1
                }
                // Page 1 replaces the rows, later pages append to them.
                if (body.startPage == 1) {
                    adapter.refreshData(data)
                } else {
                    adapter.addData(data)
                }

                // Example: after page 1 returns with a next page, startPage becomes 2, so the next
                // load-more fetches page 2; on the last page the footer switches to no-more-data
                // and startPage stays put.
                if (it.hasNextPage()) {
                    body.startPage += 1
                    vb.refreshLayout.finishLoadMore()
                } else {
                    vb.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Visibility follows only this response's rows, and both indicators are stopped
            // whichever gesture started the load.
            vb.recyclerView.visibility =
                if (it?.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            vb.refreshLayout.finishLoadMore()
            vb.refreshLayout.finishRefresh()
        }
        vm.likesData.observe(this) {
            // A non-null tagData is taken as success. The new look is the opposite of islike
            // before reload: not liked turns blue and active, liked turns grey. Details then
            // reload, which refreshes islike and reloads replies.
            if (it.tagData != null) {
                if (!islike) {
                    vb.includeShare.btnSolve.setTextColor(Color.parseColor("#528CE2"))
                    vb.includeShare.btnSolve.setDrawableTop(R.drawable.ic_thumb_up_active)
                } else {
                    vb.includeShare.btnSolve.setDrawableTop(R.drawable.ic_give_like)
                    vb.includeShare.btnSolve.setTextColor(Color.parseColor("#C8CFD7"))

                }
                vm.getQaDetails(qaDetailsBody)
            }
        }
        vm.acceptData.observe(this) {
            // Same pattern as likes, keyed on accept: 0 before the request shows the active look,
            // anything else the grey one, then details reload to pick up the new accept value.
            if (it.tagData != null) {
                if (accept == 0) {
                    vb.includeShare.btnSolve.setTextColor(Color.parseColor("#528CE2"))
                    vb.includeShare.btnSolve.setDrawableTop(R.drawable.ic_thumb_up_active)
                } else {
                    vb.includeShare.btnSolve.setDrawableTop(R.drawable.ic_give_like)
                    vb.includeShare.btnSolve.setTextColor(Color.parseColor("#C8CFD7"))
                }
                vm.getQaDetails(qaDetailsBody)
            }
        }
        vm.followContentData.observe(this) {
            // After a follow succeeds, REFRESH_FOLLOW is posted on the default EventBus so other
            // subscribers can reload their follow state.
            if (it.tagData != null) {
                follow = true
                vb.includePosterHeader.tvFollowStatus.text = "已关注"
                vb.includePosterHeader.tvFollowStatus.isSelected = false
                ToastUtils.showShort("关注成功")
                EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
            }
        }
        vm.unfollowContentData.observe(this) {
            if (it.tagData != null) {
                follow = false
                vb.includePosterHeader.tvFollowStatus.text = "关注"
                vb.includePosterHeader.tvFollowStatus.isSelected = true
                ToastUtils.showShort("已取消关注")
                EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
            }
        }
        vm.addContent.observe(this) {
            // A reply was saved: the input is cleared, the share bar replaces the reply panel, and
            // replies reload from page 1 to show it.
            if (it.tagData != null) {
                content = ""
                vb.includeReply.etContent.setText("")
                vb.includeShare.root.visibility = View.VISIBLE
                vb.includeReply.root.visibility = View.GONE

                ToastUtils.showShort("追评成功")
                body.startPage = 1
                vm.getQaReplyMessage(body)
            }
        }
        // No result field is checked here; replies simply reload from page 1.
        vm.deleteQuestionAnswerData.observe(this) {
            body.startPage = 1
            vm.getQaReplyMessage(body)
            ToastUtils.showLong("删除成功")

        }
        vm.removeQuestionData.observe(this) {
            ToastUtils.showLong("删除成功")
            // RESULT_OK with REFRESH_DATA true tells a caller that launched this screen via
            // startActivityResult to refresh, then the screen closes.
            val intent = Intent()
            intent.putExtra(REFRESH_DATA, true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "问答详情"
        vb.includeNavBar.btnAction.gone()
        // 10dp converted to pixels, used as the spacing for both lists' dividers.
        val padding = ConvertUtils.dp2px(10f)
        vb.recyclerView.layoutManager = LinearLayoutManager(getMContext())
        vb.recyclerView.addItemDecoration(LinearItemDecoration(padding, true))
        vb.recyclerView.adapter = adapter
        vb.recyclerImgView.layoutManager = LinearLayoutManager(getMContext())
        vb.recyclerImgView.addItemDecoration(LinearItemDecorationDIY(0, padding, 0, 0))
        vb.recyclerImgView.adapter = iMageAdapter
        // Only details and the view count are requested here; the first reply page follows from
        // the details observer.
        vm.getQaDetails(qaDetailsBody)
        vm.setQaViewCount(qaViewCountBody)
    }

    override fun initListener() {
        adapter.itemClick {
            val bean = list[it]
            // Only the reply's own author may delete it, and only while the question is unsolved;
            // the confirmation dialog then deletes by the reply's id.
            if (AppKV.instance.userID == bean.cid && !bean.isAccept) {
                MessageDialog(getMContext() as Context, "删除该评论",
                    object : MessageDialog.ActionListener {
                        override fun onActionClick() {
                            vm.deleteQuestionAnswer(IDBody(id = bean.id))
                        }
                    }).setContentGravity(Gravity.CENTER).show()

            }
        }
        // Pull-to-refresh restarts paging at page 1.
        vb.refreshLayout.setOnRefreshListener {
            body.startPage = 1
            vm.getQaReplyMessage(body)
        }
        // Load-more reuses startPage as it stands, since the reply observer already advanced it
        // after the previous page.
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getQaReplyMessage(body)
        }
        vb.includeShare.btnShare.onExecClick {
            // The asker on an unsolved question swaps the share bar for the reply input to add a
            // follow-up; every other case opens the share dialog.
            if (myUserId == cid) {
                if (accept == 1) {
                    showShareDialog()
                } else {
                    vb.includeShare.root.visibility = View.GONE
                    vb.includeReply.root.visibility = View.VISIBLE
                }
            } else {
                showShareDialog()
            }

        }
        vb.includeShare.btnSolve.onExecClick {
            // The asker's solve button sends the accept request, while a visitor's sends a like
            // toggle.
            if (myUserId == cid) {
                vm.getQaAcceptIngo(acceptBody, 0)
            } else {
                vm.getQaLike(likesBody)
            }
        }
        vb.includeReply.btnSend.onExecClick {
            // Only an empty string is rejected; whitespace-only text is still sent.
            if (vb.includeReply.etContent.text.toString().isEmpty()) {
                return@onExecClick
            }
            content = vb.includeReply.etContent.text.toString()
            vm.getQaExamineMinutely(QaSaveAnswerBody(id, content.setEmptyToBlank()))
        }
        vb.includePosterHeader.tvFollowStatus.onExecClick {
            // Needs details loaded first, since myUserId is set only by the details observer and
            // is force-unwrapped here.
            if (!follow) {
                vm.followMedia(FollowBody(attentionId = myUserId!!), position = 0)
            } else {
                vm.unfollowMedia(FollowBody(attentionId = myUserId!!), position = 0)
            }
        }
        vb.includePosterHeader.ivAvatar.onExecClick {
            // Requires login and loaded details; the viewer's own avatar opens their profile,
            // anyone else's opens the other-user profile with the asker's cid.
            if (checkLogin() && vm.qaDetailsData.value != null) {
                if (vm.qaDetailsData.value!!.cid ==
                    AppKV.instance.userID
                ) {
                    ProfileActivity.startActivity(
                        getMContext() as Context
                    )
                } else {
                    ProfileOtherActivity.startActivity(
                        getMContext() as Context,
                        userId = vm.qaDetailsData.value!!.cid
                    )
                }
            }
        }
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        // This nav button is made visible only for the asker, by the details observer.
        vb.includeNavBar.btnAction.onExecClick {
            shareCarClub()
        }

    }

    //删除问答
    private fun shareCarClub() {
        // Only action 4 is handled: it removes the question by the loaded details' id, and the
        // removeQuestionData observer then closes the screen.
        ShareQuestionDialog(
            getMContext() as Context,
            object : ShareQuestionDialog.ActionListener {
                override fun onClick(actionType: Int) {
                    if (actionType == 4) {
                        vm.removeQa(IDBody(id = vm.qaDetailsData.value!!.id))
                    }
                }
            }).show()
    }

    private fun showShareDialog() {
        // Actions 1 and 2 share the loaded details to WeChat with the last argument 0 or 1, and
        // action 3 copies a link. Each reports a share with type 0, 1 or 2; nothing happens before
        // details load.
        ShareDialog(getMContext() as Context, true,
            object :
                ShareDialog.ActionListener {
                override fun onClick(actionType: Int) {
                    when (actionType) {
                        1 -> {
                            if (vm.qaDetailsData.value != null) {
                                ShareUtils.shareH5MediaToWeChatNew(
                                    getMContext() as Context,
                                    vm.qaDetailsData.value!!,
                                    0
                                )
                                vm.qaSharNumber(
                                    QuestionShareBody(
                                        id = id,
                                        type = 0
                                    )
                                )
                            }
                        }
                        2 -> {
                            if (vm.qaDetailsData.value != null) {
                                ShareUtils.shareH5MediaToWeChatNew(
                                    getMContext() as Context,
                                    vm.qaDetailsData.value!!,
                                    1
                                )
                                vm.qaSharNumber(
                                    QuestionShareBody(
                                        id = id,
                                        type = 1
                                    )
                                )
                            }
                        }
                        3 -> {
                            if (vm.qaDetailsData.value != null) {
                                val url =
                                    DynamicDnsUtils.dynamicJointUrl(getMContext().getString(R.string.text_share_target_url_qa))
                                // The resource template, passed through dynamicJointUrl, receives
                                // the question's id through String.format.
                                val target = String.format(url, vm.qaDetailsData.value!!.id)
                                ClipboardUtils.copyText(target)
                                ToastUtils.showShort("复制成功")
                                vm.qaSharNumber(
                                    QuestionShareBody(
                                        id = id,
                                        type = 2
                                    )
                                )
                            }

                        }

                    }
                }

            }).show()
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        // Both indicators stop on any error, whichever load was running.
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
        // Errors with apiIndex 1 get no toast and hide the reply list only on page 1, so a failed
        // later page keeps rows already shown; all other errors toast their message.
        if (errorResult.apiIndex == 1) {
            if (body.startPage == 1) vb.recyclerView.visibility = View.GONE
        } else {
            ToastUtils.showShort(errorResult.errorMsg)
        }
    }

    override fun initImmersionBar() {
        // The status bar is transparent with dark icons and padded by the nav bar's status bar
        // view.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Coming back to this screen reloads details and replies from the first page, and reports
     * another view.
     */
    override fun onRestart() {
        super.onRestart()
        vm.getQaDetails(qaDetailsBody)
        body.startPage = 1
        vm.getQaReplyMessage(body)
        vm.setQaViewCount(qaViewCountBody)
    }

    companion object {
        /**
         * REFRESH_DATA is the result extra set after the question is removed; QA_DETAILS_ID is the
         * intent extra holding the question id.
         */
        const val REFRESH_DATA = "REFRESH_DATA"
        const val QA_DETAILS_ID = "qa_details_id"

        @JvmStatic
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, QuestionDetailsActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(QA_DETAILS_ID, id)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityResult(context: Context, id: Int): Intent {
            val intent = Intent(context, QuestionDetailsActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(QA_DETAILS_ID, id)
            return intent
        }
    }
}
