/*
 * Shows one car club, whose id comes from the intent, and lets the user join or quit it, share it,
 * publish to it, and browse, like and follow its posts. The club detail is requested first. Its
 * observer fills in the header and banner, sets up the join button, and then asks for page 1 of
 * the post list. Post responses either replace or extend `list`, which `adapter` also holds.
 * `page` is the next page to request. It is reset to 1 before every first-page request and moves
 * forward only when a response reports a next page. Like, unlike and follow requests carry the
 * item position, and their observers use it to patch that entry of `list` in place.
 */
package com.rentetec.xkapp.ui.carclub

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityCarClubDetailBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.CarClubIDBody
import com.rentetec.xkapp.model.body.CarClubMediaBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.adapter.CarClubDetailBannerAdapter
import com.rentetec.xkapp.ui.carclub.viewmodel.CarClubDetailViewModel
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus

/**
 * Screen state lives in `page`, `refreshNeeded` and `list`. The current club is read back from
 * `vm.detailData` whenever a handler needs its id or join flag.
 */
class CarClubDetailActivity :
    BaseActivity<CarClubDetailViewModel, ActivityCarClubDetailBinding>() {

    companion object {

        /**
         * When this extra is missing, `carClubId` reads 0, and `initData` then closes the screen
         * before any request is made.
         */
        const val EXTRA_CAR_CLUB_ID: String = "extra_car_club_id"

        @JvmStatic
        fun startActivity(context: Context, carClubId: Int) {
            val intent = Intent(context, CarClubDetailActivity::class.java)
            // An Application context has no task of its own, so Android needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context is Application)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_CAR_CLUB_ID, carClubId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityForResult(
            activity: Activity,
            carClubId: Int,
            requestCode: Int
        ) {
            val intent = Intent(activity, CarClubDetailActivity::class.java)
            intent.putExtra(EXTRA_CAR_CLUB_ID, carClubId)

            // The caller gets RESULT_OK after the user quits the club, or after joining and then
            // leaving with back.
            activity.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Read lazily from the launch intent, with 0 as the default when the extra is absent.
     */
    private val  carClubId: Int by lazy {
        intent.getIntExtra(EXTRA_CAR_CLUB_ID, 0)
    }
    /**
     * Next page to request from the post list. For example, if the page-1 response has a next
     * page, this becomes 2 and the next load-more asks for page 2.
     */
    var page: Int = 1
    /**
     * Set once the user joins here, so that `onBackPressed` reports RESULT_OK to the caller.
     */
    private var refreshNeeded: Boolean = false

    /**
     * Shared with `adapter`. Every callback position below indexes into this list.
     */
    val list: ArrayList<Media> by lazy {
        ArrayList<Media>()
    }
    val adapter: MediaContentListAdapter by lazy {
        MediaContentListAdapter(
            mContext as Activity,
            list,
            object : MediaContentListAdapter.ActionListener {
                override fun onItemClick(position: Int) {
                    val media = list[position]
                    ContentUtils.jumpMediaDetail(mContext, media)
                }

                // A `mediaLike` of 0 means not yet liked, so the tap likes; any other value
                // unlikes. The position goes along with the request so the matching observer can
                // update the same row.
                override fun onLikeClick(position: Int) {
                    if (checkLogin()) {
                        val media = list[position]
                        if (media.mediaLike == 0)
                            vm.likeContent(LikeBody(media.id, 1), position)
                        else
                            vm.unlikeContent(LikeBody(media.id, 1), position)
                    }
                }

                // Only a follow request is made here; this listener has no unfollow path.
                override fun onFollowClick(position: Int) {
                    if (checkLogin()) {
                        val media = list[position]
                        vm.followMedia(FollowBody(media.cid), position)
                    }
                }

                // Tapping your own avatar opens your own profile; any other author opens the
                // other-user profile with their `cid`.
                override fun onAvatarClick(position: Int) {
                    val media = list[position]
                    if (media.cid == AppKV.getInstance().userID)
                        ProfileActivity.startActivity(mContext)
                    else
                        ProfileOtherActivity.startActivity(mContext, media.cid)
                }
            }
        )
    }

    override fun getViewBinding(): ActivityCarClubDetailBinding =
        ActivityCarClubDetailBinding.inflate(layoutInflater)

    /**
     * Registers the LiveData observers. Screen changes after join, quit, like and follow happen in
     * these callbacks when the view model posts a result, not at tap time.
     */
    override fun initVM() {
        // Runs on every detail emission, including the reloads after joining and in onRestart, and
        // each run requests the content list again from page 1.
        vm.detailData.observe(this) {
            //轮播图
            if (it.bannerList != null && it.bannerList.size > 0) {
                // The banner block is made visible only when the detail carries at least one
                // banner.
                vb.btnCarClubDetailLinear.visibility = View.VISIBLE
                val bannerAdapter = vb.bannerCar.adapter
                // The first emission builds the adapter and its click handler. Later emissions,
                // such as the reload after joining or from `onRestart`, only replace the banner
                // data.
                if (bannerAdapter == null) {
                    vb.bannerCar.apply {
                        setAdapter(CarClubDetailBannerAdapter(
                            this@CarClubDetailActivity, it.bannerList
                        ).also { bannerAdapter ->
                            bannerAdapter.setOnBannerListener { data, position ->
                                when (data.types) {
                                    // Type 1: `pagePath` holds JSON for a `BannerInnerLink`. A
                                    // parse failure is logged and swallowed so a bad banner cannot
                                    // crash the screen.
                                    1 -> {
                                        if (!TextUtils.isEmpty(data.pagePath)) {
                                            try {
                                                val innerLink = GsonUtils.fromJson(
                                                    data.pagePath,
                                                    BannerInnerLink::class.java
                                                )
                                                if (innerLink != null)
                                                    BannerInnerLinkUtils.redirect(
                                                        mContext,
                                                        innerLink
                                                    )
                                            } catch (e: Exception) {
                                                Log.e("Banner interior Start Error", e.toString())
                                            }
                                        }
                                    }
                                    // Type 2: the path, with null turned into blank, goes through
                                    // BannerExternalLinksUtils and opens in WebActivity with its
                                    // header shown.
                                    2 -> {
                                        WebActivity.launch(
                                            mContext,
                                            BannerExternalLinksUtils.getPath(setEmptyToBlank(data.pagePath)),
                                            bundle = Bundle().also {
                                                it.putBoolean(
                                                    "INTENT_BUNDLE_SHOW_HEADER",
                                                    true
                                                )
                                            }
                                        )
                                    }
                                    // Type 3: a non-empty path opens as is in WebViewActivity.
                                    3 -> {
                                        if (data.pagePath != null && data.pagePath.isNotEmpty()) {
                                            run {
                                                WebViewActivity.startActivity(mContext, data.pagePath)
                                            }
                                        }
                                    }
                                    // Type 4: a non-empty path is handed to
                                    // ShareUtils.jumpAppletAll.
                                    4 -> {
                                        if (!TextUtils.isEmpty(data.pagePath)) {
                                            ShareUtils.jumpAppletAll(data.pagePath)
                                        }
                                    }
                                }
                            }
                        })
                    }
                } else {
                    vb.bannerCar.setDatas(it.bannerList)
                }
            }
            GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, it.cover)
            vb.tvName.text = setEmptyToBlank(it.name)
            vb.tvDesc.text = setEmptyToBlank(it.remark)
            // Missing or negative counts are shown as 0.
            val postCount = setEmptyAndNegativeToZero(it.mediaNum)
            vb.tvPostCount.text = String.format(getString(R.string.format_car_club_post_count), postCount)
            val memberCount = setEmptyAndNegativeToZero(it.memberNum)
            val memberText = String.format(getString(R.string.format_car_club_member_count), memberCount)
            vb.tvMemberCount.text = SpannableStringUtils.getBoldSpanString(
                mContext,
                R.color.colorDark,
                16,
                memberCount.toString(),
                memberText
            )
            // An `isJoin` of 1 marks a member, so the action button becomes a gray "quit" button.
            if (it.isJoin == 1) {
                vb.includeNavBar.btnAction.text = "退出"
                vb.includeNavBar.btnAction.setBackgroundResource(R.drawable.shape_bg_nav_bar_action_gray)
                vb.includeNavBar.btnAction.setTextColor(Color.parseColor("#859096"))
            } else {
                vb.includeNavBar.btnAction.text = "加入"
            }
            //获取内容列表
            val sort = if (vb.rgType.checkedRadioButtonId == vb.rbHottest.id) "hot" else "ct"
            // Page is reset so that the `mediaData` observer replaces the list instead of
            // appending. The sort follows the tab currently selected.
            page = 1
            vm.getListData(CarClubMediaBody(it.id, sort, page))
        }
        // A successful quit returns RESULT_OK and closes the screen.
        vm.quitData.observe(this) {
            ToastUtils.showShort("退出车友会成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
        vm.joinData.observe(this) {
            ToastUtils.showShort("加入车友会成功")
            // The join flag is also patched on the cached detail. This lets the action and publish
            // buttons treat the user as a member right away, before the detail reload below comes
            // back. That reload also fetches page 1 of the posts again.
            refreshNeeded = true
            vm.detailData.value?.isJoin = 1
            vb.includeNavBar.btnAction.text = "退出"
            vb.includeNavBar.btnAction.setBackgroundResource(R.drawable.shape_bg_nav_bar_action_gray)
            vb.includeNavBar.btnAction.setTextColor(Color.parseColor("#859096"))
            vm.getCarClubDetail(CarClubIDBody(carClubId))
        }
        vm.mediaData.observe(this) {
            // Every post response ends the pull-to-refresh spinner.
            vb.refreshLayout.finishRefresh()
            // On page 1, the list is replaced and the RecyclerView is hidden if there are no
            // posts. Any later page is appended.
            if (page == 1) {
                vb.recyclerView.visibility =
                    if (it.data.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.refreshData(it.data)
            } else {
                adapter.addData(it.data)
            }
            // Without a next page, load-more is disabled until a tab switch calls
            // `resetNoMoreData`.
            if (it.hasNextPage()) {
                page++
                vb.refreshLayout.finishLoadMore()
            } else {
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // `tagData` is the position sent with the like request. The count and flag are updated
        // locally rather than by refetching; for example, fav 5 becomes 6 with mediaLike 1.
        vm.likeContentData.observe(this) {
            val position = it.tagData
            val media = list[position]
            val count = media.fav
            media.fav = count + 1
            media.mediaLike = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("点赞成功")
        }
        vm.unlikeContentData.observe(this) {
            val position = it.tagData
            val media = list[position]
            val count = media.fav
            // This mirrors the like observer: fav 6 becomes 5 and mediaLike goes back to 0.
            media.fav = count - 1
            media.mediaLike = 0
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("已取消点赞")
        }
        vm.followContentData.observe(this) {
            val position =  it.tagData
            val media = list[position]
            media.follow = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("关注成功")
            // Lets other EventBus subscribers know the follow state changed.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
    }

    override fun initData() {
        // The banner is tied to this lifecycle and given its indicator before the id check, so
        // this also runs when the screen then closes.
        vb.bannerCar
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
        // An id of 0 means none was supplied, so the screen closes without making any request.
        if (carClubId == 0) {
            finish()
            return
        }
        vb.includeNavBar.tvTitle.text = "车友会"
        // Spacing is converted from dp to pixels for the item decoration.
        val spacing15 = ConvertUtils.dp2px(15f)
        val spacing20 = ConvertUtils.dp2px(20f)
        vb.recyclerView.addItemDecoration(LinearItemDecorationDIY(spacing15, spacing20, spacing15, spacing20))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
        // This first detail request is what leads, through the observer, to the first post list
        // load.
        vm.getCarClubDetail(CarClubIDBody(carClubId))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnShare.onExecClick {
            if (checkLogin()) {
                shareCarClub()
            }
        }
        vb.includeNavBar.btnAction.onExecClick {
            if (checkLogin()) {
                val detail = vm.detailData.value
                detail?.let {
                    // Members must confirm in a dialog before quitting. Non-members join straight
                    // away.
                    if (it.isJoin == 1) {
                        val name = it.name
                        MessageDialog(mContext, "确定要退出 $name 吗？", object : MessageDialog.ActionListener {
                            override fun onActionClick() {
                                vm.quitCarClub(CarClubIDBody(it.id))
                            }
                        }).setContentGravity(Gravity.CENTER)
                            .setActionText("确定")
                            .show()
                    } else {
                        vm.joinCarClub(CarClubIDBody(it.id))
                    }
                }
            }
        }
        vb.tvMemberCount.onExecClick {
            // The member screen takes the club id as a String.
            CarClubMemberActivity.startActivity(this, carClubId.toString())
        }
        // Switching tabs restarts paging at page 1 and clears the no-more-data state. The "newest"
        // tab maps to "ct" and the "hottest" tab to "hot". Nothing happens until the detail has
        // loaded.
        vb.rgType.setOnCheckedChangeListener { _, checkId ->
            val carClub = vm.detailData.value
            carClub?.let {
                page = 1
                vb.refreshLayout.resetNoMoreData()
                if (checkId == vb.rbNewest.id) {
                    vm.getListData(CarClubMediaBody(it.id, "ct", page))
                } else if (checkId == vb.rbHottest.id) {
                    vm.getListData(CarClubMediaBody(it.id, "hot", page))
                }
            }
        }
        vb.btnPublishAdd.onExecClick {
            if (checkLogin()) {
                val carClub = vm.detailData.value
                carClub?.let {
                    // Only members may publish. The club id is passed as `tag`.
                    if (it.isJoin == 1) {
                        PublishActivity.startActivity(mContext, tag = vm.detailData.value!!.id)
                    } else {
                        ToastUtils.showShort("请先加入车友会")
                    }
                }
            }
        }
        // Pull-to-refresh reloads page 1, so the observer replaces the list.
        vb.refreshLayout.setOnRefreshListener {
            page = 1
            val carClub = vm.detailData.value
            carClub?.let {
                // keep the sort order of the selected tab
                val sort = if (vb.rgType.checkedRadioButtonId == vb.rbHottest.id) "hot" else "ct"
                vm.getListData(CarClubMediaBody(it.id, sort, page))
            }
        }
        // Load-more requests `page`, which the `mediaData` observer has already moved past the
        // last page received.
        vb.refreshLayout.setOnLoadMoreListener {
            val carClub = vm.detailData.value
            carClub?.let {
                // keep the sort order of the selected tab
                val sort = if (vb.rgType.checkedRadioButtonId == vb.rbHottest.id) "hot" else "ct"
                vm.getListData(CarClubMediaBody(it.id, sort, page))
            }
        }
    }

    /**
     * Both WeChat options pass the current detail to ShareUtils, with 0 for chat and 1 for
     * moments. Every option does nothing while the detail has not loaded.
     */
    private fun shareCarClub() {
        ShareDialog(mContext, true, object : ShareDialog.ActionListener {
            override fun onClick(actionType: Int) {
                when (actionType) {
                    // WeChat chat
                    1 -> {
                        vm.detailData.value?.let {
                            ShareUtils.shareH5CarClubToWeChat(mContext, it, 0)
                        }
                    }
                    // WeChat moments
                    2 -> {
                        vm.detailData.value?.let {
                            ShareUtils.shareH5CarClubToWeChat(mContext, it, 1)
                        }
                    }
                    // copy link
                    3 -> {
                        if (vm.detailData.value != null) {
                            val url= mContext.getString(R.string.text_share_target_url_car_club)
                            val dynamicDNSUrl = DynamicDnsUtils.dynamicJointUrl(url)
                            // The string resource, after DynamicDnsUtils, is used as a format
                            // pattern, and the club id fills it to make the copied link.
                            val shareTargetUrl = String.format(dynamicDNSUrl, vm.detailData.value!!.id)
                            ClipboardUtils.copyText(shareTargetUrl)
                            ToastUtils.showShort("复制成功")
                        }
                    }
                }
            }
        }).show()
    }

    override fun onBackPressed() {
        // RESULT_OK is set only if the user joined during this visit. Quitting sets its own result
        // in the `quitData` observer.
        if (refreshNeeded) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to the screen reloads the detail so the counts and join state are current.
        // Through the detail observer, this also reloads page 1 of the posts.
        if (carClubId > 0) {
            vm.getCarClubDetail(CarClubIDBody(carClubId))
        }
    }

}
