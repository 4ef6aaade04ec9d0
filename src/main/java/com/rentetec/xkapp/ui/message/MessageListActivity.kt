/*
 * Shows one category of messages as a paged, pull-to-refresh list and routes taps on each row to
 * other screens or to view-model requests. The category and categoryId arrive as intent extras.
 * initData rejects an unknown category, sets the title and the RecyclerView, requests the first
 * page and sends a read-status update for categoryId. The initVM observers feed page results into
 * the shared list through the adapter and update follow flags in place. The body object's
 * startPage is shared state: the refresh listener resets it, and the page observer advances it.
 */
package com.rentetec.xkapp.ui.message

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityMessageListBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.Message
import com.rentetec.xkapp.model.body.ChangeReadInforMationBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.MessageBody
import com.rentetec.xkapp.model.body.MessageFeedBackBody
import com.rentetec.xkapp.model.response.MessageResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleActivity
import com.rentetec.xkapp.ui.media.MediaDetailPictureActivity
import com.rentetec.xkapp.ui.media.MediaDetailVideoActivity
import com.rentetec.xkapp.ui.message.adapter.MessageListAdapter
import com.rentetec.xkapp.ui.message.viewmodel.MessageListViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.reservation.ReservationActivity
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

/**
 * 消息列表页面
 */
