/*
 * Shows one media post whose body is an article: the id comes from the launching intent, the view
 * model loads the detail, and one observer on detailData fills the cover, title, poster header,
 * labels and a list of content blocks. Follow, unfollow and delete results arrive through their
 * own LiveData observers, which patch the cached detail or close the page and post EventBus
 * messages so other screens refresh. The avatar, follow, favorite and share handlers read
 * vm.detailData.value at click time, so their behaviour depends on whether the detail has loaded.
 * Scrolling fades in the nav bar background, and onDestroy releases the content adapter.
 */
package com.rentetec.xkapp.ui.media

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityMediaDetailArticleLiteBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemSearchBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.MediaArticleEntity
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.CarClubDetailActivity
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.media.adapter.ArticleContentDisplayAdapter
import com.rentetec.xkapp.ui.media.viewmodel.MediaDetailViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.widget.VideoPlayer
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus

/**
 * 媒体详情夹带纯文章的页面
 *
 */
class MediaDetailArticleLiteActivity : BaseActivity<MediaDetailViewModel, ActivityMediaDetailArticleLiteBinding>() {

    companion object {

        const val EXTRA_ID = "extra_id"

        /**
         * Builds the launch intent with the id under EXTRA_ID; initData closes the page if the id
         * is missing or 0.
         */
        @JvmStatic
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, MediaDetailArticleLiteActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it
            // without this flag fails; an Activity context skips the flag.
            if (context is Application) {
                // 需要设置 FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }

    }

    override fun getViewBinding() = ActivityMediaDetailArticleLiteBinding.inflate(layoutInflater)

    /**
     * Read once on first access; a missing extra yields 0, which initData treats as invalid.
     */
    private val mediaId by lazy {
        intent.getIntExtra(EXTRA_ID, 0)
    }

    /**
     * The adapter is given this list at construction, and later detail emissions pass their blocks
     * through refreshData.
     */
    val contentList by lazy {
        arrayListOf<MediaArticleEntity>()
    }

    val contentAdapter by lazy {
        ArticleContentDisplayAdapter(mContext, contentList)
    }

    /**
     * Registers every result observer; the detail observer may run more than once, so each branch
     * both shows and hides views where it can.
     */
    override fun initVM() {
        vm.detailData.observe(this) { info ->
            // 自己发布的页面才可以删除
            if (info.cid == AppKV.instance.userID) {
                // This button is only ever made visible here, never hidden again by this observer.
                vb.includeDetailCount.btnDelete.visible()
            }
            if (!TextUtils.isEmpty(info.clueName)) {
                vb.includeDetailCount.btnCarClub.text = info.clueName
                vb.includeDetailCount.btnCarClub.visible()
            }
            GlideUtils.showImageCenterCrop(vb.ivCover, R.drawable.ic_default_cover, info.cover)
            vb.tvTitle.text = info.title
            // 发布者信息
            GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, info.headImg)
            if (!TextUtils.isEmpty(info.medalUrl)) {
                GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, info.medalUrl)
                vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
            } else {
                vb.includePosterHeader.ivMedal.visibility = View.GONE
            }
            vb.includePosterHeader.tvName.text = info.nickName
            if (!TextUtils.isEmpty(info.cerDetail)) {
                vb.includePosterHeader.tvIdentificationStatus.text = info.cerDetail
                vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
            } else {
                vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
            }
            // Certified posters get a badge from levelFlag: 1 to 3 pick a vip colour, 4 to 6 a kol
            // tier, and any other value clears it. For example, certified with levelFlag 5 shows
            // the silver badge, while an uncertified poster with levelFlag 5 shows none.
            if (info.isCertified) {
                vb.includePosterHeader.tvName.run {
                    when (info.levelFlag) {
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
                vb.includePosterHeader.tvName.clearDrawable()
            }
            if (info.cid == AppKV.instance.userID) {
                // 仅自己发布的文章不显示关注状态文字
                vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
            } else {
                vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
            }
            // follow == 0 means not followed yet, so the button is selected and offers to follow;
            // any other value shows the followed state. The click handler reads the same field to
            // pick follow or unfollow.
            if (info.follow == 0) {
                vb.includePosterHeader.tvFollowStatus.isSelected = true
                vb.includePosterHeader.tvFollowStatus.text = "关注"
            } else {
                vb.includePosterHeader.tvFollowStatus.isSelected = false
                vb.includePosterHeader.tvFollowStatus.text = "已关注"
            }
            // 发布周期和收藏信息
            vb.includeDetailCount.tvCreateTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(info.ct)
            vb.includeDetailCount.tvReadCount.text = "${info.pv.setEmptyToZero()}"
            // 收藏状态
            if (info.isFavorite) {
                vb.includeDetailCount.tvFavorite.isSelected = true
                vb.includeDetailCount.tvFavorite.text = "取消收藏"
            } else {
                vb.includeDetailCount.tvFavorite.isSelected = false
                vb.includeDetailCount.tvFavorite.text = "收藏"
            }
            // 标签
            vb.flexboxLabel.removeAllViews()
            // Hidden when the list is null or empty; the loop below then adds nothing.
            vb.flexboxLabel.isVisible = !info.labelEntityList.isNullOrEmpty()
            info.labelEntityList?.forEach { label ->
                val labelBinding = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                labelBinding.tvContent.text = label.name
                labelBinding.tvContent.setDrawableLeft(R.drawable.ic_label_blue)
                labelBinding.tvContent.setTextColor(getColor(R.color.colorActiveBlue))
                // A tap on a label opens the media list filtered by that label.
                labelBinding.tvContent.onExecClick {
                    MediaListActivity.startActivity(mContext, label)
                }
                // Width wraps the text while height is fixed by the flexbox_item_height dimension,
                // so all chips line up in a row.
                vb.flexboxLabel.addView(labelBinding.root, FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, resources.getDimension(R.dimen.flexbox_item_height).toInt())
                )
            }
            // 文章内容
            info.mediaArticleEntityList?.let { list ->
                list.forEach {
                    // A player is built for each video block before the list reaches the adapter,
                    // using the block's content as its source.
                    if (it.types == MediaArticleEntity.TYPE_VIDEO) {
                        // 构造播放器
                        it.videoPlayer = VideoPlayer(it.content, mContext)
                    }
                }
                // Runs only when the block list is non-null; a null list leaves the previous
                // content in place.
                contentAdapter.refreshData(list)
            }
            // Called even when the topic list is null, so the adapter receives whatever the detail
            // carries.
            contentAdapter.setupTopicList(info.topicEntityList)
        }
        // Follow succeeded: the view is flipped without reloading the detail.
        vm.followPublisherData.observe(this) {
            vb.includePosterHeader.tvFollowStatus.isSelected = false
            vb.includePosterHeader.tvFollowStatus.text = "已关注"
            // Mutating the cached object does not re-emit detailData, but the next tap on the
            // follow button sees 1 and calls unfollow.
            vm.detailData.value?.follow = 1
            ToastUtils.showShort("关注成功")
            // 更新关注列表
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        vm.unfollowPublisherData.observe(this) {
            vb.includePosterHeader.tvFollowStatus.isSelected = true
            vb.includePosterHeader.tvFollowStatus.text = "关注"
            // Same as the follow case in reverse: setting 0 makes the next tap follow again.
            vm.detailData.value?.follow = 0
            ToastUtils.showShort("已取消关注")
            // 更新关注列表
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        // After a delete the post no longer exists, so the page notifies the community screens and
        // closes itself.
        vm.removeContentData.observe(this) {
            ToastUtils.showLong("删除成功")
            // 通知社区页面刷新帖子
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST))
            finish()
        }
    }

