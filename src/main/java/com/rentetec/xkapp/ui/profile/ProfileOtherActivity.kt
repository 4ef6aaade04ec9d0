/*
 * Shows another user's profile. The user is picked by an int id taken from the launching intent.
 * The screen has a header (name, avatar, medal, certification level, labels, follow and fan
 * counts) and two paged lists, works and Q&A, switched by a two-tab indicator. initData validates
 * the id, wires the lists and tabs, then asks the view model for the profile and the first page of
 * each list. The observers in initVM render those results, insert year-label strings between
 * items, advance the page counters and settle the shared load-more state. Like taps send the
 * adapter position to the view model, which returns it as tagData so the matching observer can
 * patch that row.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityProfileOtherBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemUserLabelBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.profile.adapter.ProfileQAListAdapter
import com.rentetec.xkapp.ui.profile.adapter.WorksListAdapter
import com.rentetec.xkapp.ui.profile.viewmodel.ProfileOtherViewModel
import com.rentetec.xkapp.ui.questions.QuestionDetailsActivity
import com.rentetec.xkapp.ui.searchuser.FansFollowedActivity
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ProfileOtherActivity: BaseActivity<ProfileOtherViewModel, ActivityProfileOtherBinding>() {

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"

        @JvmStatic
        fun startActivity(context: Context, userId: Int) {
            // Adds FLAG_ACTIVITY_NEW_TASK only for an Application context, because Android
            // requires a new task when an activity is started from a non-activity context; an
            // Activity caller keeps its own task.
            val intent = Intent(context, ProfileOtherActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.apply {
                putExtra(EXTRA_USER_ID, userId)
            }
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = ActivityProfileOtherBinding.inflate(layoutInflater)

    /**
     * Index of the selected tab: 0 shows the works frame and 1 the Q&A frame, as set by the tab
     * click handler in initData.
     */
    private var currentTab = 0

    @get:JvmName("profileUserId") // Context.getUserId() exists (hidden) in the framework jar
    private val userId: Int by lazy {
        // A missing extra reads as 0, which initData treats as invalid and finishes the screen.
        intent.getIntExtra(EXTRA_USER_ID, 0)
    }

    private val tabArray: Array<String> by lazy {
        resources.getStringArray(R.array.user_profile_other_tab_array)
    }

    /**
     * Page to request next for each list. The observers advance a page only when the response
     * reports another page, and the HasMore flags gate the load-more listener.
     */
    private var worksPage = 1
    private var qaPage = 1
    private var worksHasMore = true
    private var qaHasMore = true

    /**
     * Holds a mix of String year labels and Media items, and adapter positions index straight into
     * it. That is why the click handlers and observers check `is Media` before touching an entry.
     */
    val worksList: ArrayList<Any> by lazy { arrayListOf() }
    val worksAdapter by lazy {
        WorksListAdapter(mContext as Activity, worksList, false, object : WorksListAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                val item = worksList[position]
                if (item is Media) {
                    ContentUtils.jumpMediaDetail(mContext, item)
                }
            }

            override fun onLikeClick(position: Int) {
                if (this@ProfileOtherActivity.checkLogin()) {
                    val item = worksList[position]
                    if (item is Media) {
                        // A mediaLike of 0 means the current user has not liked the item, so the
                        // tap likes it; any other value unlikes it. The position travels with the
                        // request so the response observer can find the row again.
                        if (item.mediaLike == 0) {
                            vm.likeContent(LikeBody(item.id, 1), position)
                        } else {
                            vm.unlikeContent(LikeBody(item.id, 1), position)
                        }
                    }
                }
            }
        })
    }

    val qaList: ArrayList<Any> by lazy { arrayListOf() }
    val qaAdapter by lazy {
        // Mirrors the works adapter, but its entries are String year labels and QABean items.
        ProfileQAListAdapter(mContext as Activity, qaList, false, object : ProfileQAListAdapter.ActionListener{
            override fun onItemClick(position: Int) {
                val item = qaList[position]
                if (item is QABean) {
                    QuestionDetailsActivity.startActivity(mContext, item.id)
                }
            }

            override fun onLikeClick(position: Int) {
                if (this@ProfileOtherActivity.checkLogin()) {
                    val item = qaList[position]
                    if (item is QABean) {
                        // ifLike is a boolean here, so the tap simply toggles between unlike and
                        // like.
                        if (item.ifLike) {
                            vm.unlikeQa(QaLikesBody(item.id), position)
                        } else {
                            vm.likeQa(QaLikesBody(item.id), position)
                        }
                    }
                }
            }
        })
    }

    /**
     * Year label of the last item appended to each list. It is kept across pages so a page that
     * continues the same year adds no second header. Example: page 1 ends with 2023 items and page
     * 2 starts with 2023 items, so no label is added until the first 2022 item arrives.
     */
    private var workYearLabelStr = ""
    private var qaYearLabelStr = ""

    override fun initVM() {
        vm.profileData.observe(this) {
            vb.apply {
                tvName.text = it.nickName

                GlideUtils.showImageCenterCrop(ivAvatar, R.drawable.ic_default_avatar, it.headImg)

                // The medal view is hidden when there is no URL, but the image call below still
                // runs with the converted value.
                ivMedal.visibility = if (TextUtils.isEmpty(it.medalUrl)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                GlideUtils.showImageCenterCrop(ivMedal, R.drawable.ic_medal_default, it.medalUrl.setEmptyToBlank())

                tvNotes.text = it.notes
                // format_user_des receives province, city and the join time ct, with ct formatted
                // from milliseconds as yyyy.MM.dd.
                tvDes.text = String.format(
                    getString(R.string.format_user_des),
                    it.province.setEmptyToBlank(),
                    it.city.setEmptyToBlank(),
                    TimeUtils.millis2String(it.ct, "yyyy.MM.dd")
                )

                tvCertifyStatus.text = it.cerDetail.setEmptyToBlank()
                // Levels 1 to 3 each get their own colour, background and VIP icon. Levels 4 to 6
                // share the KOL background and differ in colour and icon. Any other value hides
                // the whole level block.
                when (it.levelFlag) {
                    1 -> {
                        tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelYellow))
                        tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_yellow)
                        ivCertifyMark.setImageResource(R.drawable.ic_vip_yellow)
                    }
                    2 -> {
                        tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelBlue))
                        tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_blue)
                        ivCertifyMark.setImageResource(R.drawable.ic_vip_blue)
                    }
                    3 -> {
                        tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelGreen))
                        tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_vip_green)
                        ivCertifyMark.setImageResource(R.drawable.ic_vip_green)
                    }
                    4 -> {
                        tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelGold))
                        tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                        ivCertifyMark.setImageResource(R.drawable.ic_kol_gold)
                    }
                    5 -> {
                        tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelSilver))
                        tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                        ivCertifyMark.setImageResource(R.drawable.ic_kol_silver)
                    }
                    6 -> {
                        tvCertifyStatus.setTextColor(mContext.getColor(R.color.colorLevelCopper))
                        tvCertifyStatus.setBackgroundResource(R.drawable.shape_level_kol)
                        ivCertifyMark.setImageResource(R.drawable.ic_kol_copper)
                    }
                    else -> {
                        levelWrap.visibility = View.GONE
                    }
                }

                // Old chips are removed first so a repeated profile emission does not stack
                // duplicate labels.
                flexboxLabel.removeAllViews()
                val list = it.identifyEntityList
                if (list.isNullOrEmpty()) {
                    flexboxLabel.visibility = View.GONE
                } else {
                    flexboxLabel.visibility = View.VISIBLE
                    list.forEach { bean ->
                        addFlexboxLabel(bean.content)
                    }
                }

                // The bare count string is passed along with the full formatted text, together
                // with a colour resource and size 16, so the helper can style the count inside it.
                tvFollowCount.text = SpannableStringUtils.getBoldSpanString(
                    mContext,
                    R.color.colorDark,
                    16,
                    it.attention.toString(),
                    String.format(getString(R.string.format_follow_count_2), it.attention)
                )

                tvFansCount.text = SpannableStringUtils.getBoldSpanString(
                    mContext,
                    R.color.colorDark,
                    16,
                    it.follower.toString(),
                    String.format(getString(R.string.format_fans_count_2), it.follower)
                )
            }
        }

        vm.worksData.observe(this) {
            val tempList = arrayListOf<Any>()
            // Only media with types 1 to 6 are kept. Each kept item gets a year label in front
            // whenever its year differs from the last label written.
            it.data?.let { data ->
                data.filter { res -> res.types in 1..6 }
                    .forEach { media ->
                        val itemTemp = TimeUtils.millis2String(media.ct, "yyyy") + "年"
                        if (workYearLabelStr != itemTemp) {
                            tempList.add(itemTemp)
                            workYearLabelStr = itemTemp
                        }
                        tempList.add(media)
                    }
            }

            // Visibility is decided only on the first page, so an empty later page never hides
            // works that were already loaded.
            if (worksPage == 1) {
                vb.recyclerViewWorks.visibility = if (tempList.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // Appends to the existing rows; resetting a list is done by clearing the backing list,
            // as onRestart does.
            worksAdapter.addData(tempList)

            // hasNextPage decides both whether worksPage advances and whether load-more may
            // request works again.
            worksHasMore = it.hasNextPage()
            if (worksHasMore) {
                worksPage++
            }
            updateLoadMoreState()
        }

        vm.qaData.observe(this) {
            val tempList = arrayListOf<Any>()
            it.data?.let { data ->
                data.forEach { qa ->
                    val itemTemp = TimeUtils.millis2String(qa.ct, "yyyy") + "年"
                    if (qaYearLabelStr != itemTemp) {
                        tempList.add(itemTemp)
                        qaYearLabelStr = itemTemp
                    }
                    tempList.add(qa)
                }
            }

            if (qaPage == 1) {
                vb.recyclerViewQa.visibility = if (tempList.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            qaAdapter.addData(tempList)

            qaHasMore = it.hasNextPage()
            if (qaHasMore) {
                qaPage++
            }
            updateLoadMoreState()
        }

        // tagData is the position passed to likeContent. The count and like flag are updated
        // locally and only that row is redrawn, instead of reloading the page.
        vm.likeContentData.observe(this) {
            val position = it.tagData
            val item = worksList[position]
            if (item is Media) {
                item.fav ++
                item.mediaLike = 1
                worksAdapter.notifyItemChanged(position)
                ToastUtils.showShort("点赞成功")
            }
        }

        vm.unlikeContentData.observe(this) {
            val position = it.tagData
            val item = worksList[position]
            if (item is Media) {
                // Reverses the local changes made by the like observer.
                item.fav --
                item.mediaLike = 0
                worksAdapter.notifyItemChanged(position)
                ToastUtils.showShort("已取消点赞")
            }
        }

        vm.likeQaData.observe(this) {
            val position = it.tagData
            // The position is reused as sent, so the list must not have been cleared or reshuffled
            // while the request was in flight.
            val item = qaList[position]
            if (item is QABean) {
                item.likes ++
                item.ifLike = true
                qaAdapter.notifyItemChanged(position)
                ToastUtils.showShort("点赞成功")
            }
        }

        vm.unlikeQaData.observe(this) {
            val position = it.tagData
            val item = qaList[position]
            if (item is QABean) {
                item.likes --
                item.ifLike = false
                qaAdapter.notifyItemChanged(position)
                ToastUtils.showShort("已取消点赞")
            }
        }
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        // The nav bar fades in with scrolling: alpha is scrollY divided by the nav bar height,
        // capped at 0.9, and the back icon turns black at the cap. Example: for a height of 200
        // px, scrollY 100 gives alpha 0.5 with a white icon, while scrollY 190 gives 0.95, which
        // is capped to 0.9 with a black icon.
        vb.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var alpha = scrollY.toFloat() / vb.includeNavBar.root.height
            if (alpha > 0.9f) {
                alpha = 0.9f
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
            } else {
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
            }
            vb.includeNavBar.navBarBg.alpha = alpha
        }

        // Both lists share this one refresh layout, so a single load-more fetches the next page of
        // each list that still has pages. Both observers then report finish state to it.
        vb.refreshLayout.setOnLoadMoreListener {
            if (worksHasMore) {
                vm.getOtherWorks(userId, worksPage)
            }
            if (qaHasMore) {
                vm.getQA(userId, qaPage)
            }
        }

        vb.tvFollowCount.onExecClick {
            // Both count views open the same screen for this profile's userId: the follow count
            // passes 0 and the fans count passes 1.
            FansFollowedActivity.startActivity(mContext, 0, userId)
        }

        vb.tvFansCount.onExecClick {
            FansFollowedActivity.startActivity(mContext, 1, userId)
        }
    }

    /**
     * Runs after each list's page arrives. finishLoadMore stops the loading indicator but keeps
     * load-more available while either list has pages; only when both are exhausted is
     * no-more-data shown.
     */
    private fun updateLoadMoreState() {
        if (worksHasMore || qaHasMore) {
            vb.refreshLayout.finishLoadMore()
        } else {
            vb.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Inflates one chip per label and adds it with wrap_content sizes so the flexbox can wrap
     * chips onto new lines.
     */
    private fun addFlexboxLabel(content: String?) {
        val tvItem = LayoutFlexboxItemUserLabelBinding.inflate(layoutInflater)
        tvItem.tvContent.text = content
        vb.flexboxLabel.addView(
            tvItem.root, FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun initData() {
        // Stops before any views are wired or requests sent, since every request below needs a
        // real user id.
        if (userId == 0) {
            finish()
            return
        }

        vb.apply {
            includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
            includeNavBar.tvTitle.visibility = View.GONE

            // Both lists get the same 15 dp item decoration and a vertical linear layout.
            recyclerViewWorks.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f), true))
            recyclerViewWorks.layoutManager = LinearLayoutManager(mContext)
            recyclerViewWorks.adapter = worksAdapter

            recyclerViewQa.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f), true))
            recyclerViewQa.layoutManager = LinearLayoutManager(mContext)
            recyclerViewQa.adapter = qaAdapter

            magicIndicator.onPageSelected(currentTab)

            val commonNavigator = CommonNavigator(mContext)
            // With adjustMode off, each tab keeps its own width and the 60 dp right padding set
            // below, instead of being spread evenly.
            commonNavigator.adjustMode = false
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabArray.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                    val view = TabPagerTitleView(context)
                    view.text = tabArray[index]
                    view.textSize = 16f
                    view.normalColor = getColor(R.color.colorLight)
                    view.selectedColor = getColor(R.color.colorActiveBlue)
                    view.setPadding(0, 0, ConvertUtils.dp2px(60f), 0)
                    // A tab click records the index, moves the indicator selection and swaps the
                    // visible frame; indices other than 0 and 1 only move the selection.
                    view.setOnClickListener {
                        currentTab = index
                        magicIndicator.onPageSelected(currentTab)
                        when (currentTab) {
                            0 -> {
                                vb.flWorks.visibility = View.VISIBLE
                                vb.flQa.visibility = View.GONE
                            }
                            1 -> {
                                vb.flWorks.visibility = View.GONE
                                vb.flQa.visibility = View.VISIBLE
                            }
                        }
                    }
                    return view
                }

                // No indicator bar is drawn; the title colour change between normalColor and
                // selectedColor marks the selected tab.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
            magicIndicator.navigator = commonNavigator

            // The profile and the first page of each list are requested together, and each result
            // reaches its own observer in initVM.
            vm.getUserProfile(userId)
            vm.getOtherWorks(userId, worksPage)
            vm.getQA(userId, qaPage)
        }
    }

    override fun initImmersionBar() {
        // Uses the included status-bar view as the status bar area, makes the status bar
        // transparent and asks for dark status-bar icons.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onRestart() {
        // On every return from the background, the Q&A list is reloaded from its first page. It is
        // cleared and the adapter notified before the request, so the observer appends to an empty
        // list and its page-1 visibility check applies again. The works list is kept as it was.
        super.onRestart()
        qaList.clear()
        qaAdapter.notifyDataSetChanged()
        qaPage = 1
        // The list starts over, so the first year header has to be shown again
        qaYearLabelStr = ""
        vm.getQA(userId, qaPage)
    }
}
