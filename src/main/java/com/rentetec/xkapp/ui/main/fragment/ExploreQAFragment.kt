/*
 * Drives a question-and-answer explore screen with two lists and a row of entry buttons. One list
 * is a horizontal strip of at most five media items fetched with type 10; the other is a paged
 * vertical list of hot topics. Requests go through the view model, and the observers registered in
 * initVM fill the two adapters and settle the refresh layout. The page number in body1 is shared
 * state: refresh, onResume and the sync event reset it to 1, and each page that reports a next
 * page advances it. The observers and errorResult read it to choose between replacing and
 * appending rows.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.app.Activity
import android.view.View
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.FragmentExploreQaBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.adapter.QAListAdapter
import com.rentetec.xkapp.ui.main.viewmodel.ExploreQAViewModel
import com.rentetec.xkapp.ui.media.MediaDetailArticleLiteActivity
import com.rentetec.xkapp.ui.mediatype.MediaTypeActivity
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.questions.CreateQuestionActivity
import com.rentetec.xkapp.ui.questions.HotQuestionsListActivity
import com.rentetec.xkapp.ui.questions.QuestionDetailsActivity
import com.rentetec.xkapp.ui.questions.adapter.CarBibleAdapter
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.rentetec.xkapp.widget.divider.LinearItemDecorationHorizontalDIY
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus

class ExploreQAFragment : BaseFragment<ExploreQAViewModel, FragmentExploreQaBinding>() {

    /**
     * Read only once, when the lazy body is first built, so changing type later does not change
     * the media request.
     */
    private var type = 10

    private val body: TypePageBody by lazy {
        return@lazy TypePageBody(type)
    }

    /**
     * The same instance is mutated and reused for every hot-topic request, so startPage always
     * holds the page that the next load will fetch.
     */
    private val body1: PageBody by lazy {
        return@lazy PageBody()
    }


    private val carBibleList by lazy { ArrayList<Media>() }

    /**
     * Click positions are looked up in carBibleList, the list handed to the adapter here.
     */
    private val carBibleAdapter: CarBibleAdapter by lazy {
        CarBibleAdapter(mContext as Activity, carBibleList).apply {
            itemClick {
                val bean = carBibleList[it]
                MediaDetailArticleLiteActivity.startActivity(mContext, bean.id)
            }
        }
    }
    private val list by lazy { ArrayList<QABean>() }

    /**
     * The listener's positions index list. A row click opens the author's profile, choosing the
     * own-profile screen when the row's cid equals the stored user ID.
     */
    private val adapter: QAListAdapter by lazy {
        QAListAdapter(mContext as Activity, list, object : QAListAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                if (!checkLogin()) {
                    return
                }
                val bean = list[position]
                if (bean.cid == AppKV.instance.userID) {
                    ProfileActivity.startActivity(mContext)
                } else {
                    ProfileOtherActivity.startActivity(mContext, bean.cid)
                }
            }

            // The row's current follow flag picks follow or unfollow. The flag is not changed
            // here; the observers flip it after the call succeeds. The position travels with the
            // request so the result can find the row's cid again.
            override fun onFollowClick(position: Int) {
                if (!checkLogin()) {
                    return
                }
                val bean = list[position]
                if (!bean.follow) {
                    vm.followMedia(FollowBody(bean.cid), position)
                } else {
                    vm.unfollowMedia(FollowBody(bean.cid), position)
                }
            }

        })
    }

    /**
     * Only the media strip is requested here; visit counts and hot topics are requested from
     * onResume.
     */
    override fun initData() {
        vm.getMediaByType(body, LoadingConfig(false))

        //汇车圣经
        val decorationHorizontalSpace15 = ConvertUtils.dp2px(15f)
        val decorationHorizontal15 = LinearItemDecorationHorizontalDIY(
            0, 0, decorationHorizontalSpace15, 0,
            isDraw = true, isBetween = true
        )

        vb.recyclerViewCarBible.addItemDecoration(decorationHorizontal15)
        val linearLayoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        vb.recyclerViewCarBible.layoutManager = linearLayoutManager
        vb.recyclerViewCarBible.adapter = carBibleAdapter

        //热门问答
        val decorationVertical40 = ConvertUtils.dp2px(40f)
        val decoration0 = LinearItemDecorationDIY(0, 0, 0, decorationVertical40)
        vb.recyclerView.addItemDecoration(decoration0)

        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        // This whole-item click opens question details, separate from ActionListener.onItemClick,
        // which opens the author's profile.
        adapter.itemClick {
            if (!checkLogin()) {
                return@itemClick
            }
            val bean = list[it]
            QuestionDetailsActivity.startActivity(mContext, bean.id)
        }

        vb.btnPublishAdd.onExecClick {
            if (!checkLogin()) {
                return@onExecClick
            }
            CreateQuestionActivity.startActivity(mContext)
        }


        // Opens the same create-question screen as btnPublishAdd.
        vb.btnTechnician.onExecClick {
            if (!checkLogin()) {
                return@onExecClick
            }
            CreateQuestionActivity.startActivity(mContext)
        }
        // 在线客服
        vb.btnCustomerService.onExecClick {
            // Unlike the other buttons, this one does not check login.
            WebViewActivity.startActivity(
                mContext,
                DynamicDnsUtils.aliYunCustomerServiceUrl(),
                "在线客服"
            )
        }
        // 我的提问
        vb.btnMyQuestion.onExecClick {
            if (!checkLogin()) {
                return@onExecClick
            }
            ProfileActivity.startActivity(mContext, 2)
        }

        // 汇车圣经
        vb.btnBookEnter.onExecClick {
            if (!checkLogin()) {
                return@onExecClick
            }
            MediaTypeActivity.startActivity(mContext, 10)
        }
        // 热门问答
        vb.btnEnter.onExecClick {
            if (!checkLogin()) {
                return@onExecClick
            }
            HotQuestionsListActivity.startActivity(mContext)
        }

        // Resetting startPage to 1 before the request makes the observer replace the list instead
        // of appending. The visit counts and media strip are reloaded as well.
        vb.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            body1.startPage = 1
            vm.getHotTopics(body1)
            vm.getVisitCount()
            vm.getMediaByType(body,LoadingConfig(false))
        }
        // Load-more reuses body1, whose startPage the observer already advanced after the last
        // page that reported a next page.
        vb.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            vm.getHotTopics(body1)
        }

    }


    override fun initVM() {
        // Example: startPage is 1 and a response brings 10 items with hasNextPage true, so
        // refreshData replaces the rows and startPage becomes 2. The next load-more then fetches
        // page 2 and addData appends it. A page without a next page calls
        // finishLoadMoreWithNoMoreData, which stops further loading.
        vm.hotTopicData.observe(this) {
            val data = it?.data
            if (it != null && data != null && data.size >= 1) {
                if (body1.startPage == 1) {
                    adapter.refreshData(data)
                } else {
                    adapter.addData(data)
                }

                if (it.hasNextPage()) {
                    body1.startPage += 1
                    vb.refreshLayout.finishLoadMore()
                } else {
                    vb.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // This runs even for a null or empty response, so an empty first page hides the list.
            // finishRefresh is always called so the header never stays spinning.
            if (it?.data.isNullOrEmpty()) {
                // A null or empty response ends the load-more animation without advancing
                // startPage.
                vb.refreshLayout.finishLoadMore()
            }
            // An empty page later than the first leaves the existing rows visible.
            vb.recyclerView.visibility = if (it?.data.isNullOrEmpty() && body1.startPage == 1) View.GONE else View.VISIBLE
            vb.refreshLayout.finishRefresh()
        }

        // tagData is the position passed from onFollowClick. Every row whose cid matches that
        // row's cid is marked followed and redrawn, not just the tapped one. REFRESH_FOLLOW is
        // then posted on the EventBus for any subscribers.
        vm.followContentData.observe(this) {
            val position = it.tagData
            val bean = list[position]
            for (i in 0 until list.size) {
                if (bean.cid == list[i].cid) {
                    list[i].follow = true
                    adapter.notifyItemChanged(i)
                }
            }
            ToastUtils.showShort("关注成功")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }
        // Mirrors the follow observer. Every row that shares the tapped row's cid is marked
        // unfollowed.
        vm.unfollowContentData.observe(this) {
            val position = it.tagData
            val bean = list[position]
            for (i in 0 until list.size) {
                if (bean.cid == list[i].cid) {
                    list[i].follow = false
                    adapter.notifyItemChanged(i)
                }
            }
            ToastUtils.showShort("已取消关注")
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        // A null result leaves both counters unchanged.
        vm.visitData.observe(this) {
            if (it == null) {
                return@observe
            }
            vb.btnAsk.text = it.ask.toString()
            vb.btnAccept.text = it.accept.toString()
        }


        // The strip shows at most five items. With 8 items, the loop copies indexes 0 to 4 and
        // breaks when the local list reaches 5. With 3 items, data is passed through unchanged. A
        // null or empty result leaves the strip as it was. The local list shadows the fragment's
        // list field.
        vm.mediaData.observe(this){
            val data = it?.data
            if(data != null && data.size > 0){
                val list = ArrayList<Media>()
                if(data.size > 5){
                    for (i in 0 until data.size){
                        list.add(data[i])
                        if(list.size == 5){
                            break
                        }
                    }
                }
                carBibleAdapter.refreshData(if(data.size <= 5) data else list)
            }
        }


    }

    /**
     * Stops both the refresh and load-more animations. The list is hidden only while on the first
     * page, so rows already shown from earlier pages stay visible.
     */
    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
        if (body1.startPage == 1) {
            vb.recyclerView.visibility = View.GONE
        }
    }

    /**
     * A community-post sync reloads hot topics from page 1; the visit counts and media strip are
     * not reloaded.
     */
    override fun handleEvent(msg: EventMessage) {
        when (msg.code) {
            EventCode.EVENT_SYNC_UPDATE_COMMUNITY_POST -> {
                body1.startPage = 1
                vm.getHotTopics(body1)
            }
            else -> {}
        }
    }

    /**
     * Left empty; loading is done by initData and onResume instead.
     */
    override fun lazyLoadData() {
    }

    /**
     * Because startPage is reset to 1, returning to this screen replaces any appended pages with a
     * fresh first page.
     */
    override fun onResume() {
        super.onResume()
        vm.getVisitCount()
        // Visit counts and hot topics are requested on every resume. The page number is reset
        // here.
        body1.startPage = 1
        vm.getHotTopics(body1)
    }

}
