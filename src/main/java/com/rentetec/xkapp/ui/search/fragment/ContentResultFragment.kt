/*
 * Shows one page of search results as a paged, refreshable list of media items, with like, follow,
 * avatar and detail actions on each row. The search text and label arrive from a SearchViewModel
 * shared through the host activity, and requests go through this fragment's own view model using a
 * single SearchContentBody whose startPage tracks paging. Row actions pass the row position to the
 * view model, and the matching observer uses the returned tagData to update that same entry in
 * list and redraw it. Opening a detail sets a flag so that onResume reloads the first page.
 */
package com.rentetec.xkapp.ui.search.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.RefreshableRecyclerViewBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.SearchContentBody
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.ui.search.viewmodel.ContentResultViewModel
import com.rentetec.xkapp.ui.search.viewmodel.SearchViewModel
import com.rentetec.xkapp.utils.ContentUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY

class ContentResultFragment : BaseFragment<ContentResultViewModel, RefreshableRecyclerViewBinding>() {
    companion object {

        fun newInstance(): ContentResultFragment {
            val args = Bundle()
            val fragment = ContentResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Backing list shared with the adapter: observers mutate its entries by position and then
     * notify the adapter.
     */
    val list: ArrayList<Media> by lazy { arrayListOf() }

    val adapter: MediaContentListAdapter by lazy {
        MediaContentListAdapter(mContext, list, object : MediaContentListAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                val item = list[position]

                // Marks that onResume should reload page 1, so like changes made on the detail
                // screen appear in the list.
                asyncUpdateLikeState = true
                ContentUtils.jumpMediaDetail(mContext, item)
            }

            override fun onLikeClick(position: Int) {
                val item = list[position]
                // A mediaLike of 1 or more counts as already liked, so the click toggles it off;
                // otherwise it likes.
                if (item.mediaLike >= 1){
                    //取消喜欢
                    vm.unlikeContent(LikeBody(item.id, 1), position)
                }else{
                    //我喜欢
                    vm.likeContent(LikeBody(item.id, 1), position)
                }


            }

            override fun onFollowClick(position: Int) {
                val item = list[position]
                vm.followMedia(FollowBody(item.cid), position)

            }

            override fun onAvatarClick(position: Int) {
                val item = list[position]
                // Tapping your own avatar opens your own profile instead of the other-user
                // profile.
                if (item.cid == AppKV.instance.userID){
                    ProfileActivity.startActivity(mContext)
                }else{
                    ProfileOtherActivity.startActivity(mContext, item.cid)
                }
            }

        })
    }

    private var searchContent: String = ""
    private var searchLabel: Label? = null

    /**
     * Set when a detail screen is opened and cleared in onResume after the reload is issued.
     */
    private var asyncUpdateLikeState = false // 返回的时候需要更新是否喜欢的状态


    /**
     * Created once, on first access, from the searchContent and searchLabel held at that moment;
     * afterwards only startPage is changed on it.
     */
    private val body: SearchContentBody by lazy {
        SearchContentBody(searchContent).also {
            if (searchLabel!=null){
                it.labelId = searchLabel!!.id
            }


        }
    }


    /**
     * Scoped to the activity so it is shared with the other search screens; null when the fragment
     * has no activity.
     */
    private val searchViewModel by lazy {
        activity?.run {
            ViewModelProvider(this).get(SearchViewModel::class.java)
        }
    }


    override fun lazyLoadData() {
        println("--->SearchResultDetailFragment: lazyLoadData()")
        // No request is made until a non-empty search text has been received.
        if (!TextUtils.isEmpty(searchContent)){
            vm.getSearchResult(body, LoadingConfig(true))
        }

    }

    override fun initData() {
        println("--->SearchResultDetailFragment: initData()")

        val dp15 = ConvertUtils.dp2px(15f)
        val dp20 = ConvertUtils.dp2px(20f)
        vb.recyclerView.addItemDecoration(LinearItemDecorationDIY(dp15, dp20, dp15, dp20))
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {

        vb.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts from page 1, while load-more reuses startPage as already
            // advanced by the result observer.
            body.startPage = 1
            vm.getSearchResult(body, LoadingConfig(false))
        }
        vb.refreshLayout.setOnLoadMoreListener {
            vm.getSearchResult(body, LoadingConfig(false))
        }
    }


    override fun initVM() {
        searchViewModel?.searchContentData?.observe(this) {
            searchContent = it
            println("--->SearchResultDetailFragment: observe(searchContentData): $searchContent")

        }
        searchViewModel?.searchLabelData?.observe(this) {
            searchLabel = it
            println("--->SearchResultDetailFragment: observe(searchLabelData): ${it?.name}")
        }

        // Page 1 replaces the list and hides the RecyclerView when it is empty; later pages
        // append. For example, after page 1 with hasNextPage() true, startPage becomes 2, so the
        // next load-more asks for page 2.
        vm.resultData.observe(this){
            if (body.startPage == 1) {
                vb.recyclerView.visibility = if (it.data.isNullOrEmpty()) View.GONE else View.VISIBLE

                adapter.refreshData(it.data)
            } else adapter.addData(it.data)
            vb.refreshLayout.finishRefresh()
            if (it.hasNextPage()) {
                body.startPage++
                vb.refreshLayout.finishLoadMore()
            } else vb.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // tagData carries the position passed to likeContent, so the count and like flag are
        // updated on that row only.
        vm.likeContentData.observe(this){
            val item = list[it.tagData]
            ToastUtils.showLong("点赞成功")
            item.fav = item.fav +1
            item.mediaLike = 1
            adapter.notifyItemChanged(it.tagData)
        }
        vm.unlikeContentData.observe(this){
            val item = list[it.tagData]
            ToastUtils.showLong("取消点赞成功")
            item.fav = item.fav -1
            item.mediaLike = 0
            adapter.notifyItemChanged(it.tagData)
        }
        vm.followContentData.observe(this){
            list[it.tagData].follow = 1
            adapter.notifyItemChanged(it.tagData)
        }
    }

    /**
     * Ends both refresh and load-more indicators so neither stays spinning after a failed request.
     */
    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        vb.refreshLayout.finishRefresh()
        vb.refreshLayout.finishLoadMore()
        ToastUtils.showShort(errorResult.errorMsg.setEmptyToBlank())
        // Error code 1 on the first page hides the list instead of leaving old results showing.
        if (errorResult.errorCode == 1 && body.startPage == 1) {
            vb.recyclerView.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        if (asyncUpdateLikeState){
            asyncUpdateLikeState = false
            // A reload only happens when a search text exists, and it restarts paging at page 1.
            if (!TextUtils.isEmpty(searchContent)){
                body.startPage = 1
                vm.getSearchResult(body, LoadingConfig(false))
            }
        }
    }

}
