/*
 * Shows a paged, refreshable list of fans, either the signed-in user's or another user's when the
 * activity-scoped view model holds a positive user id. initData picks a PageBody or TargetBody
 * once; it must run before any load or listener call, since the lateinit body would otherwise
 * throw. Every request shares that body, whose startPage the fansData observer advances after each
 * page that reports more data. Follow and unfollow results come back tagged with the row position,
 * which drives the row update and a follow-refresh event.
 */
package com.rentetec.xkapp.ui.searchuser.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.TargetBody
import com.rentetec.xkapp.model.response.SearchUserResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.search.adapter.UserResultListAdapter
import com.rentetec.xkapp.ui.searchuser.viewmodel.FansFollowedViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import org.greenrobot.eventbus.EventBus

/**
 * A simple [Fragment] subclass.
 * Use the [FansFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FansFragment : BaseFragment<FansFollowedViewModel, RefreshableRecyclerViewBinding>() {

    /**
     * Scoped to the activity, so it reads state the hosting activity put there; it is null when
     * the fragment has no activity.
     */
    private val parentViewModel: FansFollowedViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this).get(FansFollowedViewModel::class.java)
        }
    }

    /**
     * The click handlers index this list by adapter position, so they assume the adapter displays
     * this same list.
     */
    val list by lazy { arrayListOf<UserProfile>() }

    val adapter by lazy {
        UserResultListAdapter(mContext!!, list, object : UserResultListAdapter.ActionListener {
            override fun onFollowClick(position: Int) {
                if (checkLogin()) {
                    // The position travels as the tag and comes back in followData.tagData to
                    // update the right row.
                    vm!!.follow(FollowBody(list[position].id), position)
                }
            }

            override fun onUnfollowClick(position: Int) {
                if (checkLogin()) {
                    vm!!.unfollow(FollowBody(list[position].id), position)
                }
            }

            override fun onAvatarClick(userId:Int) {
                ProfileOtherActivity.startActivity(mContext, userId)
            }
        }).apply {
            itemClick { }
        }
    }

    private lateinit var body: PageBody

    companion object {
        fun newInstance(): FansFragment {
            val args = Bundle()

            val fragment = FansFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun lazyLoadData() {
        // TargetBody is a PageBody subtype, so the runtime type alone picks the other-user
        // endpoint or the own-user endpoint.
        if (body is TargetBody) {
            vm.getFansOther(body as TargetBody, LoadingConfig(show = true))
        } else {
            vm.getFans(body, LoadingConfig(show = true))
        }
    }

    override fun initData() {
        val userId = parentViewModel?.otherUserIdData?.value
        // Only a positive id selects another user; zero keeps the signed-in user's list.
        val otherUserId = userId.setEmptyToZero()
        body = if (otherUserId > 0) {
            TargetBody(otherUserId)
        } else {
            PageBody()
        }

        vb.recyclerView.addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(15f), true))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        //刷新监听
        vb.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the fansData observer replace the list instead of appending.
            body.startPage = 1
            if (body is TargetBody) {
                vm.getFansOther(body as TargetBody, LoadingConfig(show = false))
            } else {
                vm.getFans(body, LoadingConfig(show = false))
            }
        }

        //加载更多监听
        vb.refreshLayout.setOnLoadMoreListener {
            // Reuses the startPage already advanced by the observer, so this requests the next
            // unseen page.
            if (body is TargetBody) {
                vm.getFansOther(body as TargetBody, LoadingConfig(show = false))
            } else {
                vm.getFans(body, LoadingConfig(show = false))
            }
        }
    }

    override fun initVM() {
        vm.fansData.observe(this) {
            // Example: after the first page arrives with a next page, startPage becomes 2, so the
            // following response is appended rather than replacing the rows.
            if (body.startPage == 1) {
                adapter.refreshData(it.data)
                vb.recyclerView.visibility = if (it.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(it.data)
            }
            vb.refreshLayout.finishRefresh()

            if (it.hasNextPage()) {
                // Advanced only when more pages exist; otherwise load-more is closed and startPage
                // stays.
                body.startPage++
                vb.refreshLayout.finishLoadMore()
            } else {
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        vm.followData.observe(this) {
            val position = it.tagData
            // A follow value of 1 marks the row as followed; the unfollow observer sets 0.
            list[position].follow = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("关注成功")
            // Broadcasts REFRESH_FOLLOW so other EventBus subscribers can reload follow state.
            org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        vm.unfollowData.observe(this) {
            val position = it.tagData
            list[position].follow = 0
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("已取消关注")
            org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        // Both indicators are stopped because the failed call may be a refresh or a load-more;
        // startPage is untouched, so a retry requests the same page.
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
    }

}
