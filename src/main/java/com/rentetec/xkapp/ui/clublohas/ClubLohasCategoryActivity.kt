package com.rentetec.xkapp.ui.clublohas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityClubLohasCategoryBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.ClubLohas
import com.rentetec.xkapp.model.ClubLohasCarOwnerData
import com.rentetec.xkapp.model.ClubLohasProvinceCityPair
import com.rentetec.xkapp.model.ClubLohasStateData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasListBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.clublohas.adapter.ClubLohasListAdapter
import com.rentetec.xkapp.ui.clublohas.viewmodel.ClubLohasCategoryContainerViewModel
import com.rentetec.xkapp.ui.dialog.ClubLohasCarOwnerDialog
import com.rentetec.xkapp.ui.dialog.ClubLohasProvinceCityDialog
import com.rentetec.xkapp.ui.dialog.ClubLohasStateDialog
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.gyf.immersionbar.ImmersionBar

/**
 * Shows a paged list of ClubLohas items. One request body is shared by the city, owner and state
 * filters, by pull-to-refresh and by load-more. Each of them changes the body and asks the view
 * model for results. The resultData observer then either replaces or extends the list, depending
 * on whether the body is still on page 1.
 */
class ClubLohasCategoryActivity : BaseActivity<ClubLohasCategoryContainerViewModel, ActivityClubLohasCategoryBinding>() {


