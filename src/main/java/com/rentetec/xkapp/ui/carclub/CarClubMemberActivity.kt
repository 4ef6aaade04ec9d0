/*
 * Shows one car club's members as a paged list, and each member can be followed or unfollowed. The
 * club id comes in as an intent extra and is copied into clueId. The lazily built request body
 * then takes it, and that body's startPage drives paging. The observers of list, followData and
 * unfollowData update the rows, move the page cursor and end the refresh animations.
 */
package com.rentetec.xkapp.ui.carclub

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityCarClubMemberBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.body.CarClubMemverBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.response.CarClubMemberList
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.adapter.CarClubMemberAdapter
import com.rentetec.xkapp.ui.carclub.viewmodel.CarClubMemberViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar

class CarClubMemberActivity : BaseActivity<CarClubMemberViewModel, ActivityCarClubMemberBinding>() {

    /**
     * Row buttons report the adapter position. The member id is read from list at that index, and
     * the position is passed on so the result can find the row again.
     */
    val adapter: CarClubMemberAdapter by lazy {
        CarClubMemberAdapter(mContext as Activity, list, object : CarClubMemberAdapter.ActionListener{
            override fun onFollowClick(position: Int) {
                vm.follow(FollowBody(list[position].id), position)
            }

            override fun onUnfollowClick(position: Int) {
                vm.unfollow(FollowBody(list[position].id), position)
            }

            override fun onAvatarClick(userId: Int) {
            }
        })
    }

    val list: ArrayList<CarClubMemberList> by lazy {
        arrayListOf()
    }

    /**
     * The body is built on first access, so nothing may touch it before initData sets clueId, or
     * the empty id would stay in every request.
     */
    private val body: CarClubMemverBody by lazy {
        CarClubMemverBody(clueId)
    }

    var clueId: String = ""

    companion object{
        const val EXTRA_CAR_CLUB_ID = "extra_car_club_id"

        @JvmStatic
        fun startActivity(context: Context, clueId: String){
            val intent = Intent(context, CarClubMemberActivity::class.java)
            // Starting an activity from a non-Activity context such as the Application needs the
            // new-task flag, or Android refuses the launch.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_CAR_CLUB_ID, clueId)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityCarClubMemberBinding = ActivityCarClubMemberBinding.inflate(layoutInflater)

    override fun initVM() {

        vm.list.observe(this){
            if (null != it){
                it.data?.let { dt->
                    if (dt.size > 0){
                        // A response for page 1 (first load or pull-to-refresh) replaces the rows,
                        // and any later page is appended.
                        if (it.startPage == 1){
                            adapter.refreshData(dt)
                        }else{
                            adapter.addData(dt)
                        }

                        if (it.hasNextPage()){

                            // The cursor moves only after a non-empty page that reports more, so
                            // the next load-more asks for the following page; for example, page 1
                            // with more pages sets startPage to 2.
                            body.startPage++

                            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
                        }else{
                            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }else{
                        vb.includeNavBarRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            // A null result, or an empty first page, hides the list; an empty later page keeps the earlier rows.
            vb.includeNavBarRecyclerView.recyclerView.visibility = if (it?.data.isNullOrEmpty() && (it == null || it.startPage == 1)) View.GONE else View.VISIBLE

        }

        //关注
        vm.followData.observe(this){
            // tagData carries the row index that was handed to vm.follow. The flag is set on that
            // entry of list, the object the adapter was given, and only that row is redrawn.
            val position = (it.tagData as Number).toInt()
            list[position].follow = 1
            adapter.notifyItemChanged(position)
        }

        //取消关注
        vm.unfollowData.observe(this){
            val position = (it.tagData as Number).toInt()
            list[position].follow = 0
            adapter.notifyItemChanged(position)
        }

    }

    override fun initData() {
        clueId = intent.getStringExtra(EXTRA_CAR_CLUB_ID).toString()
        vm.getCarClubMember(body)

        vb.includeNavBar.btnAction.visibility = View.GONE
        vb.includeNavBar.tvTitle.text = "车友会成员"
        val margin = ConvertUtils.dp2px(15.0f)
        val topHeight = ConvertUtils.dp2px(7.0f)
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(LinearItemDecorationDIY(margin, topHeight, margin, margin))
        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(this)
        vb.includeNavBarRecyclerView.recyclerView.adapter = adapter

    }

    override fun initListener() {

        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        vb.includeNavBarRecyclerView.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts from page 1, and the observer replaces the rows because the
            // response reports page 1.
            body.startPage = 1
            vm.getCarClubMember(body)
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
        }

        vb.includeNavBarRecyclerView.refreshLayout.setOnLoadMoreListener {
            // Load-more resends the same body, whose startPage the observer has already advanced
            // past the last loaded page.
            vm.getCarClubMember(body)
        }

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar).statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
        vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()

        // startPage is advanced only on success, so it is still 1 when a first or refreshed page
        // fails, and the list is hidden. Once page 1 has loaded with more to come, it is 2 or
        // higher, and the rows already shown stay visible.
        if (body.startPage == 1){
            vb.includeNavBarRecyclerView.recyclerView.visibility = View.GONE
        }
    }

}
