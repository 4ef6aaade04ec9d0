/*
 * Shows a user's follow and fans lists as two ViewPager2 tabs, with tab titles that carry counts
 * from the loaded profile, plus a search box that swaps the tabs for a paged list of matching
 * users. Searching, pull-to-refresh and load-more all share one SearchBody, whose startPage the
 * result observer advances after each page. Follow and unfollow clicks pass the row position
 * through the view model and back, so the observer can flip that row's state. They then post
 * REFRESH_FOLLOW, which handleEvent answers by reloading the profile counts.
 */
package com.rentetec.xkapp.ui.searchuser

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityFansFollowerBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.search.adapter.UserResultListAdapter
import com.rentetec.xkapp.ui.searchuser.adapter.FansFollowedFragmentPagerAdapter
import com.rentetec.xkapp.ui.searchuser.viewmodel.FansFollowedViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus

class FansFollowedActivity : BaseActivity<FansFollowedViewModel, ActivityFansFollowerBinding>() {

    companion object {
        const val EXTRA_TAB_INDEX = "extra_tab_index"
        const val EXTRA_OTHER_USER_ID = "extra_other_user_id"

        @JvmStatic
        fun startActivity(context: Context, tabIndex: Int) {
            val intent = Intent(context, FansFollowedActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, tabIndex: Int, otherUserId: Int = 0) {
            val intent = Intent(context, FansFollowedActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            intent.putExtra(EXTRA_OTHER_USER_ID, otherUserId)
            context.startActivity(intent)
        }
    }

    private val tabIndex: Int by lazy { intent.getIntExtra(EXTRA_TAB_INDEX, 0) }
    /**
     * The missing-extra default of 0 makes loadUserProfile load the own profile rather than
     * another user's.
     */
    private val otherUserId: Int by lazy { intent.getIntExtra(EXTRA_OTHER_USER_ID, 0).setEmptyToZero() }
    /**
     * The array's size sets the tab count; indexes 0 and 1 are the follow and fans tabs below.
     */
    private val tabArray: Array<String> by lazy { resources.getStringArray(R.array.fans_follower_tab_array) }
    /**
     * Stays null until the navigator builds its title views, so the profile observer uses safe
     * calls and skips any tab not yet created.
     */
    private var tabFollowerView: TabPagerTitleView? = null
    private var tabFansView: TabPagerTitleView? = null

    override fun getViewBinding(): ActivityFansFollowerBinding =
        ActivityFansFollowerBinding.inflate(layoutInflater)

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initVM() {
        vm.otherUserIdData.value = otherUserId
        // attention fills the follow tab and follower fills the fans tab, each through its format
        // string, e.g. a count of 12 inserted into format_follow.
        vm.profileData.observe(this) {
            tabFollowerView?.text =
                getString(R.string.format_follow).format(it.attention)
            tabFansView?.text =
                getString(R.string.format_fans).format(it.follower)
        }

        // Any result hides the tabs and shows the result list. Page 1 replaces the rows, and any
        // later page appends them. For example, a search requests page 1 and gets a next page, so
        // startPage becomes 2; the next load-more then requests page 2 and its rows are appended.
        // When no next page exists, load-more is closed with no more data.
        vm.resultData.observe(this) {
            vb.refreshLayout.visibility = View.VISIBLE
            vb.tabContainer.visibility = View.GONE
            if (body.startPage == 1) {
                adapter.refreshData(it.data)
                // An empty first page hides the list itself while the refresh layout stays
                // visible.
                vb.recyclerView.isVisible = !it.data.isNullOrEmpty()
            } else {
                adapter.addData(it.data)
            }
            vb.refreshLayout.finishRefresh()
            if (it.hasNextPage()) {
                body.startPage += 1
                vb.refreshLayout.finishLoadMore()
            } else {
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // tagData is the row position handed to vm.follow, so it indexes straight back into list.
        // Only that row is redrawn. The posted event makes handleEvent reload the profile, so the
        // tab counts update.
        vm.followData.observe(this) {
            val index = it.tagData.toInt()
            list[index].follow = 1
            adapter.notifyItemChanged(index)
            EventBus.getDefault()
                .post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        // Mirrors the follow observer, setting follow to 0 for the tagged row.
        vm.unfollowData.observe(this) {
            val index = it.tagData.toInt()
            list[index].follow = 0
            adapter.notifyItemChanged(index)
            EventBus.getDefault()
                .post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.isVisible = false
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabArray.size

            override fun getTitleView(ctx: Context, index: Int): IPagerTitleView? {
                val title = TabPagerTitleView(ctx).apply {
                    text = tabArray[index]
                    textSize = 16f
                    normalColor = mContext.getColor(R.color.colorLight)
                    selectedColor = mContext.getColor(R.color.colorActiveBlue)
                    // Tapping a title switches the pager page, and the pager callback below then
                    // moves the indicator.
                    setOnClickListener { vb.viewPager.setCurrentItem(index) }
                }
                // Only the first two titles are kept, because they are the ones whose text the
                // profile observer rewrites.
                when (index) {
                    0 -> this@FansFollowedActivity.tabFollowerView = title
                    1 -> this@FansFollowedActivity.tabFansView = title
                }
                return title
            }

            // No indicator line is drawn; the selected tab shows only through its title colour.
            override fun getIndicator(ctx: Context?): IPagerIndicator? = null
        }
        vb.magicIndicator.navigator = commonNavigator
        // Forwards every pager scroll, state and selection callback to the indicator so its titles
        // follow swipes as well as taps.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                vb.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                vb.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vb.magicIndicator.onPageSelected(position)
            }
        })
        vb.viewPager.adapter = FansFollowedFragmentPagerAdapter(this)
        vb.viewPager.offscreenPageLimit = 1
        vb.viewPager.isUserInputEnabled = true
        // Opens on the requested tab without animation; the default extra of 0 is the first tab.
        vb.viewPager.setCurrentItem(tabIndex, false)
        vb.recyclerView.addItemDecoration(
            LinearItemDecoration(
                ConvertUtils.dp2px(15f),
                true
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
        // Fills the tab counts as soon as the tabs exist.
        loadUserProfile()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
        // A refresh restarts at page 1 with the current search text; load-more keeps the startPage
        // already advanced by the result observer.
        vb.refreshLayout.setOnRefreshListener {
            body.startPage = 1
            vm.getSearchResult(body, LoadingConfig(false))
        }
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getSearchResult(body, LoadingConfig(false))
        }

        with(vb.etContent) {
            // Clearing the text brings back the tabs and resets the query to an empty string and
            // page 1, so the next search starts fresh.
            setTextChangeListener {
                val isEmpty = TextUtils.isEmpty(it)
                vb.btnRemove.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
                if (isEmpty) {
                    vb.refreshLayout.visibility = View.GONE
                    vb.tabContainer.visibility = View.VISIBLE
                    body.content = ""
                    body.startPage = 1
                }
            }
            // Setting empty text runs the text listener above, which also restores the tabs.
            vb.btnRemove.onExecClick { vb.etContent.setText("") }
            // Returning true only for the search action consumes it, and other IME actions keep
            // their default handling. Blank input (after trimming) shows a toast and sends no
            // request.
            setOnEditorActionListener { _, actionId, _ ->
                val isPerform = actionId == EditorInfo.IME_ACTION_SEARCH
                if (isPerform) {
                    val content = vb.etContent.text.toString().trim()
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort("请输入要搜索的内容")
                    } else {
                        body.content = content
                        vm.getSearchResult(body, LoadingConfig(true))
                        KeyboardUtils.hideSoftInput(mContext)
                    }
                }
                return@setOnEditorActionListener isPerform
            }
        }
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.REFRESH_FOLLOW -> {
                loadUserProfile()
            }
            else -> {}
        }
    }

    /**
     * The profile decides whose counts fill the tab titles, through the profileData observer.
     */
    private fun loadUserProfile() {
        // A 0 id falls back to the own profile; only a positive id loads another user's profile.
        // Read from the intent: initData runs before initVM copies it into the view model.
        val userId = otherUserId
        if (userId > 0) {
            vm.getUserProfileOther(userId)
        } else {
            vm.getUserProfile()
        }
    }

    /**
     * Shared by search, refresh, load-more and the result observer, which advances its startPage.
     */
    private val body: SearchBody by lazy { SearchBody() }

    /**
     * The same list instance is handed to the adapter, so the follow observers can change a row's
     * follow field in place and then notify that position.
     */
    val list: ArrayList<UserProfile> by lazy { arrayListOf<UserProfile>() }
    val adapter: UserResultListAdapter by lazy {
        UserResultListAdapter(mContext, list,
            object : UserResultListAdapter.ActionListener {
                override fun onFollowClick(position: Int) {
                    if (checkLogin()) {
                        // Requests run only when checkLogin passes. The position travels as the
                        // tag so followData can find the row again.
                        vm.follow(FollowBody(list[position].id), position)
                    }
                }

                override fun onUnfollowClick(position: Int) {
                    if (checkLogin()) {
                        vm.unfollow(FollowBody(list[position].id), position)
                    }
                }

                // Opens the tapped user's profile screen.
                override fun onAvatarClick(userId: Int) {
                    ProfileOtherActivity.startActivity(mContext, userId)
                }
            })
            .apply {
                itemClick { }
            }
    }
}
