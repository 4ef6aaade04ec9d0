/*
 * Shows a refreshable, paged list of Media for one province, driven by the SearchContentBody that
 * newInstance puts in the arguments. lazyLoadData makes the first request with a visible loading
 * indicator. Pull-to-refresh resets startPage to 1, and load-more increments it; both reuse the
 * same body. Results arrive through ContentViewModel LiveData in initVM: page 1 replaces the list,
 * and later pages append. Like, unlike and follow results update the item at the position echoed
 * back in tagData. errorResult undoes a failed load-more so the next attempt asks for the same
 * page again.
 */
package com.rentetec.xkapp.ui.localcity.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.SearchContentBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.localcity.viewmodel.ContentViewModel
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY

class LocalCityFragment :
    BaseFragment<ContentViewModel, RefreshableRecyclerViewBinding>() {
    /**
     * Reads the body that newInstance stored. The refresh and load-more listeners change this same
     * instance, so its startPage is the shared paging cursor. The cast throws if the fragment was
     * created without that argument.
     */
    private val body by lazy { arguments?.get(ARG_PROVINCE_BODY) as SearchContentBody }
    private val list by lazy { arrayListOf<Media>() }
    /**
     * Set only by the load-more listener, and cleared on refresh, on any result and on error.
     * errorResult reads it to decide whether to undo the startPage increment.
     */
    private var loadingMore = false
    private val adapter by lazy {
        MediaContentListAdapter(
            mContext as Activity,
            list,
            object : MediaContentListAdapter.ActionListener {
                override fun onItemClick(position: Int) {
                    val item = list[position]
                    ContentUtils.jumpMediaDetail(mContext, item)
                }

                override fun onLikeClick(position: Int) {
                    if (!checkLogin()) return
                    val item = list[position]
                    // mediaLike 0 sends a like, and any other value sends an unlike. Both pass
                    // position so the matching observer can patch that row.
                    if (item.mediaLike == 0) {
                        vm.likeContent(
                            body = LikeBody(
                                item.id,
                                1
                            ),
                            position = position
                        )
                    } else {
                        vm.unlikeContent(
                            body = LikeBody(
                                item.id,
                                1
                            ),
                            position = position
                        )
                    }

                }

                override fun onFollowClick(position: Int) {
                    val item = list[position]
                    vm.followMedia(
                        body = FollowBody(item.cid),
                        position = position
                    )
                }

                override fun onAvatarClick(position: Int) {
                    val item = list[position]
                    // Comparing cid with the stored user ID picks the own-profile screen or the
                    // other-user screen for that cid.
                    if (item.cid == AppKV.instance.userID) {
                        ProfileActivity.startActivity(mContext)
                    } else {
                        ProfileOtherActivity.startActivity(mContext, item.cid)
                    }

                }
            }
        )
    }


    override fun lazyLoadData() {
        vm.getProvinceResult(body = body, loadingConfig = LoadingConfig(show = true))
    }

    override fun initData() {
        val padding = ConvertUtils.dp2px(15f)
        val spacing = ConvertUtils.dp2px(40f)
        vb.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                padding,
                spacing,
                padding,
                spacing,
                topShadow = true,
                bottomShadow = false
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.refreshLayout.setOnRefreshListener {
            // Page 1 makes the result observer replace the list. Clearing loadingMore means a
            // failed refresh does not change startPage.
            body.startPage = 1
            loadingMore = false
            vm.getProvinceResult(body = body, loadingConfig = LoadingConfig(show = false))
        }
        vb.refreshLayout.setOnLoadMoreListener {
            // Example: with pages 1 and 2 loaded, startPage becomes 3 before the request. If that
            // request fails, errorResult sets it back to 2.
            body.startPage += 1
            loadingMore = true
            vm.getProvinceResult(body = body, loadingConfig = LoadingConfig(show = false))
        }
    }

    override fun initVM() {
        vm.resultData.observe(this) {
            // One observer serves both refresh and load-more, so it ends both indicators on every
            // result.
            loadingMore = false
            vb.refreshLayout.finishRefresh()
            vb.refreshLayout.finishLoadMore()
            // startPage chooses between replacing and appending. On page 1 the data is replaced
            // and the RecyclerView is hidden when the data is null or empty. Later pages only
            // append and leave visibility as it is.
            if (body.startPage == 1) {
                adapter.refreshData(it.data)
                vb.recyclerView.visibility = if (it.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(it.data)
            }

        }
        vm.likeContentData.observe(this) {
            // tagData carries the position passed to likeContent. The row is patched locally, with
            // fav raised by one and mediaLike set to 1, which is the value onLikeClick tests, and
            // no reload.
            val position = it.tagData
            val like = list[position]
            like.fav += 1
            like.mediaLike = 1
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("点赞成功")
        }
        vm.unlikeContentData.observe(this) {
            val position = it.tagData
            val like = list[position]
            // Mirrors the like observer: the count drops by one, and mediaLike returns to 0, so
            // the next tap sends a like again.
            like.fav -= 1
            like.mediaLike = 0
            adapter.notifyItemChanged(position)
            ToastUtils.showShort("已取消点赞")
        }
        vm.followContentData.observe(this) {
            val position = it.tagData
            val like = list[position]
            like.follow = 1
            adapter.notifyItemChanged(position)
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        if (loadingMore) {
            // Only a failed load-more rolls the page back. A failed refresh or initial load keeps
            // startPage at 1.
            body.startPage -= 1
            loadingMore = false
        }
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
    }

    companion object {
        private const val ARG_PROVINCE_BODY = "arg_province_body"

        /**
         * The body is stored as a Serializable under ARG_PROVINCE_BODY, which is where the lazy
         * body property reads it back.
         */
        fun newInstance(body: SearchContentBody) =
            LocalCityFragment().also {
                val args = Bundle().apply {
                    putSerializable(ARG_PROVINCE_BODY, body)
                }
                it.arguments = args
            }
    }
}