class MessageListActivity :
    BaseActivity<MessageListViewModel, ActivityMessageListBinding>() {

    companion object {

        const val EXTRA_CATEGORY = "extra_category"
        const val EXTRA_CATEGORY_ID = "extra_categoryId"

        /**
         * 启动Activity
         */
        @JvmStatic
        fun startActivity(context: Context, category: Int, categoryId: Int) {
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK,
            // because that context has no task of its own; an Activity context does not get the
            // flag.
            val intent = Intent(context, MessageListActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_CATEGORY, category)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is missing, and initData closes the screen for that value.
     */
    private val category: Int by lazy { intent.getIntExtra(EXTRA_CATEGORY, 0) }
    private val categoryId: Int by lazy { intent.getIntExtra(EXTRA_CATEGORY_ID, 0) }

    /**
     * A single request object is reused for every page load, so its startPage acts as the paging
     * cursor across refresh and load-more.
     */
    private val body: MessageBody by lazy {
        MessageBody(category)
    }

    /**
     * The adapter is built on this same list, and the follow observers look rows up in it by
     * adapter position.
     */
    val list: ArrayList<Message> by lazy {
        ArrayList()
    }
    val adapter: MessageListAdapter by lazy {
        MessageListAdapter(
            mContext,
            list,
            object : MessageListAdapter.ActionListener {

                // position indexes the backing list. Type 25 opens the message link only when the
                // link is non-empty, and type 50 opens reservations.
                override fun onItemClick(position: Int) {

                    val it = list[position]

                    when (it.types) {

                        25 -> {
                            // 进入web
                            if (!TextUtils.isEmpty(it.link))  WebActivity.launch(
                                mContext,
                                it.link,
                                bundle = Bundle().apply {
                                    putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                }
                            )
                        }
                        50 -> {
                            // 预约
                            ReservationActivity.startActivity(mContext)
                        }
                    }

                    // The types branch above runs for every category. Media detail pages open only
                    // for the media category, and types 1 to 6 never overlap 25 or 50, so one tap
                    // never opens two screens.
                    if (category == Message.CATEGORY_MEDIA) when (it.types) {
                        Media.TYPE_USER_VIDEO, Media.TYPE_OFFICIAL_VIDEO -> {
                            MediaDetailVideoActivity.startActivity(mContext, it.id)
                        }
                        Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                            MediaDetailPictureActivity.startActivity(mContext, it.id)
                        }
                        Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> {
                            MediaDetailArticleActivity.startActivity(mContext, it.id)
                        }
                    }
                }

                // A tap on the signed-in user's own avatar opens their own profile; any other id
                // opens the other-user profile for that id.
                override fun onAvatarClick(userId: Int) {

                    if (userId == AppKV.getInstance().getUserID()) ProfileActivity.startActivity(
                        mContext
                    ) else ProfileOtherActivity.startActivity(mContext, userId)
                }

                // The row position goes along with the request, and the followData observer reads
                // it back as tagData to find the message.
                override fun onFollowClick(userId: Int, position: Int) {
                    vm.follow(userId, position)
                }

                override fun onUnFollowClick(userId: Int, position: Int) {
                    vm.unfollow(FollowBody(userId), position)
                }

                override fun onFeedBackClick(msgId: Int, satisfyFlag: Int) {
                    vm.messageFeedBack(
                        MessageFeedBackBody(
                            msgId,
                            satisfyFlag
                        )
                    )

                }
            })

    }

    override fun getViewBinding(): ActivityMessageListBinding =
        ActivityMessageListBinding.inflate(layoutInflater)

    override fun initVM() {
        // Page 1 replaces the adapter contents and later pages append. For example, after page 1
        // loads and reports a next page, startPage becomes 2, so the next load-more fetches page
        // 2. Without a next page, startPage stays as it is and load-more is marked as having no
        // more data.
        vm.messageData.observe(this, {
            if (body.startPage == 1) {
                adapter.refreshData(it.data)
            } else {
                adapter.addData(it.data)
            }

            if (it.hasNextPage()) {
                body.startPage += 1
                vb.refreshableRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.refreshableRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            vb.refreshableRecyclerView.refreshLayout.finishRefresh()

            // Visibility follows the items the list now holds, including earlier pages.
            vb.refreshableRecyclerView.recyclerView.isVisible = list.isNotEmpty()
        })

        vm.followData.observe(this, {

            // The position is used only to get the message id. Every row with the same id then
            // gets followFlag 1, so repeated entries for that id show the same state.
            val message = list[it.tagData]

            list.forEachIndexed { index, any ->

                if (any.id == message.id) {

                    any.followFlag = 1

                    adapter.notifyItemChanged(index)
                }
            }

            ToastUtils.showShort("关注成功")

            // Other subscribers to REFRESH_FOLLOW learn that follow state changed.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        })

        vm.unFollowData.observe(this, {

            // Works like the follow observer, but sets followFlag to 0 on every row that shares
            // the tapped message's id.
            val message = list[it.tagData]

            list.forEachIndexed { index, any ->

                if (any.id == message.id) {

                    any.followFlag = 0

                    adapter.notifyItemChanged(index)
                }
            }

            ToastUtils.showShort("取消关注成功")

            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        })

        vm.messageFeedBackData.observe(this, {

        })
    }

    override fun initData() {

        // Only categories 1, 2 and 3 have titles. Any other value, such as the default 0 from a
        // missing extra, finishes the activity before any view setup or request.
        if (category !in 1..3) {

            finish()
            return
        }

        vb.refreshableRecyclerView.refreshLayout.setEnableRefresh(true)

        when (category) {
            1 -> vb.includeNavBar.tvTitle.text = "系统消息"
            2 -> vb.includeNavBar.tvTitle.text = "互动消息"
            3 -> vb.includeNavBar.tvTitle.text = "粉丝消息"
        }

        // The dp values are converted to pixels for the item decoration, which gets the horizontal
        // value three times and the vertical value once.
        val leftRight = ConvertUtils.dp2px(15f)
        val topBottom = ConvertUtils.dp2px(7f)

        vb.refreshableRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                leftRight, topBottom, leftRight, leftRight
            )
        )
        vb.refreshableRecyclerView.recyclerView.layoutManager =
            LinearLayoutManager(mContext)


        vb.refreshableRecyclerView.recyclerView.adapter = adapter

        // Loads whatever page body currently holds; the page observer treats startPage 1 as a
        // fresh load.
        vm.getMessageList(body)

        // The read-status update uses categoryId, a separate extra from the category that selects
        // the list.
        vm.changeReadInforMation(ChangeReadInforMationBody(categoryId))
    }

    override fun initImmersionBar() {

        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar).statusBarDarkFont(
            true,
            0.2f
        ).transparentStatusBar().init()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {

            onBackPressed()
        }
        vb.refreshableRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the observer replace the list instead of appending to it.
            body.startPage = 1
            vm.getMessageList(body)
        }

        vb.refreshableRecyclerView.refreshLayout.setOnLoadMoreListener {

            // No page change happens here, because the page observer already moved startPage
            // forward after the previous successful load.
            vm.getMessageList(body)
        }
    }


    override fun errorResult(errorResult: ErrorResult) {
        // Both indicators are stopped because the failed call may have come from either refresh or
        // load-more.
        vb.refreshableRecyclerView.refreshLayout.finishLoadMore()

        vb.refreshableRecyclerView.refreshLayout.finishRefresh()

        // Index 1 hides the list and index 2 shows the server message. Any other index only stops
        // the loading indicators.
        when (errorResult.apiIndex) {

            1 -> {
                vb.refreshableRecyclerView.recyclerView.isVisible = false
            }
            2 -> {
                ToastUtils.showLong(errorResult.errorMsg)

            }
        }
    }

}