    /**
     * The stub view in the nav bar stands in for the status bar height, and dark status bar icons
     * are used over the transparent bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initData() {
        // Without a valid id there is nothing to load, so the page closes before any request or
        // view setup.
        if (this.mediaId == 0) {
            finish()
            return
        }
        // 框架默认
        vb.includeNavBar.tvTitle.text = "文章详情"
        // White text and the shadow icons suit the cover image under the transparent nav bar; the
        // scroll listener swaps them once the bar turns opaque.
        vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
        vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_shadow)
        vb.includePosterHeader.root.setPadding(ConvertUtils.dp2px(15f))
        vb.includePosterHeader.root.setBackgroundResource(R.drawable.shape_bg_comment_gray)
        // Favorites are not offered on this page, even though the click handler below is still
        // registered.
        vb.includeDetailCount.tvFavorite.visibility = View.GONE
        // The result arrives in the detailData observer; a failure is routed to errorResult with
        // apiIndex 1.
        vm.getDetail(IDBody(this.mediaId), LoadingConfig(true))
        // 内容
        vb.recyclerViewContent.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(10f), false, false))
        vb.recyclerViewContent.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewContent.adapter = contentAdapter
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            this.showShareDialog()
        }
        vb.includeDetailCount.btnDelete.onExecClick {
            MessageDialog(mContext, "确定删除该帖子吗？", object : MessageDialog.ActionListener {
                override fun onActionClick() {
                    // Uses the loaded detail's own id rather than mediaId to request the delete;
                    // success is handled by the removeContentData observer.
                    val info = vm.detailData.value!!
                    vm.removeContent(IDBody(info.id))
                }
            }).setContentGravity(Gravity.CENTER).show()
        }
        // 查看关联车力圈
        vb.includeDetailCount.btnCarClub.onExecClick {
            val info = vm.detailData.value!!
            CarClubDetailActivity.startActivity(mContext, info.clueId)
        }
        // 点击头像进入发布者的详情
        vb.includePosterHeader.ivAvatar.onExecClick {
            // Does nothing until the detail has loaded; the poster id decides between the user's
            // own profile and another user's profile.
            val detailData = vm.detailData.value
            detailData?.run {
                // 用户自己可以进入详情界面 | 普通用户进入其他用户详情界面
                if (cid == AppKV.instance.userID) {
                    // 用户自己可以进入详情界面
                    ProfileActivity.startActivity(mContext)
                } else {
                    // 普通用户进入其他用户详情界面
                    ProfileOtherActivity.startActivity(mContext, cid)
                }
            }
        }
        // 关注和取消关注
        vb.includePosterHeader.tvFollowStatus.onExecClick {
            val detailData = vm.detailData.value
            detailData?.run {
                // Login is checked before any request; when it fails, neither follow nor unfollow
                // is sent.
                if (checkLogin()) {
                    if (this.follow == 0) {
                        // 关注
                        vm.followPublisher(FollowBody(cid))
                    } else {
                        // 取消关注
                        vm.unfollowPublisher(FollowBody(cid))
                    }
                }
            }
        }
        // 收藏和取消收藏
        vb.includeDetailCount.tvFavorite.onExecClick {
            if (checkLogin()) {
                val detailData = vm.detailData.value
                detailData?.run {
                    // Picks add or cancel from the cached isFavorite flag, using the post id as
                    // the request body.
                    if (this.isFavorite) {
                        vm.cancelFavorite(MIDBody(id))
                    } else {
                        vm.addFavorite(MIDBody(id))
                    }
                }
            }
        }
        vb.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            var alpha = scrollY.toFloat() / vb.includeNavBar.root.height
            if (alpha > 0.9f) {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_black)
                vb.includeNavBar.tvTitle.setTextColor(getColor(R.color.colorDark))
                alpha = 0.9f
            } else {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
                vb.includeNavBar.btnAction.setImageResource(R.drawable.ic_more_shadow)
                vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
            }
            // Only the background view fades; the icons and title switch at the 0.9 threshold.
            vb.includeNavBar.navBarBg.alpha = alpha
        }
    }

    override fun onDestroy() {
        // The adapter is released before the activity finishes destroying, while the views it
        // holds still exist.
        contentAdapter.release()
        super.onDestroy()
    }

    /**
     * 展示分享对话框
     */
    private fun showShareDialog() {
        // Action 1 and 2 share to WeChat, passing 0 or 1 as the last argument, and action 3 copies
        // a link. When the detail has not loaded, a generic download page is shared instead of
        // this post.
        val shareDialog = ShareDialog(mContext, true, object : ShareDialog.ActionListener {
            override fun onClick(actionType: Int) {
                when (actionType) {
                    1 -> {
                        if (vm.detailData.value != null) {
                            val info = vm.detailData.value!!
                            ShareUtils.shareH5MediaToWeChat(mContext, info, 0)
                        } else {
                            ShareUtils.shareH5DownloadToWeChat(mContext, 0)
                        }
                        // 刷新分享次数
                        if (!TextUtils.isEmpty(AppKV.instance.userToken)){
                            // Share counts are sent only for a signed-in user, judged by a
                            // non-empty token, and always use mediaId from the intent; WeChat
                            // shares report type 2.
                            vm.sendShareCount(mediaId, 2)
                        }
                    }
                    2 -> {
                        if (vm.detailData.value != null) {
                            val info = vm.detailData.value!!
                            ShareUtils.shareH5MediaToWeChat(mContext, info, 1)
                        } else {
                            ShareUtils.shareH5DownloadToWeChat(mContext, 1)
                        }
                        // 刷新分享次数
                        if (!TextUtils.isEmpty(AppKV.instance.userToken)){
                            vm.sendShareCount(mediaId, 2)
                        }
                    }
                    3 -> {
                        val shareText = if (vm.detailData.value != null) {
                            val info = vm.detailData.value!!
                            // The URL template is resolved first, then the post id is formatted
                            // into it.
                            String.format(DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url_media)), info.id)
                        } else {
                            DynamicDnsUtils.dynamicJointUrl(getString(R.string.text_share_target_url))
                        }
                        ClipboardUtils.copyText(shareText)
                        ToastUtils.showShort("复制成功")
                        // 刷新分享次数
                        if (!TextUtils.isEmpty(AppKV.instance.userToken)){
                            // Copying the link reports share type 1, unlike the WeChat cases.
                            vm.sendShareCount(mediaId, 1)
                        }
                    }
                }
            }
        })
        shareDialog.show()
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Only the detail request closes the page on failure; errors from every other request are
        // ignored here.
        if (errorResult.apiIndex == 1) {
            // 详情内容获取失败直接关闭
            ToastUtils.showShort(errorResult.errorMsg)
            finish()
        }
    }

}
