/*
 * Shows a user profile page: a header with name, avatar, medal, level badge, labels and follow and
 * fan counts, above four tab panels for works, medals, Q&A and car clubs. initData wires the lists
 * and tab bar and sends the first request for each list, and onResume requests the header. initVM
 * observes the ViewModel's LiveData, and each observer updates the views or the backing lists.
 * Adapter callbacks send like, unlike, delete and medal requests with the row position, and the
 * result observers read that position back from tagData to patch the row in place. Page counters,
 * hasMore flags and year-label trackers are shared between the observers, the load-more listener,
 * onRestart and the detail-page result launcher.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityProfileBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemUserLabelBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.Medal
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.CarClubDetailActivity
import com.rentetec.xkapp.ui.carclub.adapter.CarClubMyAdapter
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.dialog.MessageLiteDialog
import com.rentetec.xkapp.ui.profile.adapter.MedalListAdapter
import com.rentetec.xkapp.ui.profile.adapter.ProfileQAListAdapter
import com.rentetec.xkapp.ui.profile.adapter.WorksListAdapter
import com.rentetec.xkapp.ui.profile.viewmodel.ProfileViewModel
import com.rentetec.xkapp.ui.questions.QuestionDetailsActivity
import com.rentetec.xkapp.ui.searchuser.FansFollowedActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus

/**
 * vm, vb and mContext come from BaseActivity; everything below reads the views through vb and
 * sends requests through vm.
 */
class ProfileActivity : BaseActivity<ProfileViewModel, ActivityProfileBinding>() {

    /**
     * Index of the visible panel. setupIndicator maps 0 to works, 1 to medals, 2 to Q&A and 3 to
     * car clubs.
     */
    private var currentTab = 0
    private val tabArray by lazy { resources.getStringArray(R.array.user_profile_tab_array) }

