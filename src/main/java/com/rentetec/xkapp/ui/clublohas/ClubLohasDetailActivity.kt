/*
 * Shows one club activity's detail screen, loaded by an integer id passed in the launching intent.
 * Data flows one way: the activity asks ClubLohasDetailViewModel for data, and LiveData observers
 * registered in initVM paint the cover, status, times, want-go avatars, the HTML body, the latest
 * trend item and a paged comment list. The shared CommentBody tracks the current comment page, and
 * every detail emission resets it to page 1. The reply fields commentTarget and itemComment are
 * set by comment taps and read by sendMsg. After comment changes, an EventBus message tells other
 * screens to resync.
 */
package com.rentetec.xkapp.ui.clublohas

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityClubLohasDetailBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToWu
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.ClubLohasDetail
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.model.body.ClubLohasWantGoBody
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.clublohas.viewmodel.ClubLohasDetailViewModel
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.media.adapter.CommentListAdapter
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

/**
 * The base class supplies vm, vb and mContext; initData, initVM and initListener are overridden
 * hooks that fill the screen, subscribe to LiveData and wire clicks.
 */
class ClubLohasDetailActivity : BaseActivity<ClubLohasDetailViewModel, ActivityClubLohasDetailBinding>() {
    companion object {
        /**
         * Intent extra key that carries the activity id; initData closes the screen when it is
         * absent.
         */
        const val EXTRA_LOHAS_ID = "extra_lohas_id"

        /**
         * Builds the launch intent with the id in EXTRA_LOHAS_ID. An Application context has no
         * task to start into, so Android requires FLAG_ACTIVITY_NEW_TASK for it; an Activity
         * context starts the screen in its own task.
         */
        @JvmStatic
        fun startActivity(context: Context, lohasId: Int) {
            val intent = Intent(context, ClubLohasDetailActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_LOHAS_ID, lohasId)
            context.startActivity(intent)
        }
    }

    /**
     * Reads the id once, on first access; a missing extra yields 0, which initData treats as
     * "nothing to show".
     */
    private val lohasId by lazy { intent.getIntExtra(EXTRA_LOHAS_ID, 0).setEmptyToZero() }

    /**
     * Last detail received from lohasData; null until the first load. sendMsg, the create-comment
     * observer and the share dialog read it.
     */
    private var lohasDetail: ClubLohasDetail? = null

    /**
     * One request object reused across pages; its startPage advances on each page that reports a
     * next page and is reset to 1 for a full reload.
     */
    private val body by lazy { CommentBody() }
    /**
     * Backing list for the adapter. It mixes Comment rows with plain Int markers, which is why
     * every handler below uses a safe cast and ignores non-Comment rows.
     */
    val commentList by lazy { arrayListOf<Any>() }
    /**
     * Each callback receives the adapter position t and indexes commentList with it, so the
     * positions must line up with this list.
     */
    val commentAdapter by lazy {
        CommentListAdapter(mContext, commentList, object : CommentListAdapter.ActionListener {
            // Tapping a row prepares a reply: a child comment replies into its parent thread
            // through target, and a top-level comment uses its own id. The input then gets focus
            // and the keyboard opens. Tapping a marker row still opens the keyboard, but the
            // earlier target is kept.
            override fun onItemClick(t: Int) {
                val comment = commentList[t] as? Comment
                if (comment != null) {
                    if (comment.isSon) {
                        commentTarget = comment.target
                    } else {
                        commentTarget = comment.id
                    }
                    itemComment = comment
                }
                vb.includeCommentCreate.etContent.requestFocus()
                KeyboardUtils.showSoftInput(mContext as Activity)
            }

            // Long-pressing a Comment opens an action sheet. The boolean tells it whether the
            // comment belongs to the logged-in user (cid equals the stored userID).
            override fun onLongClick(t: Int) {
                val comment = commentList[t] as? Comment
                if (comment != null) {
                    ShareReplyDialog(mContext, comment.cid == AppKV.instance.userID, object : ShareReplyDialog.ActionListener {
                        override fun onClick(type: Int) {
                            // Type 1 repeats the reply setup used by onItemClick, type 2 copies
                            // the text (null becomes blank), type 3 opens the report screen and
                            // type 4 deletes the comment.
                            when (type) {
                                1 -> {
                                    if (comment.isSon) {
                                        commentTarget = comment.target
                                    } else {
                                        commentTarget = comment.id
                                    }
                                    itemComment = comment
                                    vb.includeCommentCreate.etContent.requestFocus()
                                    KeyboardUtils.showSoftInput(mContext as Activity)
                                }
                                2 -> {
                                    ClipboardUtils.copyText(comment.content.setEmptyToBlank())
                                }
                                3 -> {
                                    ReportActivity.startActivity(mContext, comment.id, comment.cid, true)
                                }
                                // Deletion is checked again here against the stored userID;
                                // another user's comment only produces a toast.
                                4 -> {
                                    if (AppKV.instance.userID == comment.cid) {
                                        vm.removeMyComment(CommentIDBody(comment.id))
                                    } else {
                                        ToastUtils.showShort("不能删除别人的评论")
                                    }
                                }
                            }
                        }
                    }).show()
                }
            }

            // Liking requires login. follow is the per-user like flag, so 0 sends a like and
            // anything else sends an unlike. Both pass 2 as the second LikeBody argument, and t
            // goes along so the result observers can find the row.
            override fun onLikeClick(t: Int) {
                if (this@ClubLohasDetailActivity.checkLogin()) {
                    val comment = commentList[t] as? Comment
                    if (comment != null) {
                        if (comment.follow == 0) {
                            vm.likeComment(LikeBody(comment.id, 2), t)
                        } else {
                            vm.unlikeComment(LikeBody(comment.id, 2), t)
                        }
                    }
                }
            }
        })
    }

