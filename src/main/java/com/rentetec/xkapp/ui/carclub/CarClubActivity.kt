/*
 * Shows a screen with the user's own car club on top and a paged, filterable list of all car clubs
 * below. The view model feeds two live data streams: one fills the "my club" card and one fills
 * the list. The shared body object holds the filters and the page number. Filter dialogs,
 * pull-to-refresh and onRestart reset it to page 1, while the list observer moves it forward after
 * each page that reports a next page. A load-more request then reads whatever page the body holds
 * at that moment.
 */
package com.rentetec.xkapp.ui.carclub

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ActivityCarClubBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.AllCarClubBody
import com.rentetec.xkapp.model.response.NonMallCarResponse
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.carclub.adapter.AllCarClubAdapter
import com.rentetec.xkapp.ui.carclub.viewmodel.CarClubViewModel
import com.rentetec.xkapp.ui.dialog.CarTypeDialog
import com.rentetec.xkapp.ui.dialog.ProvinceDialog
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar

class CarClubActivity : BaseActivity<CarClubViewModel, ActivityCarClubBinding>() {

    /**
     * Id of the chosen province, or 0 for all; it is handed back to ProvinceDialog each time it
     * opens.
     */
    var provinceId = 0
    /**
     * Id of the user's first club, set by the myClueData observer and opened by the btnDetail
     * button; it stays 0 until a club arrives.
     */
    private var id = 0
    private var carModel = ""
    private var city = ""
    private var name = ""
    private var province = ""

    private val list by lazy { ArrayList<CarClub>() }
    private val adapter by lazy { AllCarClubAdapter(mContext, list) }
    /**
     * The fields above are read only once, on first access, and are all empty then; later filter
     * changes write to body directly.
     */
    private val body by lazy {
        AllCarClubBody(
            carModel = carModel,
            city = city,
            name = name,
            province = province,
        )
    }

