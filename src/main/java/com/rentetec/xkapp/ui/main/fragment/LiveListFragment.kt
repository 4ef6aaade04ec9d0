/*
 * Shows a paged list of rooms filtered by a state passed in the fragment arguments, requesting 10
 * rooms per page through the view model. The page counter is shared by the request calls and the
 * listData observer. The observer advances it after every non-empty page, and pull-to-refresh
 * resets it to 1. Follow and unfollow clicks pass the item position to the view model. The result
 * observers read that position back from tagData, update every room of the same customer and post
 * a refresh event.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.FragmentListBroadcastRoomsBinding
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.model.RoomInfo
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.adapter.ListBroadCastRoomsAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ListBroadCastRoomsViewModel
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY

import org.greenrobot.eventbus.EventBus

class LiveListFragment :
    BaseFragment<ListBroadCastRoomsViewModel, FragmentListBroadcastRoomsBinding>() {

    companion object {
        private const val state = "LIVE_STATE"
        /**
         * Storing the state in the arguments bundle lets it survive fragment recreation.
         */
        fun getInstance(state: Int): LiveListFragment {
            val bundle = Bundle()
            bundle.putInt(this.state, state)
            val fragment = LiveListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val type by lazy {
        // This is null when there are no arguments or the key is absent.
        arguments?.get(state) as Int?
    }

    internal val list by lazy {
        ArrayList<RoomInfo>()
    }

    /**
     * Next page to request. It advances only when a page returns rooms, so load-more repeats the
     * same page after an empty result.
     */
    private var page = 1
    private var limit = 10

    private val adapter: ListBroadCastRoomsAdapter by lazy {
        ListBroadCastRoomsAdapter(mContext as Activity, list, object : ListBroadCastRoomsAdapter.ActionListener{
            override fun onFollowClick(position: Int) {
                if (checkLogin()) {
                    val roomInfo = list[position]
                    // The current isFollow value picks the call, and the position is passed along
                    // so the result observer can locate the item.
                    if (!roomInfo.isFollow) {
                        vm.followMedia(FollowBody( roomInfo.customerEntity.id),position)
                    } else {
                        vm.unfollowMedia(FollowBody( roomInfo.customerEntity.id),position)
                    }
                }
            }
        })
    }


    override fun initVM() {
        vm.listData.observe(this) { bean ->
            if (bean != null && !bean.roomInfo.isNullOrEmpty() && bean.roomInfo.size > 0) {
                // Page 1 replaces the data and later pages append. For example, page 1 leads to
                // refreshData and page becomes 2, then load-more requests 2, which leads to
                // addData and page becomes 3.
                if (bean.page == 1) adapter.refreshData(bean.roomInfo)
                else adapter.addData(bean.roomInfo)
                page++
                vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            }
            // The list is hidden only when the response has no rooms and nothing is already shown.
            vb.includeNavBarRecyclerView.recyclerView.visibility =
                if (bean?.roomInfo.isNullOrEmpty() && list.size < 1) View.GONE else View.VISIBLE
            // Both indicators are stopped on every response, whether or not it had rooms.
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()

        }



        // tagData holds the position given to followMedia. Every room whose customer id matches is
        // marked and redrawn, since one customer can own several rooms.
        vm.followContentData.observe(this) { it ->
            val ask: RoomInfo = list[(it.tagData as Number).toInt()]
            list[(it.tagData as Number).toInt()].isFollow=true
            for (i in list.indices) {
                if (ask.customerEntity.id == list[i].customerEntity.id) {
                    list[i].isFollow = true
                    adapter.notifyItemChanged(i)
                }
            }
            ToastUtils.showShort("关注成功")
            // Other screens that listen for REFRESH_FOLLOW can reload their follow state.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        // Mirrors the follow observer, clearing isFollow instead.
        vm.unfollowContentData.observe(this) { it ->
            val ask: RoomInfo = list[(it.tagData as Number).toInt()]
            list[(it.tagData as Number).toInt()].isFollow=false
            for (i in list.indices) {
                if (ask.customerEntity.id == list[i].customerEntity.id) {
                    list[i].isFollow = false
                    adapter.notifyItemChanged(i)
                }
            }
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

    }

    override fun initData() {
        //下划线
        val dividerHeight = ConvertUtils.dp2px(10f)
        val padding = ConvertUtils.dp2px(5f)
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                padding, 0, padding, dividerHeight
            )
        )
        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)

        vb.includeNavBarRecyclerView.recyclerView.adapter = adapter

        // A type of 0, or a missing argument, sends null as the filter.
        vm.getLiveRoomsList(page, limit, if (type == 0) null else type )


    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
        vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
        // A failure on page 1, including a refresh that reset the counter, hides the list.
        // Failures on later pages keep the loaded items visible.
        if (page==1){
            vb.includeNavBarRecyclerView.recyclerView.visibility = View.GONE
        }
    }

    override fun lazyLoadData() {

    }


    override fun initListener() {
        adapter.itemClick {
            list[it].roomid.run { ShareUtils.jumpApplet(this) }
        }
        vb.includeNavBarRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting the counter makes the response replace the list instead of appending.
            page = 1
            vm.getLiveRoomsList(page, limit, if (type == 0) null else type )
        }
        vb.includeNavBarRecyclerView.refreshLayout.setOnLoadMoreListener {
            // The counter was already advanced by the observer, so this asks for the next unseen
            // page.
            vm.getLiveRoomsList(page, limit, if (type == 0) null else type )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the adapter's timers so they do not keep running after the fragment is destroyed.
        adapter.cancelAllTimers()
    }

}