    override fun getViewBinding(): ActivityClubLohasDetailBinding {
        return ActivityClubLohasDetailBinding.inflate(layoutInflater)
    }

    /**
     * The two keyboard helpers run right after the base setup, before any input is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fixAndroidBug5497 adjusts the layout when the soft keyboard opens, so the comment input
        // at the bottom stays reachable.
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)
    }

    /**
     * Makes the status bar transparent with dark icons and pads the nav bar through its status-bar
     * stub view.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Static setup only: title, share icon, comment list and WebView background. The detail itself
     * is requested in onResume, and only the trend preview is requested here.
     */
    override fun initData() {
        // An id of 0 means the extra was missing, so the screen closes before any request is made.
        if (lohasId == 0) {
            finish()
            return
        }

        vb.includeNavBar.tvTitle.text = "活动详情"
        vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_nav_bar_share_black)
        // The like counter in the comment bar is hidden for this screen; the lohasData observer
        // hides it again on every load.
        vb.includeCommentCreate.btnLikeCount.visibility = View.GONE
        vb.roundLayout.setRadius(ConvertUtils.dp2px(10f))

        vb.recyclerViewComment.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewComment.adapter = commentAdapter

        vb.webView.setBackgroundColor(getColor(R.color.colorHighlightGray))

        vm.getLohasTrend(lohasId)
    }

    /**
     * Registers every LiveData observer. Several of them trigger further requests, so the order of
     * arrival decides what is on screen.
     */
    override fun initVM() {
        // Runs for each detail load (onResume and after a want-go toggle). It repaints the whole
        // header and then restarts comments at page 1.
        vm.lohasData.observe(this) {
            if (it == null) {
                return@observe
            }

            lohasDetail = it
            if (lohasDetail != null) {
                // myZan == 1 means the current user already marked "want to go", which gets the
                // blue text and the follow background; any other value gets the grey style.
                if (lohasDetail!!.zanInfo.myZan == 1) {
                    vb.includeNavBarGo.tvWantGoText.setTextColor(mContext.getColor(R.color.colorActiveBlue))
                    vb.includeNavBarGo.tvWantGoText.setDrawableLeft(R.drawable.ic_club_lohas_want_go)
                    vb.includeNavBarGo.btnWantGo.setBackgroundResource(R.drawable.shape_bg_follow)
                } else {
                    vb.includeNavBarGo.tvWantGoText.setTextColor(mContext.getColor(R.color.whiteAA))
                    vb.includeNavBarGo.tvWantGoText.setDrawableLeft(R.drawable.ic_clud_lohas_want_go_gray)
                    vb.includeNavBarGo.btnWantGo.setBackgroundResource(R.drawable.shape_bg_action_button_active)
                }

                // The count text uses zans from the detail; the avatars come from
                // zanInfo.zanMembers.
                vb.includeNavBarGo.tvPeopleNumber.text = "等${it.zans.setEmptyToBlank()}人想去"
                val zanInfo = it.zanInfo
                if (zanInfo != null) {
                    // The avatar row has five fixed slots. A null or empty member list hides all
                    // five.
                    if (zanInfo.zanMembers.isNullOrEmpty()) {
                        vb.includeNavBarGo.tvImage1.visibility = View.GONE
                        vb.includeNavBarGo.tvImage2.visibility = View.GONE
                        vb.includeNavBarGo.tvImage3.visibility = View.GONE
                        vb.includeNavBarGo.tvImage4.visibility = View.GONE
                        vb.includeNavBarGo.tvImage5.visibility = View.GONE
                    } else {
                        if (zanInfo.zanMembers.size > 0) {
                            // Sizes 1 to 5 show that many slots and hide the rest. The else branch
                            // covers more than five members and shows only the first five; for
                            // example, 7 members fill slots 1 to 5 with members 0 to 4. An empty
                            // avatar is passed as blank, so the placeholder drawable is used.
                            when (zanInfo.zanMembers.size) {
                                1 -> {
                                    vb.includeNavBarGo.tvImage1.visibility = View.VISIBLE
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage1, R.drawable.ic_default_avatar, zanInfo.zanMembers[0].avatar.setEmptyToBlank())
                                    vb.includeNavBarGo.tvImage2.visibility = View.GONE
                                    vb.includeNavBarGo.tvImage3.visibility = View.GONE
                                    vb.includeNavBarGo.tvImage4.visibility = View.GONE
                                    vb.includeNavBarGo.tvImage5.visibility = View.GONE
                                }
                                2 -> {
                                    vb.includeNavBarGo.tvImage1.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage2.visibility = View.VISIBLE
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage1, R.drawable.ic_default_avatar, zanInfo.zanMembers[0].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage2, R.drawable.ic_default_avatar, zanInfo.zanMembers[1].avatar.setEmptyToBlank())
                                    vb.includeNavBarGo.tvImage3.visibility = View.GONE
                                    vb.includeNavBarGo.tvImage4.visibility = View.GONE
                                    vb.includeNavBarGo.tvImage5.visibility = View.GONE
                                }
                                3 -> {
                                    vb.includeNavBarGo.tvImage1.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage2.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage3.visibility = View.VISIBLE
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage1, R.drawable.ic_default_avatar, zanInfo.zanMembers[0].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage2, R.drawable.ic_default_avatar, zanInfo.zanMembers[1].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage3, R.drawable.ic_default_avatar, zanInfo.zanMembers[2].avatar.setEmptyToBlank())
                                    vb.includeNavBarGo.tvImage4.visibility = View.GONE
                                    vb.includeNavBarGo.tvImage5.visibility = View.GONE
                                }
                                4 -> {
                                    vb.includeNavBarGo.tvImage1.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage2.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage3.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage4.visibility = View.VISIBLE
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage1, R.drawable.ic_default_avatar, zanInfo.zanMembers[0].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage2, R.drawable.ic_default_avatar, zanInfo.zanMembers[1].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage3, R.drawable.ic_default_avatar, zanInfo.zanMembers[2].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage4, R.drawable.ic_default_avatar, zanInfo.zanMembers[3].avatar.setEmptyToBlank())
                                    vb.includeNavBarGo.tvImage5.visibility = View.GONE
                                }
                                5 -> {
                                    vb.includeNavBarGo.tvImage1.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage2.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage3.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage4.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage5.visibility = View.VISIBLE
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage1, R.drawable.ic_default_avatar, zanInfo.zanMembers[0].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage2, R.drawable.ic_default_avatar, zanInfo.zanMembers[1].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage3, R.drawable.ic_default_avatar, zanInfo.zanMembers[2].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage4, R.drawable.ic_default_avatar, zanInfo.zanMembers[3].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage5, R.drawable.ic_default_avatar, zanInfo.zanMembers[4].avatar.setEmptyToBlank())
                                }
                                else -> {
                                    vb.includeNavBarGo.tvImage1.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage2.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage3.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage4.visibility = View.VISIBLE
                                    vb.includeNavBarGo.tvImage5.visibility = View.VISIBLE
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage1, R.drawable.ic_default_avatar, zanInfo.zanMembers[0].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage2, R.drawable.ic_default_avatar, zanInfo.zanMembers[1].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage3, R.drawable.ic_default_avatar, zanInfo.zanMembers[2].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage4, R.drawable.ic_default_avatar, zanInfo.zanMembers[3].avatar.setEmptyToBlank())
                                    GlideUtils.showImageCenterCrop(vb.includeNavBarGo.tvImage5, R.drawable.ic_default_avatar, zanInfo.zanMembers[4].avatar.setEmptyToBlank())
                                }
                            }
                        } else {
                            vb.includeNavBarGo.tvImage1.visibility = View.GONE
                            vb.includeNavBarGo.tvImage2.visibility = View.GONE
                            vb.includeNavBarGo.tvImage3.visibility = View.GONE
                            vb.includeNavBarGo.tvImage4.visibility = View.GONE
                            vb.includeNavBarGo.tvImage5.visibility = View.GONE
                        }
                    }
                }
            }

            // Comments are keyed by the detail's mid, not by lohasId. Resetting startPage here
            // means each detail reload replaces the list instead of appending to it.
            body.id = lohasDetail?.mid.setEmptyAndNegativeToZero()
            body.startPage = 1
            vm.getComment(body)

            GlideUtils.showImageCenterCrop(vb.ivCover, R.drawable.ic_default_cover, it.coverVal)
            // Status 1 and unknown values hide the badge; 2 to 6 map to the signup and activity
            // phases.
            when (it.status) {
                1 -> {
                    vb.tvStatus.visibility = View.GONE
                }
                2 -> {
                    vb.tvStatus.text = "报名未开始"
                }
                3 -> {
                    vb.tvStatus.text = "报名中"
                }
                4 -> {
                    vb.tvStatus.text = "活动未开始"
                }
                5 -> {
                    vb.tvStatus.text = "进行中"
                }
                6 -> {
                    vb.tvStatus.text = "已结束"
                }
                else -> vb.tvStatus.visibility = View.GONE
            }
            vb.tvActTitle.text = it.title
            when (it.type) {
                1 -> {
                    vb.tvActType.text = "经销商"
                }
                2 -> {
                    vb.tvActType.text = "官方"
                }
                else -> vb.tvActType.visibility = View.GONE
            }
            vb.btnPhoneCall.visibility = if (TextUtils.isEmpty(it.phone)) View.GONE else View.VISIBLE
            // The apply and timeline fields are in seconds, so they are multiplied by 1000 before
            // being formatted as milliseconds.
            val registerStart = TimeUtils.millis2String(it.applyStart * 1000, "yyyy.MM.dd")
            val registerEnd = TimeUtils.millis2String(it.applyEnd * 1000, "yyyy.MM.dd")
            val activityStart = TimeUtils.millis2String(it.timelineStart * 1000, "yyyy.MM.dd")
            val activityEnd = TimeUtils.millis2String(it.timelineEnd * 1000, "yyyy.MM.dd")
            vb.tvRegisterTime.text = String.format(getString(R.string.format_lohas_register_time), registerStart, registerEnd)
            vb.tvActTime.text = String.format(getString(R.string.format_lohas_time), activityStart, activityEnd)
            vb.tvActAddress.text = String.format(getString(R.string.format_lohas_address), it.address.setEmptyToWu())
            vb.tvActFee.text = String.format(getString(R.string.format_lohas_fee), it.getFree())

            // Defaults to a disabled, dark, inactive button. Only the branches below change it, so
            // a status that sets only text keeps it disabled.
            vb.btnRegisterStatus.isEnabled = false
            vb.btnRegisterStatus.setTextColor(getColor(R.color.colorDark))
            vb.btnRegisterStatus.visibility = View.VISIBLE
            vb.btnRegisterStatus.setBackgroundResource(R.drawable.shape_bg_action_button_inactive)
            when (it.status) {
                1 -> {
                    vb.btnRegisterStatus.visibility = View.GONE
                }
                2 -> {
                    vb.btnRegisterStatus.setText(R.string.text_status_register_not_start)
                }
                3 -> {
                    // While signup is open (status 3), isApply == 0 makes the button the only
                    // active, tappable state. Otherwise it shows the review result from
                    // applyStatus, where 0, 1 and 2 pick their own texts; other values keep the
                    // label already on the button.
                    if (it.isApply == 0) {
                        vb.btnRegisterStatus.isEnabled = true
                        vb.btnRegisterStatus.setTextColor(Color.WHITE)
                        vb.btnRegisterStatus.setText(R.string.text_register)
                        vb.btnRegisterStatus.setBackgroundResource(R.drawable.shape_bg_action_button_active)
                    } else {
                        when (it.applyStatus) {
                            0 -> {
                                vb.btnRegisterStatus.setText(R.string.text_status_verifying)
                            }
                            1 -> {
                                vb.btnRegisterStatus.setText(R.string.text_status_verify_passed)
                            }
                            2 -> {
                                vb.btnRegisterStatus.setText(R.string.text_status_verify_rejected)
                            }
                        }
                    }
                }
                4 -> {
                    vb.btnRegisterStatus.setText(R.string.text_status_not_start)
                }
                5 -> {
                    vb.btnRegisterStatus.setText(R.string.text_status_going)
                }
                6 -> {
                    vb.btnRegisterStatus.setText(R.string.text_status_end)
                }
                else -> vb.btnRegisterStatus.visibility = View.GONE
            }

            GlideUtils.showImageCenterCrop(vb.ivCreator, R.drawable.ic_default_avatar, it.deaCover)
            vb.tvCreator.text = it.deaName.setEmptyToWu()

            vb.includeCommentCreate.btnLikeCount.visibility = View.GONE

            // The body HTML is wrapped in a page whose style forces font size and line height
            // relative to viewport width and stretches images to full width. Empty content leaves
            // the WebView unchanged.
            if (!TextUtils.isEmpty(it.content)) {
                val content = "<!DOCTYPE html><html><head><title></title></head><body><style>.real-box *{font-size: 4.5vw !important; margin: 0 !important; line-height: 6vw !important;}.real-box img {border: 0;width: 100% !important;}</style><div class=\"real-box\">${it.content}</div></body></html>"
                vb.webView.loadData(content)
            }

            // The highlight entry is only made visible when an atlas is present and valid. It is
            // never hidden again here, so it stays visible once shown.
            val atlas = it.atlas
            if (atlas != null && atlas.isValid()) {
                GlideUtils.showImageCenterCrop(vb.ivHighlight, 0, atlas.coverVal)
                vb.llHighlight.visibility = View.VISIBLE
            }
        }

        // Shows only the first trend item as a preview and reveals the "enter" button. An empty
        // list leaves the preview hidden.
        vm.lohasTrendData.observe(this) {
            val list = it.list
            if (!list.isNullOrEmpty()) {
                val item = it.list[0]
                GlideUtils.showImageCenterCrop(vb.includeItemClubLohasTrend.ivAvatar, R.drawable.ic_default_avatar, item.avatar)
                vb.includeItemClubLohasTrend.tvName.text = item.nickname
                vb.includeItemClubLohasTrend.tvContent.text = item.description
                val ivList = arrayOf<ImageView>(
                    vb.includeItemClubLohasTrend.ivImage1,
                    vb.includeItemClubLohasTrend.ivImage2,
                    vb.includeItemClubLohasTrend.ivImage3)
                // The preview has three image slots. With no photos all three are INVISIBLE, which
                // keeps their space in the layout.
                if (item.photoArr.isNullOrEmpty()) {
                    vb.includeItemClubLohasTrend.ivImage1.visibility = View.INVISIBLE
                    vb.includeItemClubLohasTrend.ivImage2.visibility = View.INVISIBLE
                    vb.includeItemClubLohasTrend.ivImage3.visibility = View.INVISIBLE
                } else {
                    // With three or more photos, the first three fill the slots in order and the
                    // rest are ignored.
                    if (item.photoArr.size >= 3) {
                        var i = 0
                        ivList.forEach { imageView ->
                            GlideUtils.showImageCenterCrop(imageView, R.drawable.ic_media_default_image_square, item.photoArr[i])
                            i++
                        }
                    } else {
                        // With one or two photos, every slot is hidden first, then only the slots
                        // that have a photo are shown. For example, 2 photos show slots 1 and 2
                        // and leave slot 3 invisible.
                        ivList.forEach { imageView ->
                            imageView.visibility = View.INVISIBLE
                        }
                        item.photoArr.forEachIndexed { index, imageUrl ->
                            GlideUtils.showImageCenterCrop(ivList[index], R.drawable.ic_media_default_image_square, imageUrl)
                            ivList[index].visibility = View.VISIBLE
                        }
                    }
                }
                // The timeline is in seconds, so it is scaled to milliseconds for the
                // relative-time text.
                vb.includeItemClubLohasTrend.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(item.timeline * 1000)
                vb.btnEnter.visibility = View.VISIBLE
                vb.includeItemClubLohasTrend.root.visibility = View.VISIBLE
                vb.includeItemClubLohasTrend.root.onExecClick {
                    ClubLohasTrendDetailActivity.startActivity(mContext, item)
                }
            }
        }

        // Flattens each page of threads into one list: parent, then its children marked isSon.
        // Children from the third one on get show=false, and an Int 1 marker row follows any
        // thread with more than two children. For example, a parent with 4 replies yields [parent,
        // r0, r1, r2 hidden, r3 hidden, 1].
        vm.commentData.observe(this) { request ->
            request.data?.let { subList ->
                val newList = arrayListOf<Any>()
                subList.forEach { data ->
                    newList.add(data)
                    if (!data.son.isNullOrEmpty()) {
                        data.son.forEachIndexed { index, childData ->
                            childData.isSon = true
                            if (index > 1) {
                                childData.show = false
                            }
                        }
                        newList.addAll(data.son)
                        if (data.son.size > 2) {
                            newList.add(1)
                        }
                    }
                }

                // Page 1 replaces the adapter data, updates both comment counters and clears any
                // earlier "no more data" state; later pages are appended.
                if (body.startPage == 1) {
                    vb.tvCommentCount.text = request.rowCount.toString()
                    vb.includeCommentCreate.btnCommentCount.text = request.rowCount.toString()
                    if (subList.isEmpty()) {
                        vb.recyclerViewComment.visibility = View.GONE
                    } else {
                        vb.recyclerViewComment.visibility = View.VISIBLE
                    }
                    vb.refreshLayout.resetNoMoreData()
                    commentAdapter.refreshData(newList)
                } else {
                    commentAdapter.addData(newList)
                }
                // startPage only advances when the server reports another page, so the next
                // load-more asks for the following page. The last page switches the footer to "no
                // more data".
                if (request.hasNextPage()) {
                    body.startPage++
                    vb.refreshLayout.finishLoadMore()
                } else {
                    vb.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }

        // After a new comment, the list reloads from page 1 and other screens are told to resync
        // with obj = 2, the comment-change code also sent after a deletion.
        vm.createCommentData.observe(this) {
            if (lohasDetail != null) {
                body.startPage = 1
                vm.getComment(body)
                EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_CLUB_LOHAS, obj = 2))
            }
        }

        vm.likeCommentData.observe(this) {
            // tagData is read as the list position sent with the like request; Number covers it
            // whether it arrives as Int or Long.
            val pos = (it.tagData as Number).toInt()
            val comment = commentList[pos] as? Comment
            if (comment != null) {
                comment.fav = comment.fav + 1
                comment.follow = 1
                commentAdapter.notifyItemChanged(pos)
                ToastUtils.showShort("点赞成功")
            }
        }

        // This is the reverse of the like handler: the count goes down by one, follow is cleared
        // and only that row is redrawn.
        vm.unlikeCommentData.observe(this) {
            val pos = (it.tagData as Number).toInt()
            val comment = commentList[pos] as? Comment
            if (comment != null) {
                comment.fav = comment.fav - 1
                comment.follow = 0
                commentAdapter.notifyItemChanged(pos)
                ToastUtils.showShort("已取消点赞")
            }
        }

        // A deletion also reloads page 1 and sends the same comment-change event as a new comment.
        vm.removeComment.observe(this) {
            ToastUtils.showLong("删除成功")
            body.startPage = 1
            vm.getComment(body)
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_CLUB_LOHAS, obj = 2))
        }

        // After a want-go toggle, the detail is fetched again to repaint the avatars and count,
        // and a resync event is sent with obj = 1.
        vm.sendData.observe(this) {
            vm.getLohas(lohasId)
            EventBus.getDefault().post(
                EventMessage(
                    EventCode.EVENT_SYNC_UPDATE_CLUB_LOHAS,
                    obj = 1
                )
            )
        }
    }

    /**
     * Buttons read the latest detail from vm.lohasData.value rather than lohasDetail, so they do
     * nothing until the first load arrives.
     */
    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            showShareDialog()
        }
        vb.includeCommentCreate.btnSend.onExecClick {
            sendMsg()
        }
        // Dials only when the detail has a non-empty phone; the button is already hidden
        // otherwise.
        vb.btnPhoneCall.onExecClick {
            if (vm.lohasData.value != null) {
                if (!TextUtils.isEmpty(vm.lohasData.value!!.phone)) {
                    PhoneUtils.dial(vm.lohasData.value!!.phone)
                }
            }
        }
        // Opens signup with the detail's token, id and pick, after a login check. The button is
        // only tappable when the status-3, not-applied branch enabled it.
        vb.btnRegisterStatus.onExecClick {
            val value = vm.lohasData.value
            if (value != null) {
                if (checkLogin()) {
                    ClubLohasRegisterActivity.startActivity(
                        mContext,
                        value.fmToken,
                        value.id.setEmptyAndNegativeToZero().toInt(),
                        value.pick.setEmptyAndNegativeToZero().toInt())
                }
            }
        }
        // Opens the highlight gallery by atlas id, under the same validity check used to show the
        // entry.
        vb.ivHighlight.onExecClick {
            val value = vm.lohasData.value
            if (value != null) {
                val atlas = value.atlas
                if (atlas != null && atlas.isValid()) {
                    ClubLohasHighlightActivity.startActivity(mContext, atlas.id)
                }
            }
        }
        // Opens the full trend list for this activity, using the detail's id converted to Int.
        vb.btnEnter.onExecClick {
            val value = vm.lohasData.value
            if (value != null) {
                ClubLohasTrendListActivity.startActivity(mContext, value.id.setEmptyAndNegativeToZero().toInt())
            }
        }

        // Load-more requests the page currently stored in body.startPage, which the comment
        // observer has already advanced.
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getComment(body)
        }

        // The keyboard's send action posts the comment just like the send button; other editor
        // actions are not consumed.
        vb.includeCommentCreate.etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMsg()
                true
            } else {
                false
            }
        }

        vb.includeCommentCreate.btnCommentCount.onExecClick {
            vb.scrollView.smoothScrollTo(0, vb.llCommentLabel.top)
        }

        vb.includeCommentCreate.btnShare.onExecClick {
            showShareDialog()
        }

        // The selected state means expanded. Collapsing fixes the WebView at 200dp and scrolls
        // back to the activity label.
        vb.btnExpandCollapse.onExecClick {
            if (vb.btnExpandCollapse.isSelected) {
                val params = vb.webView.layoutParams
                params.height = ConvertUtils.dp2px(200f)
                vb.webView.layoutParams = params
                vb.btnExpandCollapse.isSelected = false
                vb.scrollView.smoothScrollTo(0, vb.tvActLabel.top)
            } else {
                // measure(0, 0) measures with unspecified size, so measuredHeight is the full
                // content height; that height becomes the fixed layout height.
                vb.webView.measure(0, 0)
                val comsHeight = vb.webView.measuredHeight
                val params = vb.webView.layoutParams
                params.height = comsHeight
                vb.webView.layoutParams = params
                vb.btnExpandCollapse.isSelected = true
            }
        }

        // Focusing the input triggers the login check, so a logged-out user is sent to log in
        // before typing.
        vb.includeCommentCreate.etContent.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                checkLogin()
            }
        }
        // A direct tap on the input clears any reply target, so the next send is a top-level
        // comment on the activity.
        vb.includeCommentCreate.etContent.onExecClick {
            checkLogin()
            hisheight = 0
            commentTarget = 0
            itemComment = null
        }
        vb.includeCommentCreate.btnCommentCount.onExecClick {
            vb.scrollView.smoothScrollTo(0, vb.llCommentLabel.top)
        }
        // The toggle sends the stored token and the id as a string; sendData's observer then
        // reloads the detail to show the new state.
        vb.includeNavBarGo.btnWantGo.onExecClick {
            vm.sendClubLohasWantGo(ClubLohasWantGoBody(AppKV.instance.fmToken, lohasId.toString()))
        }
        // The listener is removed in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // A height of 0 or less means the keyboard closed. If hisheight is 0, the reply
                // target is cleared, so closing the keyboard drops a half-started reply.
                if (height <= 0) {
                    if (hisheight == 0) {
                        itemComment = null
                        commentTarget = 0
                    }
                }
            }
        })
    }

    /// 评论的id | 二级才需要传 | 此时value为一级的id
    private var commentTarget = 0
    /**
     * Reset to 0 in sendMsg and on a tap on the input; the soft-input listener only clears the
     * reply target while it is 0.
     */
    private var hisheight = 0
    /**
     * The comment being replied to. sendMsg only reads it to decide whether the reply goes to a
     * child comment.
     */
    private var itemComment: Comment? = null

    /**
     * Posts the trimmed input as a comment. Blank input only shows a toast and keeps the text.
     */
    private fun sendMsg() {
        val contentStr = vb.includeCommentCreate.etContent.text.toString().trim()
        if (!TextUtils.isEmpty(contentStr)) {
            if (lohasDetail != null) {
                // Arguments: mid, the thread target, the text, and the child's id when replying to
                // a child. For example, replying to child 42 in thread 7 sends target 7 and 42;
                // replying to top-level 7 sends 7 and 0.
                vm.createComment(
                    CreateCommentBody(
                        lohasDetail?.mid.setEmptyAndNegativeToZero(),
                        commentTarget,
                        contentStr,
                        if (itemComment?.isSon == true) itemComment?.id.setEmptyAndNegativeToZero() else 0))
            }

            // The keyboard closes and the input is cleared even when no detail is loaded and
            // nothing was sent.
            hisheight = 0
            KeyboardUtils.hideSoftInput(mContext as Activity)
            vb.includeCommentCreate.etContent.setText("")
        } else {
            ToastUtils.showShort("请输入评论内容")
        }
    }

    /**
     * The WebView is resumed together with the activity.
     */
    override fun onResume() {
        super.onResume()
        vb.webView.onResume()
        // Reloads the detail on every resume. This is the first detail load, and it also refreshes
        // after returning from signup or report screens.
        vm.getLohas(lohasId)
    }

    /**
     * Pausing the WebView together with the activity stops its page work while the screen is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        vb.webView.onPause()
    }

    /**
     * Unregisters the keyboard listener added in initListener and releases the WebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        vb.webView.destroy()
    }

    /**
     * Share sheet shown from both the nav bar and the comment bar.
     */
    private fun showShareDialog() {
        ShareDialog(mContext, true, object : ShareDialog.ActionListener {
            override fun onClick(type: Int) {
                // Types 1 and 2 both share this activity's cover and title; they differ only in
                // the second argument, 0 or 1.
                when (type) {
                    1 -> ShareUtils.shareH5DownloadToWeChatForClubLohas(
                        mContext,
                        0,
                        lohasId,
                        lohasDetail?.coverVal.setEmptyToBlank(),
                        lohasDetail?.title.setEmptyToBlank())
                    2 -> ShareUtils.shareH5DownloadToWeChatForClubLohas(
                        mContext,
                        1,
                        lohasId,
                        lohasDetail?.coverVal.setEmptyToBlank(),
                        lohasDetail?.title.setEmptyToBlank())
                    // Type 3 formats the share URL resource, passed through DynamicDnsUtils, with
                    // lohasId.
                    3 -> {
                        var target: String
                        if ("https://share.example" == "https://share.example") {
                            target = getString(R.string.text_share_target_url_club_lohas)
                            target = String.format(DynamicDnsUtils.dynamicJointUrl(target), lohasId)
                        } else {
                            target = getString(R.string.text_share_target_url_club_lohas_test)
                            target = String.format(DynamicDnsUtils.dynamicJointUrl(target), lohasId)
                        }
                        // The formatted link is copied to the clipboard and a confirmation toast
                        // is shown.
                        ClipboardUtils.copyText(target)
                        ToastUtils.showShort("复制成功")
                    }
                }
            }
        }).show()
    }
}
