/*
 * Shows a paged list of followed users, either the signed-in user's own list or another user's,
 * and lets the viewer follow or unfollow each entry. initData must run before any load or
 * listener, because it sets the lateinit body. Its type, PageBody or TargetBody, picks which view
 * model request every later load calls. Loads send body's current page, and the followedData
 * observer replaces or appends rows and advances that page. Follow and unfollow results update
 * rows and post a REFRESH_FOLLOW event marked with obj 1, which handleEvent ignores; other
 * REFRESH_FOLLOW events reload the list from page 1.
 */
package com.rentetec.xkapp.ui.searchuser.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.search.adapter.FansAdapter
import com.rentetec.xkapp.ui.searchuser.viewmodel.FansFollowedViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import org.greenrobot.eventbus.EventBus

class FollowedFragment : BaseFragment<FansFollowedViewModel, RefreshableRecyclerViewBinding>() {

    companion object {
        fun newInstance(): FollowedFragment {
            val args = Bundle()
            val fragment = FollowedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var body: PageBody

    /**
     * Scoped to the hosting activity, so it reads the activity's otherUserIdData; it stays null if
     * the fragment has no activity when first read.
     */
    private val parentViewModel by lazy {
        var vm: FansFollowedViewModel? = null
        activity?.let {
            vm = ViewModelProvider(it).get(FansFollowedViewModel::class.java)
        }
        vm
    }

    val list: ArrayList<UserProfile> by lazy {
        arrayListOf()
    }

    val adapter: FansAdapter by lazy {
        // The row position travels with each follow request, so the result observers can find the
        // same entry in list, which the adapter also holds.
        FansAdapter(mContext as Activity, list, object : FansAdapter.ActionListener {
            override fun onFollowClick(position: Int) {
                if (checkLogin()) {
                    vm.follow(FollowBody(list[position].id), position)
                }
            }

            override fun onUnfollowClick(position: Int) {
                if (checkLogin()) {
                    vm.unfollow(FollowBody(list[position].id), position)
                }
            }

            override fun onAvatarClick(userId: Int) {
                ProfileOtherActivity.startActivity(mContext, userId)
            }
        }).apply {
            itemClick {

            }
        }
    }

    override fun lazyLoadData() {
        // The first load shows a loading indicator (LoadingConfig(true)); refresh, load-more and
        // event reloads pass false.
        if (body is TargetBody) {
            vm.getFollowedOther(body as TargetBody, LoadingConfig(true))
        } else {
            vm.getFollowed(body, LoadingConfig(true))
        }
    }

    override fun initData() {
        // An id above zero, such as 42, gives TargetBody(42) and loads that user's list; any other
        // value after setEmptyToZero gives a plain PageBody for the user's own list.
        val otherUserId = setEmptyToZero(parentViewModel?.otherUserIdData?.value)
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
        vb.refreshLayout.setOnRefreshListener {
            // Refresh restarts at page 1, while load-more sends whatever page the observer last
            // advanced to.
            body.startPage = 1
            if (body is TargetBody) {
                vm.getFollowedOther(body as TargetBody, LoadingConfig(false))
            } else {
                vm.getFollowed(body, LoadingConfig(false))
            }
        }
        vb.refreshLayout.setOnLoadMoreListener {
            if (body is TargetBody) {
                vm.getFollowedOther(body as TargetBody, LoadingConfig(false))
            } else {
                vm.getFollowed(body, LoadingConfig(false))
            }
        }
    }

    override fun initVM() {
        vm.followedData.observe(this, Observer {
            if (body is TargetBody) {
                adapter.setShowOther(true)
            }
            // A page-1 response replaces all rows; for example, page 1 with a next page sets
            // startPage to 2, so the next load-more asks for page 2 and appends it.
            if (body.startPage == 1) {
                adapter.refreshData(it.data)
                // An empty first page hides the list entirely.
                vb.recyclerView.visibility = if (it.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(it.data)
            }
            // Both refresh and load-more end here, whichever of them started the request.
            vb.refreshLayout.finishRefresh()
            if (it.hasNextPage()) {
                body.startPage++
                vb.refreshLayout.finishLoadMore()
            } else {
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        vm.followData.observe(this, Observer {
            val position = it.tagData
            val userProfile = list[position]
            userProfile.follow = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("关注成功")
            // obj = 1 marks this as the fragment's own action, so its handleEvent skips a reload
            // that would discard the row just updated.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW, obj = 1))
        })
        vm.unfollowData.observe(this, Observer {
            val position = it.tagData
            val userProfile = list[position]
            val otherUserId = setEmptyToZero(parentViewModel?.otherUserIdData?.value)
            // On the user's own list an unfollowed user no longer belongs there, so the row is
            // removed; on another user's list only the follow flag changes.
            if (otherUserId == 0) {
                adapter.removeData(userProfile)
            } else {
                userProfile.follow = 0
                adapter.notifyItemChanged(position)
            }
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW, obj = 1))
        })
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.REFRESH_FOLLOW -> {
                // Any other sender, or a missing obj, counts as an outside change and reloads from
                // page 1.
                val isOwnHandle = (msg.obj as? Int) == 1 //是否-我的发起的关注or取关操作
                if (!isOwnHandle) {
                    //若非本人操作，则刷新数据
                    body.startPage = 1
                    if (body is TargetBody) {
                        vm.getFollowedOther(body as TargetBody, LoadingConfig(false))
                    } else {
                        vm.getFollowed(body, LoadingConfig(false))
                    }
                }
            }
            else -> {}
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        // Both finish calls run because the failed request could have come from either refresh or
        // load-more.
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
    }
}