    /**
     * Next works page to request. It starts at 1, is advanced by the works observer only while
     * another page exists, and is reset to 1 in onRestart.
     */
    private var worksPage = 1
    /**
     * Set from each works response. When false, the load-more listener skips the works request.
     */
    private var worksHasMore = true
    /**
     * Mixed list of year-label Strings and Media items. Every position-based handler checks the
     * element type, so a tap on a label row does nothing.
     */
    val worksList by lazy { arrayListOf<Any>() }
    val worksAdapter by lazy {
        WorksListAdapter(mContext as Activity, worksList, true, object : WorksListAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                when (val item = worksList[position]) {
                    is Media -> ContentUtils.jumpMediaDetail(mContext, item)
                }
            }

            override fun onLikeClick(position: Int) {
                if (this@ProfileActivity.checkLogin()) {
                    // A mediaLike of 0 means the item is not yet liked, so the tap likes it; any
                    // other value unlikes it. The position goes with the request so the result
                    // observer can find the row.
                    when (val item = worksList[position]) {
                        is Media -> if (item.mediaLike.toInt() == 0) {
                            vm.likeContent(LikeBody(item.id, 1), position)
                        } else {
                            vm.unlikeContent(LikeBody(item.id, 1), position)
                        }
                    }
                }
            }

            override fun onRemoveClick(position: Int) {
                // The delete request is sent only after the user confirms, and the login check
                // runs at that moment, not when the dialog opens.
                MessageDialog(mContext, "确定要删除此作品？", object : MessageDialog.ActionListener {
                    override fun onActionClick() {
                        if (this@ProfileActivity.checkLogin()) {
                            when (val item = worksList[position]) {
                                is Media -> vm.removeContent(IDBody(item.id), position)
                            }
                        }
                    }
                }).setContentGravity(Gravity.CENTER).setActionText("确定").show()
            }
        })
    }

    /**
     * Filled by the medalData observer, which sets hasAction on each medal before handing the list
     * to the adapter.
     */
    val medalList by lazy { arrayListOf<Medal>() }
    val medalAdapter by lazy {
        MedalListAdapter(mContext as Activity, medalList, object : MedalListAdapter.ActionListener {
            // Wear and take-down only send the request. The wearMedalData and takeDownMedalData
            // observers then reload the whole medal list.
            override fun onWearClick(item: Medal) {
                vm.wearMedal(item.id)
            }

            override fun onTakeDownClick(item: Medal) {
                vm.takeDownMedal(item.id)
            }

            override fun onAchieveConditionClick(item: Medal) {
                // The medal's remarks text is shown as its unlock condition.
                MessageLiteDialog(mContext, item.remarks).setTitleText("点亮条件").show()
            }
        })
    }

    /**
     * Car clubs for the car-club tab. The myClubData observer fills it, and a tap opens the club's
     * detail page by id.
     */
    val list by lazy { arrayListOf<CarClub>() }

    private val carClubAdapter by lazy {
        CarClubMyAdapter(mContext as Activity, list).apply {
            itemClick {
                CarClubDetailActivity.startActivity(mContext, list[it].id)
            }
        }
    }

    /**
     * Paging state for Q&A, handled the same way as works. It is reset to page 1 only by a
     * REFRESH_DATA result from the details page.
     */
    private var qaPage = 1
    private var qaHasMore = true
    /**
     * Mixed list of year-label Strings and QABean items, built by the qaData observer.
     */
    val qaList by lazy { arrayListOf<Any>() }
    val qaAdapter by lazy {
        ProfileQAListAdapter(mContext as Activity, qaList, true, object : ProfileQAListAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                // Details open through actionViewLauncher so that a REFRESH_DATA result can reload
                // the Q&A list.
                when (val item = qaList[position]) {
                    is QABean -> actionViewLauncher.launch(QuestionDetailsActivity.startActivityResult(mContext, item.id))
                }
            }

            override fun onLikeClick(position: Int) {
                if (this@ProfileActivity.checkLogin()) {
                    when (val item = qaList[position]) {
                        is QABean -> {
                            // ifLike decides the direction: a liked item is unliked, and any other
                            // item is liked.
                            if (item.ifLike) {
                                vm.unlikeQa(QaLikesBody(item.id), position)
                            } else {
                                vm.likeQa(QaLikesBody(item.id), position)
                            }
                        }
                    }
                }
            }

            override fun onRemoveClick(position: Int) {
                MessageDialog(mContext, "确定要删除此问答？", object : MessageDialog.ActionListener {
                    override fun onActionClick() {
                        if (this@ProfileActivity.checkLogin()) {
                            when (val item = qaList[position]) {
                                is QABean -> vm.removeQa(IDBody(item.id), position)
                            }
                        }
                    }
                }).setContentGravity(Gravity.CENTER).setActionText("确定").show()
            }
        })
    }

    /**
     * Year label last added to each list. It is kept across pages, so a page that starts in the
     * same year as the previous page's last item adds no second label. It is cleared whenever that
     * list reloads from page 1.
     */
    private var workYearLabelStr = ""
    private var qaYearLabelStr = ""

    companion object {

        const val EXTRA_CURRENT_TAB = "extra_current_tab"

        @JvmStatic
        fun startActivity(context: Context, currentTab: Int = 0) {
            val i = Intent(context, ProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added when an Application is passed.
            if (context is Application) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Read back in initData to choose the first tab shown.
            i.putExtra(EXTRA_CURRENT_TAB, currentTab)
            context.startActivity(i)
        }

    }

    override fun getViewBinding() = ActivityProfileBinding.inflate(layoutInflater)

    override fun initVM() {
        // Runs on every getUserProfile response, and onResume requests one each time, so the whole
        // header is rebuilt whenever the page comes to the front.
        vm.profileData.observe(this, Observer {
            vb.tvName.text = it.nickName
            GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, it.headImg)
            // The medal badge is hidden when medalUrl is empty, but the image load below still
            // runs with the value from setEmptyToBlank.
            vb.ivMedal.isVisible = !TextUtils.isEmpty(it.medalUrl)
            GlideUtils.showImageCenterCrop(vb.ivMedal, R.drawable.ic_medal_default, setEmptyToBlank(it.medalUrl))
            vb.tvNotes.text = it.notes
            // Built from format_user_des with province, city and the ct timestamp formatted as
            // yyyy.MM.dd.
            vb.tvDes.text = String.format(getString(R.string.format_user_des),
                setEmptyToBlank(it.province),
                setEmptyToBlank(it.city), TimeUtils.millis2String(it.ct, "yyyy.MM.dd"))
            vb.tvCertifyStatus.text = setEmptyToBlank(it.cerDetail)
            // Shown first so that a flag from 1 to 6 brings the badge back after an earlier update
            // hid it. Any other levelFlag, 0 included, falls to the else branch and hides it.
            vb.levelWrap.isVisible = true
            // Flags 1 to 3 each have their own colour, background and VIP mark. Flags 4 to 6 share
            // shape_level_kol and differ only in text colour and mark icon.
            when (it.levelFlag) {
                1 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelYellow))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_yellow)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_vip_yellow)
                }
                2 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelBlue))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_blue)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_vip_blue)
                }
                3 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelGreen))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_green)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_vip_green)
                }
                4 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelGold))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_kol_gold)
                }
                5 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelSilver))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_kol_silver)
                }
                6 -> {
                    vb.tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelCopper))
                    vb.tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                    vb.ivCertifyMark.setImageResource(R.drawable.ic_kol_copper)
                }
                else -> vb.levelWrap.isGone = true
            }

            // Old labels are cleared first, so repeated profile updates do not stack duplicate
            // chips.
            vb.flexboxLabel.removeAllViews()
            // A null or empty identifyEntityList hides the whole label row.
            if (it.identifyEntityList?.isNotEmpty() == true) {
                vb.flexboxLabel.isVisible = true
                it.identifyEntityList.forEach { data ->
                    addFlexboxLabel(data.content)
                }
            } else {
                vb.flexboxLabel.isGone = true
            }

            // The attention count is passed twice: alone, and inside its format_follow_count_2
            // sentence. The same pattern follows for follower with format_fans_count_2.
            vb.tvFollowCount.text = SpannableStringUtils.getBoldSpanString(mContext,
                R.color.colorDark,
                16,
                it.attention.toString(),
                String.format(getString(R.string.format_follow_count_2), it.attention)
            )
            vb.tvFansCount.text = SpannableStringUtils.getBoldSpanString(mContext,
                R.color.colorDark,
                16,
                it.follower.toString(),
                String.format(getString(R.string.format_fans_count_2), it.follower)
            )
        })
        // Only entries whose types is in 1..6 are kept. Example: workYearLabelStr is already
        // "2024年" and the page holds 2024 items a and b, then 2023 item c; newDatas becomes [a, b,
        // "2023年", c].
        vm.worksData.observe(this, Observer { it: MediaResponse ->
            val newDatas = arrayListOf<Any>()
            // A year label goes before the first item of each year
            it.data?.filter { data -> data.types in 1..6 }?.forEach { entity ->
                val labelStr = TimeUtils.millis2String(entity.ct, "yyyy") + "年"
                if (workYearLabelStr != labelStr) {
                    newDatas.add(labelStr)
                    workYearLabelStr = labelStr
                }
                newDatas.add(entity)
            }
            // The list is hidden only when the first page is empty. An empty later page leaves it
            // shown.
            if (worksPage == 1) {
                vb.recyclerViewWorks.isGone = newDatas.isEmpty()
            }
            worksAdapter.refreshData(newDatas)
            // The page number advances only when the server reports more pages. The footer
            // switches to "no more data" only once neither list has more.
            worksHasMore = it.hasNextPage()
            if (worksHasMore) {
                worksPage++
            }
            updateLoadMoreState()
        })
        // hasAction is true only for a medal whose wearFlag is 1; every other medal is set to
        // false.
        vm.medalData.observe(this, Observer { it: ArrayList<Medal> ->
            it.forEach { medal ->
                medal.hasAction = medal.wearFlag == 1
            }
            // The medal grid is hidden when the server returns no medals.
            vb.recyclerViewMedal.isGone = it.isEmpty()
            medalAdapter.refreshData(it)
        })
        vm.qaData.observe(this, Observer { it: QAResponse ->
            val newDatas = arrayListOf<Any>()
            // A year label goes before the first item of each year
            it.data?.forEach { entity ->
                val labelStr = TimeUtils.millis2String(entity.ct, "yyyy") + "年"
                if (qaYearLabelStr != labelStr) {
                    newDatas.add(labelStr)
                    qaYearLabelStr = labelStr
                }
                newDatas.add(entity)
            }
            if (qaPage == 1) {
                vb.recyclerViewQa.isGone = newDatas.isEmpty()
            }
            qaAdapter.refreshData(newDatas)
            qaHasMore = it.hasNextPage()
            if (qaHasMore) {
                qaPage++
            }
            updateLoadMoreState()
        })
        // Both medal actions end in a full reload rather than a local change, so the worn state
        // always comes from the server.
        vm.wearMedalData.observe(this, Observer {
            vm.getMedal()
        })
        vm.takeDownMedalData.observe(this, Observer {
            vm.getMedal()
        })
        vm.likeContentData.observe(this, Observer {
            // The row position comes from tagData, or 0 when tagData is null. The item's fav count
            // and like flag are changed in place, and only that row is redrawn, with no reload.
            val position = it.tagData?.toInt() ?: 0
            when (val item = worksList[position]) {
                is Media -> {
                    item.fav += 1
                    item.mediaLike = 1
                    worksAdapter.notifyItemChanged(position)
                    ToastUtils.showShort("点赞成功")
                }
            }
        })
        vm.unlikeContentData.observe(this, Observer {
            // This reverses the like observer: fav drops by one and mediaLike returns to 0.
            val position = it.tagData?.toInt() ?: 0
            when (val item = worksList[position]) {
                is Media -> {
                    item.fav -= 1
                    item.mediaLike = 0
                    worksAdapter.notifyItemChanged(position)
                    ToastUtils.showShort("已取消点赞")
                }
            }
        })
        // Example: worksList is ["2024年", A, "2023年", B]. Deleting B at 3 finds nothing after it
        // and a String before it, so "2023年" and B are removed. Deleting A at 1 finds "2023年"
        // after it and "2024年" before it, so "2024年" and A go. A Media neighbour after the item
        // keeps the label.
        vm.removeContentData.observe(this, Observer {
            val removeList = arrayListOf<Any>()
            val position = it.tagData?.toInt() ?: 0
            // The year label is removed too when no item of that year is left
            val nextObj = worksList.elementAtOrNull(position + 1)
            if (nextObj == null || nextObj is String) {
                // The index before the item is passed through setEmptyAndNegativeToZero before
                // worksList is read.
                val preObj = worksList[setEmptyAndNegativeToZero(position - 1)]
                if (preObj is String) {
                    removeList.add(preObj)
                }
            }
            removeList.add(worksList[position])
            // True only when the rows being removed are all that is left, e.g. ["2024年", A] with A
            // deleted. In that case the list is hidden.
            vb.recyclerViewWorks.isGone = removeList.size == worksList.size
            worksAdapter.removeDatas(removeList)
            ToastUtils.showShort("删除成功")

            // After each works deletion, EventBus subscribers of
            // EVENT_SYNC_UPDATE_COMMENT_AND_POST are notified, with obj set to 1.
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_SYNC_UPDATE_COMMENT_AND_POST, obj = 1))
        })
        vm.likeQaData.observe(this, Observer {
            // Mirrors the works like observer, using likes and ifLike on the QABean at the
            // position from tagData.
            val position = it.tagData?.toInt() ?: 0
            when (val item = qaList[position]) {
                is QABean -> {
                    item.likes += 1
                    item.ifLike = true
                    qaAdapter.notifyItemChanged(position)
                    ToastUtils.showShort("点赞成功")
                }
            }
        })
        vm.unlikeQaData.observe(this, Observer {
            val position = it.tagData?.toInt() ?: 0
            when (val item = qaList[position]) {
                is QABean -> {
                    item.likes -= 1
                    item.ifLike = false
                    qaAdapter.notifyItemChanged(position)
                    ToastUtils.showShort("已取消点赞")
                }
            }
        })
        // Uses the same label rule as works removal, applied to qaList. No EventBus message is
        // posted here.
        vm.removeQaData.observe(this, Observer {
            val removeList = arrayListOf<Any>()
            val position = it.tagData?.toInt() ?: 0
            // The year label is removed too when no item of that year is left
            val nextObj = qaList.elementAtOrNull(position + 1)
            if (nextObj == null || nextObj is String) {
                val preObj = qaList[position - 1]
                if (preObj is String) {
                    removeList.add(preObj)
                }
            }
            removeList.add(qaList[position])
            vb.recyclerViewQa.isGone = removeList.size == qaList.size
            qaAdapter.removeDatas(removeList)
            ToastUtils.showShort("删除成功")
        })
        // A null or empty result leaves the adapter's previous data untouched and only hides the
        // list.
        vm.myClubData.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                carClubAdapter.refreshData(it)
            }
            vb.recyclerViewCarClub.visible(!it.isNullOrEmpty())
        })
    }

    override fun initData() {
        // The tab passed to startActivity, or 0 when the extra is missing.
        currentTab = intent.getIntExtra(EXTRA_CURRENT_TAB, 0)

        // The action button opens the edit screen; its click is wired in initListener.
        vb.includeNavBar.btnAction.text = "编辑"

        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
        vb.includeNavBar.tvTitle.isGone = true

        vb.recyclerViewWorks.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f), true))
        vb.recyclerViewWorks.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewWorks.adapter = worksAdapter

        // The span count of 3 here matches the GridLayoutManager's 3 columns below.
        vb.recyclerViewMedal.addItemDecoration(GridItemDecoration(3, ConvertUtils.dp2px(15f), true))
        vb.recyclerViewMedal.layoutManager = GridLayoutManager(mContext, 3)
        vb.recyclerViewMedal.adapter = medalAdapter

        vb.recyclerViewQa.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f), true))
        vb.recyclerViewQa.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewQa.adapter = qaAdapter

        vb.recyclerViewCarClub.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f), true))
        vb.recyclerViewCarClub.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerViewCarClub.adapter = carClubAdapter

        // Titles come from tabArray. A click only sets currentTab and swaps panel visibility; it
        // sends no request and resets no paging.
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return TabPagerTitleView(context).apply {
                    this.text = tabArray[index]
                    this.textSize = 16f
                    this.normalColor = getColor(R.color.colorLight)
                    this.selectedColor = getColor(R.color.colorActiveBlue)
                    // Only right padding is set, which spaces the titles 30dp apart.
                    this.setPadding(0, 0, ConvertUtils.dp2px(30f), 0)
                    this.setOnClickListener {
                        currentTab = index
                        setupIndicator()
                    }
                }
            }

            // No indicator is drawn under the tabs. Each title gets normalColor and selectedColor
            // instead.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        vb.magicIndicator.navigator = commonNavigator
        // Called after the navigator is attached, so onPageSelected can mark the starting tab.
        setupIndicator()

        // The first page of each list is requested once here. The header is requested separately
        // in onResume.
        vm.getWorks(worksPage)
        vm.getMedal()
        vm.getQA(0, qaPage)
        vm.getMyCarClub()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        vb.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            var factor = scrollY.toFloat() / vb.includeNavBar.root.height
            // The cap keeps the bar background at 0.9 alpha at most, so it never becomes fully
            // opaque.
            if (factor > 0.9f) {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                factor = 0.9f
            } else {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
            }
            vb.includeNavBar.navBarBg.alpha = factor
        })

        // The follow count passes 0 and the fans count passes 1 to FansFollowedActivity.
        vb.tvFollowCount.onExecClick {
            FansFollowedActivity.startActivity(mContext, 0)
        }

        vb.tvFansCount.onExecClick {
            FansFollowedActivity.startActivity(mContext, 1)
        }

        vb.includeNavBar.btnAction.onExecClick {
            // Passes the last loaded profile. This is null if no profile response has arrived yet.
            ProfileEditActivity.startActivity(mContext, vm.profileData.value)
        }

        // One load-more gesture requests the next page of each of works and Q&A that still has
        // pages, whatever tab is shown. Each list keeps its own page counter.
        vb.refreshLayout.setOnLoadMoreListener {
            if (worksHasMore) {
                vm.getWorks(worksPage)
            }
            if (qaHasMore) {
                vm.getQA(0, qaPage)
            }
        }
    }

    /**
     * Called after each works or Q&A page arrives. Example: works has no more pages but Q&A has,
     * so finishLoadMore keeps the footer active and the next gesture fetches only Q&A.
     */
    private fun updateLoadMoreState() {
        if (worksHasMore || qaHasMore) {
            vb.refreshLayout.finishLoadMore()
        } else {
            vb.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Shows exactly one of the four panels. A currentTab outside 0 to 3 changes only the title
     * selection and leaves the panels as they were.
     */
    private fun setupIndicator() {
        vb.magicIndicator.onPageSelected(currentTab)
        when (currentTab) {
            0 -> {
                vb.flWorks.isVisible = true
                vb.flMedal.isGone = true
                vb.flQa.isGone = true
                vb.flCarClub.isGone = true
            }
            1 -> {
                vb.flWorks.isGone = true
                vb.flMedal.isVisible = true
                vb.flQa.isGone = true
                vb.flCarClub.isGone = true
            }
            2 -> {
                vb.flWorks.isGone = true
                vb.flMedal.isGone = true
                vb.flQa.isVisible = true
                vb.flCarClub.isGone = true
            }
            3 -> {
                vb.flWorks.isGone = true
                vb.flMedal.isGone = true
                vb.flQa.isGone = true
                vb.flCarClub.isVisible = true
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so changes made in ProfileEditActivity show up
        // here.
        vm.getUserProfile()

        // Paired with onPageEnd in onPause under the same page name.
        BaiduStatisticsUtils.onPageStart(this, "个人主页")
    }

    /**
     * Each label is a freshly inflated item view, sized to wrap its text.
     */
    private fun addFlexboxLabel(value: String) {
        val itemBinding = LayoutFlexboxItemUserLabelBinding.inflate(layoutInflater)
        itemBinding.tvContent.text = value
        vb.flexboxLabel.addView(itemBinding.root, FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    override fun initImmersionBar() {
        // The status bar is transparent with dark icons, and the nav bar's stub view takes the
        // status bar height.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Works and car clubs reload from scratch when the activity returns from the background. The
     * year tracker is cleared so the new first page starts with its own label. worksHasMore is
     * left for the reply to set, and Q&A is not reloaded here.
     */
    override fun onRestart() {
        super.onRestart()
        worksPage = 1
        workYearLabelStr = ""
        vm.getWorks(worksPage)
        vm.getMyCarClub()
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this, "个人主页")
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed and before it starts, as the Activity Result API requires.
     */
    private val actionViewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val refreshData = result.data?.getBooleanExtra("REFRESH_DATA", false)
                // Only a RESULT_OK result whose REFRESH_DATA extra is true restarts Q&A from page
                // 1 with the year tracker cleared.
                if (refreshData!!) {
                    qaPage = 1
                    qaYearLabelStr = ""
                    vm.getQA(0, qaPage)
                }
            }
        }

}