    override fun getViewBinding() = ActivityCarClubBinding.inflate(layoutInflater)

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, CarClubActivity::class.java)
            // 如果是Application类型需要添加 new Task 标记 ,
            if (context is Application) {
                // A context that is not an Activity has no task to start into, so Android requires
                // FLAG_ACTIVITY_NEW_TASK here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * true shows the club details and the more button and hides the no-club text; false does the
     * reverse.
     */
    private fun ActivityCarClubBinding.isHide(ifShow: Boolean) {
        carClubMore.visible(ifShow)
        butMyCarClub.carClubNumber.visible(ifShow)
        butMyCarClub.carClubName.visible(ifShow)
        butMyCarClub.carClubHeadPortrait.visible(ifShow)
        butMyCarClub.carClubMemberNum.visible(ifShow)
        butMyCarClub.tvNoCarClub.visible(!ifShow)
    }

    override fun initVM() {
        // Only the first club in the result is shown; a null or empty result switches the card to
        // its no-club state.
        vm.myClueData.observe(this) {
            vb.run {
                if (!it.isNullOrEmpty()) {
                    isHide(true)
                    id = it[0].id
                    GlideUtils.showImageFitCenter(butMyCarClub.carClubHeadPortrait, 0, it[0].cover)
                    butMyCarClub.carClubName.text = it[0].name.setEmptyToBlank()
                    butMyCarClub.carClubNumber.text =
                        mContext.getString(R.string.format_car_club_post_count).format(it[0].mediaNum)
                    butMyCarClub.carClubMemberNum.text =
                        mContext.getString(R.string.format_car_club_fans)
                            .format(it[0].memberNum)
                } else isHide(false)
            }
        }
        vm.allClueData.observe(this) {
            vb.run {
                // Clears the no-more-data state left by an earlier last page, so that load more
                // works again after a refresh or a filter change.
                includeNavBarRecyclerView.refreshLayout.setNoMoreData(false)
                if (!it.data.isNullOrEmpty()) {
                    // Page 1 replaces the list and any later page is appended, so a refresh or new
                    // filter never mixes with old rows.
                    if (it.startPage == 1) adapter.refreshData(it.data!!)
                    else adapter.addData(it.data!!)
                    if (it.hasNextPage()) {
                        // The page number moves forward only after a page that reports a next
                        // page, so the next load-more asks for the page after this one. For
                        // example, page 1 with a next page sets startPage to 2; if page 2 is the
                        // last, it is appended and startPage stays 2.
                        body.startPage = body.startPage + 1
                        includeNavBarRecyclerView.refreshLayout.finishLoadMore()
                    } else includeNavBarRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // An empty page still ends the load-more spinner, and startPage is left unchanged.
                if (it.data.isNullOrEmpty()) {
                    includeNavBarRecyclerView.refreshLayout.finishLoadMore()
                }
                includeNavBarRecyclerView.refreshLayout.finishRefresh()
                // Hidden only when the first page has no items.
                includeNavBarRecyclerView.recyclerView.visibility =
                    if (it.data.isNullOrEmpty() && body.startPage == 1) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initData() {
        vb.run {
            includeNavBar.tvTitle.text = "车友会"

            // 16dp converted to pixels for the item decoration spacing.
            val dp15 = ConvertUtils.dp2px(16f)
            includeNavBarRecyclerView.recyclerView.addItemDecoration(
                LinearItemDecorationDIY(
                    0,
                    dp15,
                    0,
                    0
                )
            )
            includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(this@CarClubActivity)
            includeNavBarRecyclerView.recyclerView.adapter = adapter

            // Both requests start at once; the observers set up in initVM handle whichever answer
            // arrives first.
            vm.getMyclue()
            vm.getAllCarClub(body)
        }
    }

    override fun initListener() {
        vb.run {
            adapter.itemClick {
                // Looks up the club by position in list, the same instance that was passed to the
                // adapter.
                CarClubDetailActivity.startActivity(this@CarClubActivity, list[it].id)
            }
            includeNavBar.btnBack.onExecClick { onBackPressed() }
            carClubMore.onExecClick {
                CarClubMyActivity.startActivity(this@CarClubActivity)
            }

            btnCarModel.onExecClick {
                CarTypeDialog(
                    this@CarClubActivity,
                    object : CarTypeDialog.ActionListener {
                        override fun onItemClick(item: NonMallCarResponse) {
                            // Any change of model resets to page 1 so that the new result replaces
                            // the list and does not append to it.
                            body.carModel = item.carSeriesId.setEmptyToBlank()
                            btnCarModel.text = item.seriesName.setEmptyToBlank()
                            body.startPage = 1
                            vm.getAllCarClub(body)
                        }

                        override fun onItemAll(all: Boolean) {
                            if (all) {
                                btnCarModel.text = "车型"
                                body.carModel = ""
                                body.startPage = 1
                                vm.getAllCarClub(body)
                            }
                        }
                    },
                    false,
                    if (TextUtils.isEmpty(body.carModel)) "0" else body.carModel
                ).show()
            }
            btnZone.onExecClick {
                ProvinceDialog(
                    this@CarClubActivity,
                    object : ProvinceDialog.ActionListener {
                        override fun onItemClick(item: Province) {
                            // The "市" character is removed from the name, and the result is sent
                            // as both province and city.
                            body.province = item.provinceName.setEmptyToBlank().replace("市", "")
                            body.city = body.province
                            body.startPage = 1
                            btnZone.text = body.province
                            provinceId = item.provinceId
                            vm.getAllCarClub(body)
                        }

                        override fun onItemAll(all: Boolean) {
                            if (all) {
                                btnZone.text = "地区"
                                body.province = ""
                                body.city = ""
                                provinceId = 0
                                body.startPage = 1
                                vm.getAllCarClub(body)
                            }
                        }
                    },
                    false, provinceId
                ).show()
            }
            includeNavBarRecyclerView.refreshLayout.setOnRefreshListener {
                body.startPage = 1
                vm.getAllCarClub(body)
            }
            // No reset here: load more requests body.startPage, which the list observer has
            // already moved forward.
            includeNavBarRecyclerView.refreshLayout.setOnLoadMoreListener { vm.getAllCarClub(body) }
            butMyCarClub.btnDetail.onExecClick { CarClubDetailActivity.startActivity(this@CarClubActivity, id) }
        }
    }

    override fun initImmersionBar() {
        // Pads the nav bar's status bar view, makes the status bar transparent and uses dark
        // status bar icons.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.run {
            // Both spinners are stopped because the failed request could have been either a
            // refresh or a load more.
            includeNavBarRecyclerView.refreshLayout.finishRefresh()
            includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            // A failure on the first page hides the list, the same as an empty first page does. On
            // later pages the rows already loaded stay visible.
            if (body.startPage == 1) includeNavBarRecyclerView.recyclerView.visibility = View.GONE
        }
    }

    override fun onRestart() {
        // Reloads both the user's club and the list with the current filters, from page 1, when the
        // user returns to this screen.
        super.onRestart()
        // body keeps its current filters, so only the page number is reset.
        vm.getMyclue()
        body.startPage = 1
        vm.getAllCarClub(body)
    }
}
