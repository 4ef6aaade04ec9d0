/*
 * Shows a paged list of Q&A entries filtered by the car type and question category passed in as
 * intent extras. initData reads the extras, sets up the recycler view and asks the view model for
 * the first page; pull-to-refresh and load-more resend the same body, whose startPage the list
 * observer advances. Follow and unfollow taps go to the view model with the row position, and
 * their observers update every row by the same author and post REFRESH_FOLLOW. errorResult stops
 * the refresh and load animations and reacts by apiIndex.
 */
package com.rentetec.xkapp.ui.questions

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityQaTabPageBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.QuestionTabPageBody
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.questions.adapter.QuestionTabPageAdapter
import com.rentetec.xkapp.ui.questions.viewmodel.QuestionTabPageViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 问答TabPage
 */
class QuestionTabPageActivity :
    BaseActivity<QuestionTabPageViewModel, ActivityQaTabPageBinding>() {
    /**
     * Null until initOriginalState, which always stores an Int because getIntExtra falls back to
     * 0. Each non-empty response then overwrites it with the first item's value.
     */
    private var carType: Int? = null // 车辆类型
    private var questionTypeFirst: Int? = null // 问答分类
    private val title: String by lazy { setEmptyToBlank(intent.getStringExtra("title"))} // TAB的标题
    internal val list: ArrayList<QABean> by lazy { ArrayList() }
    /**
     * Built on first access, which is initData's request after initOriginalState, so the !! holds.
     * It copies the two values at that moment, so later changes to the fields do not reach the
     * request. startPage is the only state changed afterwards.
     */
    private val body: QuestionTabPageBody by lazy {
        QuestionTabPageBody(
            carType = carType!!, // 车辆类型
            questionTypeFirst = questionTypeFirst!!, // 问答分类
        )
    }
    /**
     * The adapter shares the activity's list, so in-place edits in the observers only need
     * notifyItemChanged to show.
     */
    private val adapter: QuestionTabPageAdapter by lazy {
        QuestionTabPageAdapter(mContext, list, object : QuestionTabPageAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                if (checkLogin()) {
                    val bean = list[position]
                    // Tapping your own entry opens your own profile. Any other author opens that
                    // user's profile by cid.
                    if (bean.cid == AppKV.getInstance().userID) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, bean.cid)
                    }
                }
            }

            override fun onFollowClick(position: Int) {
                // 使用不带 Context 接收者的登录检查
                if (com.rentetec.xkapp.config.checkLogin()) {
                    val bean = list[position]
                    if (!bean.follow) {
                        // The position goes with the request so the follow observers can find the
                        // tapped row again.
                        vm.followMedia(FollowBody(bean.cid), position)
                    } else {
                        vm.unfollowMedia(FollowBody(bean.cid), position)
                    }
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, carType:Int,questionTypeFirst:Int,title:String){
            val intent = Intent(context, QuestionTabPageActivity::class.java)
            // An Application context has no task of its own, so Android requires NEW_TASK to start
            // an activity from it.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("carType", carType)
            intent.putExtra("questionTypeFirst", questionTypeFirst)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityQaTabPageBinding =
        ActivityQaTabPageBinding.inflate(layoutInflater)

    private fun initOriginalState(){
        carType = intent.getIntExtra("carType", 0)
        questionTypeFirst = intent.getIntExtra("questionTypeFirst", 0)
    }

    override fun initVM() {
        vm.qaTabPageListData.observe(this) {
            val vb = this.vb
            // Page 1 replaces the rows and later pages append. For example, with startPage 1 and
            // hasNextPage true, data is refreshed and startPage becomes 2, so the next load-more
            // asks for page 2.
            if (!it?.data.isNullOrEmpty() && it!!.data!!.size>0) {
                carType = it.data!![0].carType
                questionTypeFirst = it.data!![0].questionTypeFirst
                if (body.startPage == 1) {
                    adapter.refreshData(it.data)
                } else {
                    adapter.addData(it.data)
                }
                if (it.hasNextPage()) {
                    body.startPage++
                    vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
                } else {
                    vb.includeNavBarRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // These run for every response, empty or not, so neither indicator stays spinning.
            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            // An empty page after the first means the end was reached.
            if (it?.data.isNullOrEmpty() && body.startPage > 1) {
                vb.includeNavBarRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // The list is hidden when nothing is loaded or the first page came back empty.
            vb.includeNavBarRecyclerView.recyclerView.visibility =
                if (list.isEmpty() || (it?.data.isNullOrEmpty() && body.startPage == 1)) View.GONE else View.VISIBLE
        }
        vm.followContentData.observe(this) {
            // tagData holds the position given to followMedia. Every row whose cid matches that
            // row's author is marked, so if rows 0 and 3 share an author, following from row 0
            // updates both.
            val int = (it.tagData as Number).toInt()
            val bean = list[int]
            for (i in list.indices) {
                if (bean.cid == list[i].cid) {
                    list[i].follow = true
                    adapter.notifyItemChanged(i)
                }
            }
            ToastUtils.showShort("关注成功")
            EventBus.getDefault().post(
                EventMessage(
                    EventCode.REFRESH_FOLLOW
                )
            )
        }
        // Mirrors the follow observer and clears the flag on every row by the same author.
        vm.unfollowContentData.observe(this) {
            val int = (it.tagData as Number).toInt()
            val bean = list[int]
            for (i in list.indices) {
                if (bean.cid == list[i].cid) {
                    list[i].follow = false
                    adapter.notifyItemChanged(i)
                }
            }
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(
                EventMessage(
                    EventCode.REFRESH_FOLLOW
                )
            )
        }
    }

    override fun initData() {
        val vb = this.vb
        initOriginalState()
        vb.includeNavBar.tvTitle.text = title
        // dp values are converted to pixels before they are passed to the item decoration.
        val bottomDistance = ConvertUtils.dp2px(40f)
        val space: Int = ConvertUtils.dp2px(15f)
        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(space, 0, space, bottomDistance)
        )

        vb.includeNavBarRecyclerView.recyclerView.adapter = adapter
        //获取问答列表
        if (carType != null && questionTypeFirst != null) {
            vm.getQaTabPageList(body)
        }
    }

    override fun initListener() {
        val vb = this.vb
        // A plain row tap opens the question's details by its id. This is separate from the author
        // and follow actions in ActionListener.
        adapter.itemClick {
            val bean = list[it]
            QuestionDetailsActivity.startActivity(mContext, bean.id)
        }
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBarRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the observer replace the list instead of appending.
            body.startPage = 1
            if (carType != null && questionTypeFirst != null) {
                vm.getQaTabPageList(body)
            }
        }
        // Requests the page that startPage was last advanced to by the observer.
        vb.includeNavBarRecyclerView.refreshLayout.setOnLoadMoreListener {
            if (carType != null && questionTypeFirst != null) {
                vm.getQaTabPageList(body)
            }
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        val vb = this.vb
        vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
        vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
        // apiIndex 1 hides the list and 2 shows the message. Any other index only stops the
        // animations.
        when (errorResult.apiIndex) {
            1 -> vb.includeNavBarRecyclerView.recyclerView.visibility = View.GONE
            2 -> ToastUtils.showLong(errorResult.errorMsg)
        }
    }

    override fun initImmersionBar() {
        // Uses the status bar stub in the nav bar layout, a transparent bar and dark icons.
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }
}
