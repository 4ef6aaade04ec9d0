package com.rentetec.xkapp.ui.clublohas.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.FragmentMyClubLohasBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.ClubLohas
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.LohasMyComment
import com.rentetec.xkapp.model.body.ClubLohasMyCommentBody
import com.rentetec.xkapp.model.body.ClubLohasWantGoBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.MyClubLohasBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.clublohas.ClubLohasDetailActivity
import com.rentetec.xkapp.ui.clublohas.adapter.ClubLohasMyCommentAdapter
import com.rentetec.xkapp.ui.clublohas.adapter.MyClubLohasListAdapter
import com.rentetec.xkapp.ui.clublohas.viewmodel.MyClubLohasViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class MyClubLohasFragment : BaseFragment<MyClubLohasViewModel, FragmentMyClubLohasBinding>() {

    companion object {

        private const val MY_CLUB_LOHAS_STATE = "MY_CLUB_LOHAS_STATE"

        /**
         * Stores the list selector in the arguments bundle so that `type` can read it back lazily,
         * even after the fragment is recreated.
         */
        fun getInstance(type: Int): MyClubLohasFragment {
            val args = Bundle().apply {
                putInt(MY_CLUB_LOHAS_STATE, type)
            }

            val fragment = MyClubLohasFragment()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Set by any club sync event; onResume reloads only when this is set, and then clears all
     * three flags.
     */
    private var updateData = false
    private var updateIWantGo = false
    private var updateMyComment = false

    // 0: lohas list, 1: "I want to go" list, 2: my comments
    private val type by lazy { arguments?.get(MY_CLUB_LOHAS_STATE) as Int? }

    private val body by lazy { MyClubLohasBody() }

    private val iWantGoBody by lazy { ClubLohasWantGoBody() }

    private val myCommentBody by lazy { ClubLohasMyCommentBody() }

    private val list by lazy { ArrayList<ClubLohas>() }

    /**
     * Serves types 0 and 1, and any other value, because initData falls back to it; the flag
     * passed in is true only for type 1.
     */
    private val adapter: MyClubLohasListAdapter by lazy {
        // A tap opens the detail screen for the tapped item's id, read from the same backing list
        // the adapter shows.
        MyClubLohasListAdapter(mContext, list, type == 1).apply {
            itemClick {
                val data = list[it]
                ClubLohasDetailActivity.startActivity(mContext, data.id)
            }
        }
    }

    private val commentList by lazy { ArrayList<LohasMyComment>() }

    private val myCommentAdapter: ClubLohasMyCommentAdapter by lazy {
        // The action callback asks to delete the comment by its comment id; a tap on the row
        // instead opens its activity by activity id.
        ClubLohasMyCommentAdapter(mContext, commentList, object : ClubLohasMyCommentAdapter.ActionListener{
            override fun onItemClick(position: Int) {
                val data=commentList[position]

                vm.removeMyComment(
                    CommentIDBody(data.comment_id)
                )
            }

        }).apply {
            itemClick {
                val data=commentList[it]

                ClubLohasDetailActivity.startActivity(mContext,data.activity_id)
            }
        }
    }

    override fun initVM() {
        // Each token arrival copies the token into all three bodies, then loads only the list
        // selected by `type`, so the first page waits on getFmToken.
        vm.fmTokenData.observe(this) {
            body.fmToken = it
            iWantGoBody.fmToken = it
            myCommentBody.fmToken = it

            when (type) {
                0 -> {
                    vm.getLohasData(body, LoadingConfig(true))
                }

                1 -> {
                    vm.getClubLohasIWantGo(iWantGoBody, LoadingConfig(true))
                }

                2 -> {
                    vm.getClubLohasMyComment(myCommentBody, LoadingConfig(true))
                }
            }
        }

        vm.iWantGoListData.observe(this) {
            if (body.startPage == 1) {
                vb.includeRecyclerView.recyclerView.visibility = if (it.list.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                adapter.refreshData(it.list)
            } else {
                adapter.addData(it.list)
            }

            vb.includeRecyclerView.refreshLayout.finishRefresh()

            // ClubLohasWantGoBody has no page, so every response is the whole list and replaces it;
            // startPage stays 1.
            if (it.hasNextPage()) {
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // On page 1 the list is replaced and hidden if empty; later pages are appended. The cursor
        // moves only when more pages exist: page 1 with a next page sets startPage to 2, so the
        // next load-more asks for page 2 and its reply takes the append branch.
        vm.lohasListData.observe(this) {
            if (body.startPage == 1) {
                vb.includeRecyclerView.recyclerView.visibility = if (it.list.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                adapter.refreshData(it.list)
            } else {
                adapter.addData(it.list)
            }

            vb.includeRecyclerView.refreshLayout.finishRefresh()

            if (it.hasNextPage()) {
                body.startPage++
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // Same paging scheme as the club list, but it reads `data` and advances myCommentBody
        // instead of body.
        vm.myCommentListDta.observe(this){
            if (myCommentBody.startPage == 1) {
                vb.includeRecyclerView.recyclerView.visibility = if (it.data.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                myCommentAdapter.refreshData(it.data)
            } else {
                myCommentAdapter.addData(it.data)
            }

            vb.includeRecyclerView.refreshLayout.finishRefresh()

            if (it.hasNextPage()) {
                myCommentBody.startPage++
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        vm.removeComment.observe(this){
            ToastUtils.showShort("删除成功")

            when (type) {
                0 -> {
                    body.startPage = 1
                    vm.getLohasData(body, LoadingConfig(true))
                }

                1 -> {
                    vm.getClubLohasIWantGo(iWantGoBody, LoadingConfig(true))
                }

                2 -> {
                    myCommentBody.startPage = 1
                    vm.getClubLohasMyComment(myCommentBody, LoadingConfig(true))
                }
            }
        }
    }

    override fun initData() {
        // The spacing values are converted from dp to px, so the gaps scale with screen density.
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                ConvertUtils.dp2px(5f),
                ConvertUtils.dp2px(10f),
                ConvertUtils.dp2px(5f),
                ConvertUtils.dp2px(10f)
            )
        )

        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)

        // Only type 2 uses the comment adapter; every other value, null included, gets the club
        // adapter.
        vb.includeRecyclerView.recyclerView.adapter = when(type){
            2->{
                myCommentAdapter
            }

            else->{
                adapter
            }
        }

        // The token request, and so every list load that follows it, happens only when a user
        // token is stored.
        if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
            vm.getFmToken(AppKV.getInstance().userMobile)
        }
    }

    override fun initListener() {
        // Pull-to-refresh resets the cursor to 1 before the request, so the observer replaces the
        // list instead of appending to it.
        vb.includeRecyclerView.refreshLayout.setOnRefreshListener {
            when (type) {
                0 -> {
                    body.startPage = 1
                    vm.getLohasData(body, LoadingConfig(true))
                }

                1 -> {
                    vm.getClubLohasIWantGo(iWantGoBody, LoadingConfig(true))
                }

                2 -> {
                    myCommentBody.startPage = 1
                    vm.getClubLohasMyComment(myCommentBody, LoadingConfig(true))
                }
            }

        }

        // Load-more sends the body unchanged, relying on the observers to have already advanced
        // startPage past the last page received.
        vb.includeRecyclerView.refreshLayout.setOnLoadMoreListener {
            when (type) {
                0 -> {
                    vm.getLohasData(body, LoadingConfig(true))
                }

                1 -> {
                    vm.getClubLohasIWantGo(iWantGoBody, LoadingConfig(true))
                }

                2 -> {
                    vm.getClubLohasMyComment(myCommentBody, LoadingConfig(true))
                }
            }
        }

    }

    override fun lazyLoadData() {

    }

    override fun errorResult(errorResult: ErrorResult) {
        // Each error index gets its own UI reset. Index 2 hides the list only on the first page,
        // so loaded items stay visible when a later page fails. Index 3 also shows the server
        // message, and index 4 shows only the message.
        when (errorResult.apiIndex) {
            1 -> {
                vb.includeRecyclerView.recyclerView.visibility = View.GONE
            }

            2->{
                if (body.startPage == 1) {
                    vb.includeRecyclerView.recyclerView.visibility = View.GONE
                }
                vb.includeRecyclerView.refreshLayout.finishRefresh()
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            }

            3 -> {
                ToastUtils.showShort(errorResult.errorMsg.setEmptyToBlank())
                vb.includeRecyclerView.recyclerView.visibility = View.GONE
                vb.includeRecyclerView.refreshLayout.finishRefresh()
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            }

            4 -> {
                ToastUtils.showShort(errorResult.errorMsg.setEmptyToBlank())
            }
        }
    }

    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.EVENT_SYNC_UPDATE_CLUB_LOHAS -> {
                updateData = true
                // The event's obj is cast to Int to choose which list goes stale; any other value
                // sets only updateData, and onResume then reloads nothing.
                when(msg.obj as Int){
                    1->{
                        updateIWantGo=true
                    }

                    2->{
                        updateMyComment=true
                    }
                }
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Only types 1 and 2 reload here, without a loading dialog. The flags are cleared for
        // every type, so an event seen by a type-0 page is dropped.
        if (updateData) {
            when(type){
                1->{
                    if (updateIWantGo){
                        vm.getClubLohasIWantGo(iWantGoBody, LoadingConfig(false))
                    }
                }

                2->{
                    if (updateMyComment){
                        // Resets the comment cursor so the silent reload replaces the list rather
                        // than appending page N+1.
                        myCommentBody.startPage = 1
                        vm.getClubLohasMyComment(myCommentBody, LoadingConfig(false))
                    }
                }
            }

            updateIWantGo=false
            updateMyComment=false
            updateData = false
        }

    }
}
