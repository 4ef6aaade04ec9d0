/*
 * Shows the car clubs the current user belongs to as one unpaged list, and a tapped row opens that
 * club's detail screen. First load, pull-to-refresh, load-more and returning to the screen all
 * call vm.getMyClub. The myClubData observer then replaces the rows and ends whichever loading
 * animation is running.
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
import com.rentetec.xkapp.databinding.ActivityCarClubMyBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.adapter.CarClubMyAdapter
import com.rentetec.xkapp.ui.carclub.viewmodel.CarClubMyViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar

/**
 * 我的车友会
 * @property adapter CarClubMyAdapter
 * @property list ArrayList<CarClub>
 */
class CarClubMyActivity : BaseActivity<CarClubMyViewModel, ActivityCarClubMyBinding>() {

    /**
     * The click callback receives the row position, which indexes list (the object handed to the
     * adapter) to get the club id for the detail screen.
     */
    val adapter: CarClubMyAdapter by lazy {
        CarClubMyAdapter(mContext as Activity, list).apply {
            itemClick {
                CarClubDetailActivity.startActivity(mContext, list[it].id)
            }
        }
    }

    val list: ArrayList<CarClub> by lazy {
        arrayListOf()
    }

    companion object{
        @JvmStatic
        fun startActivity(context: Context){
            val intent = Intent(context, CarClubMyActivity::class.java)
            // Launching from the Application context needs the new-task flag, because Android
            // requires it outside an Activity.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityCarClubMyBinding = ActivityCarClubMyBinding.inflate(layoutInflater)

    override fun initVM() {

        vm.myClubData.observe(this){chs ->
            if (null != chs && chs.size > 0){

                // A non-empty result replaces all rows. An empty or null one leaves the adapter
                // untouched, and the list is only hidden below.
                adapter.refreshData(chs)

                vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            }

            // Both finish calls run because refresh and load-more send the same request, and the
            // observer cannot tell which one started it.
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            vb.includeNavBarRecyclerView.recyclerView.visibility = if (chs.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    }

    override fun initData() {

        vm.getMyClub()

        vb.includeNavBar.tvTitle.text = "我的车友会"
        vb.includeNavBar.btnAction.visibility = View.GONE

        val margin = ConvertUtils.dp2px(15.0f)
        val topHeight = ConvertUtils.dp2px(10.0f)
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(LinearItemDecorationDIY(topHeight, margin, topHeight, 0))
        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(this)
        vb.includeNavBarRecyclerView.recyclerView.adapter = adapter

    }

    override fun initListener() {

        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        vb.includeNavBarRecyclerView.refreshLayout.setOnRefreshListener {
            vm.getMyClub()
        }

        vb.includeNavBarRecyclerView.refreshLayout.setOnLoadMoreListener {
            // There is no page cursor, so load-more fetches the whole list again and the observer
            // replaces the rows rather than appending.
            vm.getMyClub()
        }

    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
        vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar).statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    /**
     * Reloads whenever the stopped screen comes back to the front, for example when the detail
     * screen opened from a row is closed.
     */
    override fun onRestart() {
        super.onRestart()
        vm.getMyClub()
    }

}
