/*
 * Shows recommended users in a two-column grid after login, with every loaded user preselected for
 * following. Users can toggle single items or all of them, load another batch, and then either
 * follow or skip. initData requests the first batch using the ids from the launching intent. The
 * observers in initVM pass each batch through refreshList, which marks every user followed and
 * records their ids. isCheck tracks whether every user in list is followed and drives the
 * check-all button. Confirming sends the followed ids, and the result observer then leaves through
 * jumpMain.
 */
package com.rentetec.xkapp.ui.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.redirectAfterLogin
import com.rentetec.xkapp.databinding.ActivityTalentRecommendationBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyOrSize0
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.RecommenderList
import com.rentetec.xkapp.model.body.Attention
import com.rentetec.xkapp.model.body.BatchConcernedBody
import com.rentetec.xkapp.model.body.NextBatchRecommenderBody
import com.rentetec.xkapp.model.body.SystemRecommenderBody
import com.rentetec.xkapp.model.constant.LoginState
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.login.adapter.TalentRecommendationAdapter
import com.rentetec.xkapp.ui.login.viewmodel.TalentRecommendationViewModel
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

//天赋推荐列表
class TalentRecommendationActivity :
    BaseActivity<TalentRecommendationViewModel, ActivityTalentRecommendationBinding>() {

    companion object {
        /**
         * Intent extra key under which startActivity stores the id list that tableIDList reads
         * back.
         */
        const val GET_TABLE_ID_LIST = "TALENT_RECOMMENDATION"

        @JvmStatic
        fun startActivity(context: Context, value: ArrayList<Int>) {
            val intent = Intent(context, TalentRecommendationActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as the Application.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(GET_TABLE_ID_LIST, value)
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first access and null if the extra is absent; nextBatchRecommenderBody and body
     * dereference it with !!, so they throw in that case.
     */
    private val tableIDList: ArrayList<Int>? by lazy {
        intent.getIntegerArrayListExtra(GET_TABLE_ID_LIST)
    }
    /**
     * Gains the ids of every batch that refreshList handles and is never cleared here; it is the
     * list handed to nextBatchRecommenderBody.
     */
    private val systemRecommenderIDList = ArrayList<Int>()
    private val followIdList = ArrayList<Attention>()

    /**
     * Created once and reused across confirm taps; btnEnter clears __root__ before refilling it so
     * repeated taps do not pile up ids.
     */
    private val followListBody: BatchConcernedBody by lazy {
        BatchConcernedBody(
            followIdList
        )
    }
    private val nextBatchRecommenderBody: NextBatchRecommenderBody by lazy {
        NextBatchRecommenderBody(
            tableIDList!!,
            systemRecommenderIDList
        )
    }
    private val body: SystemRecommenderBody by lazy {
        SystemRecommenderBody(tableIDList!!)
    }
    /**
     * The same instance is given to the adapter, and the click callbacks and btnEnter index into
     * it by adapter position.
     */
    private val list: ArrayList<RecommenderList> by lazy {
        ArrayList<RecommenderList>()
    }
    /**
     * True when every user in list has isfollow set; it decides the label and checked state of
     * btnCheckAll and which way the check-all toggle goes.
     */
    var isCheck = true
    private val adapter: TalentRecommendationAdapter by lazy {
        TalentRecommendationAdapter(mContext, list,
            object : TalentRecommendationAdapter.ActionListener {
                override fun onItemClick(position: Int) {
                    val recommenderList = list[position]
                    if (recommenderList.id == AppKV.instance.userID) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, recommenderList.id)
                    }
                }

                // Flips one user's follow flag, then rescans the whole list. For example, with six
                // users all followed, unfollowing one makes isCheck false and the button reads
                // "全选".
                override fun onFollowClick(position: Int) {
                    val recommender = list[position]
                    list[position].isfollow = !recommender.isfollow
                    adapter.notifyItemChanged(position)
                    isCheck = true
                    for (recommenders in list) {
                        if (!recommenders.isfollow) {
                            isCheck = false
                        }
                    }
                    vb.btnCheckAll.isChecked = isCheck
                    vb.btnCheckAll.text = if (!isCheck) "全选" else "已全选"
                }
            })
    }

    override fun getViewBinding(): ActivityTalentRecommendationBinding {
        return ActivityTalentRecommendationBinding.inflate(layoutInflater)
    }

    /**
     * Marks each user in the batch as followed, appends their ids to systemRecommenderIDList and
     * resets the check-all button to checked. For example, a batch with ids 3 and 7 adds 3 and 7
     * to that list.
     */
    private fun refreshList(resultList: ArrayList<RecommenderList>): ArrayList<RecommenderList> {
        //默认全选
        if (resultList.isNotEmpty()) {
            for (resultLists in resultList) {
                resultLists.isfollow = true  //设置默认关注为 true
                systemRecommenderIDList.add(resultLists.id)
            }
        }
        isCheck = true
        vb.btnCheckAll.isChecked = true
        vb.btnCheckAll.text = "已全选"
        return resultList
    }

    override fun initVM() {
        vm.nextBatchRecommendData
            .observe(this, androidx.lifecycle.Observer {
                if (it != null && !it.resultList.isNullOrEmpty()) {
                    adapter.refreshData(refreshList(it.resultList))
                    // The next-group button appears only when the batch holds more than 4 users: 5
                    // shows it, 4 hides it.
                    if (it.resultList.size > 4) {
                        vb.btnNextGroup.visibility = View.VISIBLE
                    } else vb.btnNextGroup.visibility = View.GONE
                } else {
                    // An empty or null next batch hides the grid but leaves tvEmpty as it was.
                    vb.recyclerView.visibility = View.GONE
                }
            })
        vm.systemRecommendData
            .observe(this, androidx.lifecycle.Observer {
                if (!it.isNullOrEmpty()) {
                    // The first batch also hides the empty hint, which the next-batch observer
                    // does not touch.
                    adapter.refreshData(refreshList(it))
                    vb.tvEmpty.visibility = View.GONE
                    if (it.size > 4) {
                        vb.btnNextGroup.visibility = View.VISIBLE
                    } else vb.btnNextGroup.visibility = View.GONE
                } else {
                    vb.tvEmpty.visibility = View.VISIBLE
                    vb.recyclerView.visibility = View.GONE
                }
            })
        vm.userBatchRecommenderData
            .observe(this, androidx.lifecycle.Observer {
                // Any emission navigates away; the value itself is not inspected.
                jumpMain()
            })
    }

    /**
     * Posts the token-update event before redirecting, and finish removes this screen so back
     * navigation does not return to it.
     */
    private fun jumpMain() {
        EventBus.getDefault()
            .post(EventMessage(EventCode.EVENT_UPDATE_FM_TOKEN))
        this@TalentRecommendationActivity.redirectAfterLogin()
        finish()
    }

    override fun initData() {
        vb.run {

            includeNavBar.run {
                tvTitle.text = "推荐关注"
                btnAction.run {
                    text = "跳过"
                    background = null
                    setTextColor(mContext.getColor(R.color.colorLight))
                }
            }

            recyclerView.run {
                // Two columns, with 10dp spacing converted to pixels for the divider.
                layoutManager = GridLayoutManager(mContext, 2)
                addItemDecoration(GridItemDecoration(2, ConvertUtils.dp2px(10F), true))
                this.adapter = this@TalentRecommendationActivity.adapter
            }

        }

        // Only the first batch is requested here; later batches come from btnNextGroup.
        vm.getSystemRecommender(body)
    }

    override fun initListener() {
        vb.run {

            btnEnter.onExecClick {
                // Rebuilt from the current follow flags on each tap, so the submitted ids always
                // match what is shown.
                followListBody.__root__.clear()
                for (recommenders in list) {
                    if (recommenders.isfollow) {
                        followListBody.__root__.add(Attention(recommenders.id))
                    }
                }
                // When setEmptyOrSize0 returns true, the ids go out as a JSON array body;
                // otherwise jumpMain runs without a request.
                if (followListBody.__root__.setEmptyOrSize0()) {
                    val requestBodyPost = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        Gson().toJson(followListBody.__root__)
                    )
                    vm.userBatchConcerned(
                        requestBodyPost
                    )
                } else {
                    jumpMain()
                }
            }

            // Skipping posts the same token event as jumpMain, but opens MainActivity directly
            // with 3 and STATE_LOGIN instead of calling redirectAfterLogin.
            includeNavBar.btnAction.onExecClick {
                EventBus.getDefault().post(EventMessage(EventCode.EVENT_UPDATE_FM_TOKEN))
                MainActivity.startActivity(mContext, 3, LoginState.STATE_LOGIN)
                finish()
            }

            btnNextGroup.onExecClick {
                // Sends the tableIDList ids together with every id shown so far, via
                // nextBatchRecommenderBody.
                vm.getNextRecommender(nextBatchRecommenderBody)
            }

            includeNavBar.btnBack.onExecClick {
               onBackPressed()
            }

            //全选
            btnCheckAll.onExecClick {
                // Shadows the field; it collects the same RecommenderList objects after their
                // flags are changed, so the field's items are updated in place too.
                val list = ArrayList<RecommenderList>()
                // isCheck true means all are followed, so this tap unfollows everyone; otherwise
                // it follows everyone.
                if (isCheck) {
                    for (recommenders in this@TalentRecommendationActivity.list) {
                        recommenders.isfollow = false
                        list.add(recommenders)
                    }
                    adapter.refreshData(list)
                    vb.btnCheckAll.text = "全选"
                    isCheck = false
                    vb.btnCheckAll.isChecked = isCheck

                } else {
                    for (recommenders in this@TalentRecommendationActivity.list) {
                        recommenders.isfollow = true
                        list.add(recommenders)
                    }
                    adapter.refreshData(list)
                    vb.btnCheckAll.text = "已全选"
                    isCheck = true
                    vb.btnCheckAll.isChecked = isCheck
                }
            }
        }
    }

    /**
     * Errors with apiIndex 0 or 1 switch to the empty state; any other index only shows its
     * message as a toast.
     */
    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        if (errorResult.apiIndex == 1
            || errorResult.apiIndex == 0){
            vb.recyclerView.visibility = View.GONE
            vb.tvEmpty.visibility = View.VISIBLE
        }else ToastUtils.showShort(errorResult.errorMsg.setEmptyToBlank())
    }


    override fun initImmersionBar() {
        // Pads the nav bar's status bar view, uses dark status bar icons and makes the bar
        // transparent.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2F)
            .transparentStatusBar()
            .init()
    }
}
