/*
 * Shows a paged list of the user's liked or favorited media, chosen by an int extra that
 * startActivity puts on the intent. initData sets the title and makes the first request for that
 * type. The refresh layout's listeners reload page one or fetch the next page through the shared
 * PageBody, and the listData observer replaces or appends rows, advancing startPage when another
 * page exists. Like, unlike, follow and cancel-favorite clicks store the tapped Media under a
 * fresh request tag. The matching result observer removes that entry by the returned tag, updates
 * or drops the row, and shows a toast.
 */
package com.rentetec.xkapp.ui.mine

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.ActivityListBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.constant.MyMediaDataType
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.mine.adapter.MyMediaContentListAdapter
import com.rentetec.xkapp.ui.mine.viewmodel.MyMediaViewModel
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class MyMediaActivity : BaseActivity<MyMediaViewModel, ActivityListBinding>() {

    /**
     * Defaults to 0 when the extra is absent, and initData closes the screen for 0.
     */
    private val dataType by lazy { intent.getIntExtra(EXTRA_DATA_TYPE, 0) }

    /**
     * Paging state shared by every list request: refresh sets startPage to 1, and only the
     * listData observer increments it, so load-more sends whatever page it left.
     */
    private val body by lazy { PageBody() }

    /**
     * The adapter shows this list; click callbacks index it by position and result observers
     * locate items in it with indexOf.
     */
    private val list by lazy { arrayListOf<Media>() }

    /**
     * Pre-incremented before each use, so the first tag is 1 and every request gets a distinct
     * tag.
     */
    private var requestTag = 0

    /**
     * Tag-to-item map that lets a result find the Media it belongs to; observers ignore results
     * whose tag is not present.
     */
    private val pendingMedia by lazy { hashMapOf<Int, Media>() }

    private val adapter by lazy {
        MyMediaContentListAdapter(mContext, list, dataType, object : MyMediaContentListAdapter.ActionListener {

            override fun onItemClick(position: Int) {
                val media = list[position]
                ContentUtils.jumpMediaDetail(mContext, media)
            }

            override fun onLikeClick(position: Int) {
                if (!checkLogin()) {
                    return
                }
                val media = list[position]
                // A mediaLike of 0 sends a like request; any other value sends an unlike request.
                if (media.mediaLike == 0) {
                    val tag = ++requestTag
                    pendingMedia[tag] = media
                    vm.likeContent(LikeBody(media.id, 1), tag)
                } else {
                    val tag = ++requestTag
                    pendingMedia[tag] = media
                    vm.unlikeContent(LikeBody(media.id, 1), tag)
                }
            }

            override fun onFollowClick(position: Int) {
                val media = list[position]
                val tag = ++requestTag
                pendingMedia[tag] = media
                vm.followMedia(FollowBody(media.cid), tag)
            }

            override fun onAvatarClick(position: Int) {
                val media = list[position]
                // Items created by the logged-in user open the user's own profile instead of
                // another user's.
                if (media.cid == AppKV.instance.getUserID()) {
                    ProfileActivity.startActivity(mContext)
                } else {
                    ProfileOtherActivity.startActivity(mContext, media.cid)
                }
            }

            override fun onCancelFavoriteClick(position: Int) {
                val media = list[position]
                val tag = ++requestTag
                pendingMedia[tag] = media
                vm.cancelFavoriteMedia(MIDBody(media.id), tag)
            }
        })
    }

    override fun getViewBinding(): ActivityListBinding = ActivityListBinding.inflate(layoutInflater)

    override fun initVM() {

        // Page 1 replaces the rows and hides the list when empty; later pages append. Example:
        // page 1 reports a next page, startPage becomes 2, and the next load-more asks for page 2;
        // a last page stops further load-more.
        vm.listData.observe(this) {
            if (body.startPage == 1) {
                vb.includeRecyclerView.recyclerView.visibility = if (it.data.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.refreshData(it.data)
            } else {
                adapter.addData(it.data)
            }
            vb.includeRecyclerView.refreshLayout.finishRefresh()
            if (it.hasNextPage()) {
                body.startPage++
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
            } else {
                vb.includeRecyclerView.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        vm.likeContentData.observe(this) {
            // The tag comes back as tagData and is converted with toInt to find the pending item;
            // an unknown tag exits without changes.
            val media = pendingMedia.remove(it.tagData.toInt()) ?: return@observe
            // Updates the count and state on the item in place and redraws only that row, without
            // reloading the list.
            media.fav = media.fav + 1
            media.mediaLike = 1
            val index = list.indexOf(media)
            if (index >= 0) adapter.notifyItemChanged(index)
            ToastUtils.showShort("点赞成功")
        }

        vm.unlikeContentData.observe(this) {
            val media = pendingMedia.remove(it.tagData.toInt()) ?: return@observe
            // On the liked list an unliked item no longer belongs, so it is removed and the empty
            // state is recomputed; on other lists only the counter and flag change.
            if (dataType == MyMediaDataType.DATA_TYPE_MY_LIKE) {
                adapter.removeData(media)
                vb.includeRecyclerView.recyclerView.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                media.fav = media.fav - 1
                media.mediaLike = 0
                val index = list.indexOf(media)
                if (index >= 0) adapter.notifyItemChanged(index)
            }
            ToastUtils.showShort("已取消点赞")
        }

        vm.followContentData.observe(this) {
            val media = pendingMedia.remove(it.tagData.toInt()) ?: return@observe
            media.follow = 1
            val index = list.indexOf(media)
            if (index >= 0) adapter.notifyItemChanged(index)
            ToastUtils.showShort("关注成功")
            // Tells any EventBus subscribers of REFRESH_FOLLOW that the follow state changed.
            EventBus.getDefault().post(EventMessage(EventCode.REFRESH_FOLLOW))
        }

        vm.cancelFavoriteContentData.observe(this) {
            val media = pendingMedia.remove(it.tagData.toInt()) ?: return@observe
            // Removing the row also removes it from list, so the emptiness check that follows sees
            // the updated size.
            adapter.removeData(media)
            vb.includeRecyclerView.recyclerView.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            ToastUtils.showShort("已取消收藏")
        }
    }

    override fun initData() {
        // Runs before any view setup, so an invalid type makes no request.
        if (dataType == 0) {
            finish()
            return
        }
        val width = ConvertUtils.dp2px(15F)
        val height = ConvertUtils.dp2px(15F)
        // The 15dp value converted to pixels is passed to the divider in the order width, height,
        // width, height.
        vb.includeRecyclerView.recyclerView.addItemDecoration(LinearItemDecorationVerticalDIY(
                width, height, width, height))
        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeRecyclerView.recyclerView.adapter = adapter

        // Only the like and favorite types get a title and a request; any other non-zero value
        // leaves the list empty.
        when (dataType) {
            MyMediaDataType.DATA_TYPE_MY_LIKE -> {
                vb.includeNavBar.tvTitle.text = "我的点赞"
                vm.getMyLikeMediaList(body)
            }
            MyMediaDataType.DATA_TYPE_MY_FAVORITE -> {
                vb.includeNavBar.tvTitle.text = "我的收藏"
                vm.getMyFavoriteMediaList(body)
            }
        }
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        vb.includeRecyclerView.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the listData observer replace rows instead of appending
            // them.
            body.startPage = 1
            when (dataType) {
                MyMediaDataType.DATA_TYPE_MY_LIKE -> {
                    vm.getMyLikeMediaList(body, LoadingConfig(show = false))
                }
                MyMediaDataType.DATA_TYPE_MY_FAVORITE -> {
                    vm.getMyFavoriteMediaList(body, LoadingConfig(show = false))
                }
            }
        }
        // Leaves startPage unchanged and relies on the listData observer having advanced it after
        // the previous page.
        vb.includeRecyclerView.refreshLayout.setOnLoadMoreListener {
            when (dataType) {
                MyMediaDataType.DATA_TYPE_MY_LIKE -> {
                    vm.getMyLikeMediaList(body, LoadingConfig(show = false))
                }
                MyMediaDataType.DATA_TYPE_MY_FAVORITE -> {
                    vm.getMyFavoriteMediaList(body, LoadingConfig(show = false))
                }
            }
        }
    }

    /**
     * For apiIndex 1 or 2 both spinners are stopped and a failed first page hides the list; errors
     * with any other index are not handled here.
     */
    override fun errorResult(errorResult: ErrorResult) {
        when (errorResult.apiIndex) {
            1, 2 -> {
                if (body.startPage == 1) {
                    vb.includeRecyclerView.recyclerView.visibility = View.GONE
                }
                vb.includeRecyclerView.refreshLayout.finishRefresh()
                vb.includeRecyclerView.refreshLayout.finishLoadMore()
                return
            }
        }
    }

    override fun initImmersionBar() {
        // Pads the nav bar's status-bar view under a transparent status bar and requests dark
        // status icons.
        ImmersionBar.with(this)
                .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .init()
    }

    companion object {

        const val EXTRA_DATA_TYPE = "extra_data_type"

        @JvmStatic
        fun startActivity(context: Context, dataType: Int) {
            val intent = Intent(context, MyMediaActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_DATA_TYPE, dataType)
            context.startActivity(intent)
        }
    }
}
