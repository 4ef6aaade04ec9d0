/*
 * Shows a paged list of hot questions, where each row can open its author's profile, follow or
 * unfollow that author, or open the question's details. A single shared HotQuestionsListBody
 * carries the page number and type filter into vm.getQaList. The qaListData observer either
 * replaces or appends rows depending on body.startPage, then advances the page. Refresh, a new
 * filter, or a detail screen returning REFRESH_DATA each reset startPage to 1 before reloading.
 * Follow results come back tagged with a row position, and every row with that author's cid is
 * updated.
 */
package com.rentetec.xkapp.ui.questions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityHotQaListBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.Question
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.HotQuestionsListBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.QuestionTypeScreenDialog
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.questions.adapter.HotQuestionsAdapter
import com.rentetec.xkapp.ui.questions.viewmodel.HotQuestionsListViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class HotQuestionsListActivity : BaseActivity<HotQuestionsListViewModel, ActivityHotQaListBinding>(){

    /**
     * Read only once, when body is lazily built; later filter changes write body.questionType
     * directly, so changing this field after that has no effect.
     */
    var questionType: Int? = null

    /**
     * Handed to the adapter at construction and read by index in the click callbacks and follow
     * observers.
     */
    private val list by lazy { arrayListOf<QABean>() }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, HotQuestionsListActivity::class.java)
            // An Application context has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there or startActivity fails.
            if (context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityHotQaListBinding =
        ActivityHotQaListBinding.inflate(layoutInflater)

    /**
     * Last position picked in the type dialog, passed back when it reopens; -1 means nothing
     * picked yet.
     */
    private var selectedIndex: Int = -1
    /**
     * Shared paging state: startPage is the next page to request, and questionType is the current
     * filter.
     */
    private val body by lazy { HotQuestionsListBody(questionType) }
    private val adapter: HotQuestionsAdapter by lazy {
        HotQuestionsAdapter(mContext as Activity, list, object : HotQuestionsAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                // Both row actions do nothing unless checkLogin() returns true.
                if (this@HotQuestionsListActivity.checkLogin()) {
                    // If the author is the logged-in user, this opens their own profile screen
                    // instead of the other-user profile.
                    if (list[position].cid == AppKV.instance.userID) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, list[position].cid)
                    }
                }
            }

            override fun onFollowClick(position: Int) {
                if (checkLogin()) {
                    with(list[position]) {
                        if (!follow)
                            // The position travels with the request and returns as tagData, so the
                            // observer can find this row's cid again.
                            vm.followMedia(FollowBody(cid), position)
                        else
                            vm.unfollowMedia(FollowBody(cid), position)
                    }
                }
            }
        })
    }

    override fun initVM() {
        vm.qaListData.observe(this) {
            // A null or empty page skips the adapter and paging, so startPage does not advance.
            if (null != it?.data && 0 < it.data.size) {
                // Page 1 replaces the rows and scrolls to the top; any later page is appended.
                // After page 1 with more pages left, startPage becomes 2, so the next load-more
                // appends.
                if (1 == body.startPage) {
                    vb.includeNavBarRecyclerView.recyclerView.scrollToPosition(0)
                    adapter.refreshData(it.data)
                } else {
                    adapter.addData(it.data)
                }

                if (it.hasNextPage()) {
                    body.startPage += 1
                    vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
                } else {
                    vb.includeNavBarRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            // Runs on every response, including empty ones, so the refresh and load-more
            // indicators always stop.
            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            // The list is hidden whenever this response carries no rows.
            vb.includeNavBarRecyclerView.recyclerView.visibility =
                if (it?.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        vm.followContentData.observe(this) {
            // One author can own several questions, so every row whose cid matches is marked
            // followed. For example, if rows 0 and 3 share a cid, both are redrawn.
            val index = it.tagData
            val bean = list[index]
            for (i in list.indices) {
                if (bean.cid == list[i].cid) {
                    list[i].follow = true
                    adapter.notifyItemChanged(i)
                }
            }

            ToastUtils.showShort("关注成功")
            // Posts REFRESH_FOLLOW on the default EventBus for any subscribers.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        // Mirrors the follow observer but clears the flag on every row with the same cid.
        vm.unfollowContentData.observe(this) {
            val index = it.tagData
            val bean = list[index]
            for (i in list.indices) {
                if (bean.cid == list[i].cid) {
                    list[i].follow = false
                    adapter.notifyItemChanged(i)
                }
            }
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
    }

    override fun initData() {
        // Converts dp to pixels for the decoration: 15dp spacing between items and 40dp at the
        // bottom.
        val bottomHeight = ConvertUtils.dp2px(40f)
        val lineSpaceHeight = ConvertUtils.dp2px(15f)

        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                lineSpaceHeight,
                0,
                lineSpaceHeight,
                bottomHeight
            )
        )
        vb.includeNavBarRecyclerView.recyclerView.adapter = adapter
        vm.getQaList(body)
    }

    /**
     * Registered in a field initializer, because the Activity Result API requires registration
     * before the activity is started.
     */
    private val actionViewLauncher: ActivityResultLauncher<Intent> =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (Activity.RESULT_OK == it.resultCode) {
                    // Reloads from page 1 only when the detail screen returns OK with REFRESH_DATA
                    // set to true.
                    if (it.data?.getBooleanExtra("REFRESH_DATA", false)!!) {
                        body.startPage = 1
                        vm.getQaList(body)
                    }
                }
            }

    override fun initListener() {
        adapter.itemClick {
            val bean: QABean = list[it]
            actionViewLauncher.launch(
                QuestionDetailsActivity.startActivityResult(mContext, bean.id))
        }

        vb.includeNavBarRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the observer replace the rows rather than append them.
            body.startPage = 1
            vm.getQaList(body)
        }
        vb.includeNavBarRecyclerView.refreshLayout.setOnLoadMoreListener {
            // Uses the startPage that the observer already advanced, so this fetches the next
            // page.
            vm.getQaList(body)
        }

        onExecClick(vb.includeNavBar.btnAction) {
            QuestionsSearchActivity.startActivity(mContext)
        }

        onExecClick(vb.includeNavBar.btnScreen) {
            QuestionTypeScreenDialog(this,
                    object : QuestionTypeScreenDialog.ActionListener {
                        override fun onSubmit(questionList: List<Question>) {
                            // A new filter restarts paging so its results replace the old rows.
                            body.startPage = 1
                            // "全部" comes as an empty list (or id 0): no type filter.
                            body.questionType = questionList.firstOrNull()?.id?.takeIf { it != 0 }
                            vm.getQaList(body)
                        }

                        override fun onItemClick(position: Int) {
                            // Remembered so the dialog shows the same selection next time it
                            // opens.
                            selectedIndex = position
                        }
                    }, selectedIndex).show()
        }

        onExecClick(vb.includeNavBar.btnBack) {
            onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .init()
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Every error shows its message, whichever request failed.
        ToastUtils.showShort(errorResult.errorMsg)

        // Only errors with apiIndex 1 reset the refresh layout, and they hide the list only when
        // page 1 fails. Follow and unfollow errors only show the toast.
        if (1 == errorResult.apiIndex) {
            vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            if (1 == body.startPage) {
                vb.includeNavBarRecyclerView.recyclerView.visibility = View.GONE
            }
        }
    }
}