    companion object {
        const val EXTRA_START_ITEM_INDEX = "extra_start_item_index"
        const val EXTRA_IS_OWNER = "extra_is_owner"
        const val EXTRA_LOCATION_PROVINCE_CITY = "extra_location_province_city"

        /**
         * 启动页面
         *
         * @param context 上下文
         * @param locationProvinceCity 定位所在省市
         * @param isCarOwner 仅限车主用户
         */
        @JvmStatic
        fun startActivity(context: Context, locationProvinceCity: ClubLohasProvinceCityPair, startItemIndex: Int = 0, isCarOwner: Boolean = false) {
            // An Application context has no task of its own, so the activity needs
            // FLAG_ACTIVITY_NEW_TASK to start from it.
            val intent = Intent(context, ClubLohasCategoryActivity::class.java)
            //在Appation上下文下，要设置Intent.FLAG_ACTIVITY_NEW_TASK标识
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_LOCATION_PROVINCE_CITY, locationProvinceCity)
            intent.putExtra(EXTRA_START_ITEM_INDEX, startItemIndex)
            intent.putExtra(EXTRA_IS_OWNER, isCarOwner)
            context.startActivity(intent)
        }
    }


    /**
     * Read once from the intent and copied into body.status in initData; 0 when the caller gave
     * none.
     */
    private val startItemIndex: Int by lazy {
        intent.getIntExtra(EXTRA_START_ITEM_INDEX, 0)
    }


    private val isOwner: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_OWNER, false)
    }


    /**
     * startActivity always puts this extra, so the cast holds for launches made through it; any
     * other launch must supply the extra too.
     */
    private val locationProvinceCity: ClubLohasProvinceCityPair by lazy {
        intent.getSerializableExtra(EXTRA_LOCATION_PROVINCE_CITY) as ClubLohasProvinceCityPair
    }


    /**
     * The item click handler looks up the clicked item's id in this list by adapter position.
     */
    val list by lazy {
        ArrayList<ClubLohas>()
    }


    val adapter by lazy {
        ClubLohasListAdapter(mContext, list)
    }


    /**
     * Holds the request state that every filter, refresh and load-more reads and changes;
     * startPage is the page the next request will fetch.
     */
    val body by lazy {
        ClubLohasListBody()
    }


    override fun getViewBinding(): ActivityClubLohasCategoryBinding {
        return ActivityClubLohasCategoryBinding.inflate(layoutInflater)
    }


    override fun initVM() {

        // A new city always sends paging back to page 1, so the next result replaces the list. It
        // only fetches when status is above 0. For example, with status 0 the body and button
        // label change, but no request is sent until another action triggers one.
        vm.selectedProvinceCityData.observe(this) {
            body.startPage = 1
            body.province = it.province.addressCode
            body.cityCode = it.city.addressCode
            //状态大于0时才重新请求数据
            if (body.status > 0) {
                vm.getCategoryResult(body, LoadingConfig(false))
            }
            vb.btnCity.text = it.province.name + " " + it.city.name
        }

        vm.resultData.observe(this) {
            // The page counter moves on only when a page has items. For example, if page 1 returns
            // 10 items, the adapter is refreshed and startPage becomes 2, so load-more then asks
            // for page 2. An empty or null list leaves startPage unchanged and marks the footer as
            // having no more data.
            if (it?.list?.isNotEmpty() == true && (it.list?.size?:0) > 0) {
                if (body.startPage == 1) {
                    adapter.refreshData(it.list!!)
                } else {
                    adapter.addData(it.list!!)
                }
                body.startPage += 1
                vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.includeNavBarRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // Runs after either branch, so the load-more and refresh indicators stop whatever the
            // result was.
            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            // Hides the list only when the first page came back empty. After any non-empty page,
            // startPage is above 1, so the list stays visible.
            vb.includeNavBarRecyclerView.recyclerView.visibility =
                if (it.list.isNullOrEmpty() && body.startPage == 1) View.GONE else View.VISIBLE
        }
    }


    override fun initData() {
        //初始化地址位置
        vm.selectedProvinceCityData.value = locationProvinceCity
        vb.includeNavBar.tvTitle.text = "风光乐活"
        vb.includeNavBar.btnAction.visibility = View.GONE
        // 15dp is converted to pixels and passed as the decoration's last argument.
        val dp15 = ConvertUtils.dp2px(15.0f)
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(
                LinearItemDecorationVerticalDIY(0, 0, 0, dp15))
        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeNavBarRecyclerView.recyclerView.adapter = adapter

        //是否只展示仅限车主用户
        if (isOwner) {
            vb.btnCarOwner.text = "仅限车主用户"
            // 1 asks the server for owner-only items; when isOwner is false, iscarowner keeps the
            // body's default.
            body.iscarowner = 1
        }

        //初始化状态筛选
        body.status = startItemIndex
        // 0 and STATUS_ALL get the same label. A value that matches no branch leaves the button
        // text as it is.
        when (body.status) {
            0, ClubLohas.STATUS_ALL -> vb.btnState.text = "全部"
            ClubLohas.STATUS_REGISTER_NOT_START -> vb.btnState.text = "报名未开始"
            ClubLohas.STATUS_REGISTERING -> vb.btnState.text = "报名中"
            ClubLohas.STATUS_NOT_START -> vb.btnState.text = "活动未开始"
            ClubLohas.STATUS_GOING -> vb.btnState.text = "进行中"
            ClubLohas.STATUS_END -> vb.btnState.text = "已结束"
        }
        // The first load shows the loading indicator, unlike refresh and load-more, which pass
        // false.
        vm.getCategoryResult(body, LoadingConfig(true))
    }


    override fun initListener() {


        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }


        vb.btnCity.onExecClick {
            ClubLohasProvinceCityDialog(mContext, object : ClubLohasProvinceCityDialog.ActionListener {
                override fun onSubmit(provinceCityPair: ClubLohasProvinceCityPair) {
                    vm.selectedProvinceCityData.value = provinceCityPair
                }
            }).show()
        }


        vb.btnCarOwner.onExecClick {
            ClubLohasCarOwnerDialog(mContext, object : ClubLohasCarOwnerDialog.ActionListener {
                override fun onItemClick(item: ClubLohasCarOwnerData) {
                    // Resetting to page 1 before the request makes the result replace the current
                    // list instead of being appended.
                    body.startPage = 1
                    body.iscarowner = item.stateId
                    vb.btnCarOwner.text = item.stateName
                    vm.getCategoryResult(body, LoadingConfig(true))
                }

                override fun onItemAll(all: Boolean) {}
            }, if (body.iscarowner == null) 1 else 0).show()
        }


        vb.btnState.onExecClick {
            ClubLohasStateDialog(mContext, object : ClubLohasStateDialog.ActionListener {
                override fun onItemClick(item: ClubLohasStateData) {
                    vb.btnState.text = item.stateName
                    body.status = item.stateId
                    // A new state filter starts again from page 1 for the same reason as the owner
                    // filter.
                    body.startPage = 1
                    vm.getCategoryResult(body, LoadingConfig(true))
                }

                override fun onItemAll(all: Boolean) {}
            }, body.status).show()
        }


        vb.includeNavBarRecyclerView.refreshLayout.setOnRefreshListener {
            body.startPage = 1
            vm.getCategoryResult(body, LoadingConfig(false))
        }

        // No reset here: startPage has already been moved forward by the last non-empty result, so
        // this fetches the following page.
        vb.includeNavBarRecyclerView.refreshLayout.setOnLoadMoreListener {
            vm.getCategoryResult(body, LoadingConfig(false))
        }

        adapter.itemClick {
            // it is the clicked position, used as an index into list to find the item's id.
            ClubLohasDetailActivity.startActivity(mContext, list[it].id)
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        // Only failures tagged apiIndex 1 change this screen. A failure on page 1 hides the list,
        // and both indicators are stopped so the refresh layout does not stay in its loading
        // state.
        if (errorResult.apiIndex == 1) {
            if (body.startPage == 1) {
                vb.includeNavBarRecyclerView.recyclerView.visibility = View.GONE
            }
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
        }
    }


    override fun initImmersionBar() {
        // Sets up the status bar: transparent, with dark icons, padded by the status bar view
        // inside the nav bar.
        ImmersionBar.with(this)
                .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .init()
    }

}
