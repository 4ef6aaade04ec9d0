/*
 * Shows one ranking, chosen by an integer type from the fragment arguments, as a list inside a
 * pull-to-refresh layout. The first lazy load and both refresh gestures call the same view-model
 * request with that type. One observer of the view model's result finishes the indicators and
 * swaps in the new rows through an adapter that shares the fragment's list.
 */
package com.rentetec.xkapp.ui.ranking.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.FragmentRankingPartnerBinding
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.RankingBean
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.ranking.adapter.RankingListAdapter
import com.rentetec.xkapp.ui.ranking.viewmodel.RankingListViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration

class PartnerRankingListFragment :
    BaseFragment<RankingListViewModel, FragmentRankingPartnerBinding>() {
    companion object {
        private const val ARG_RANKING_TYPE = "arg_ranking_type"
        /**
         * This must be used to create the fragment, because rankingType casts the stored argument
         * to Int and the cast of a missing value fails.
         */
        fun newInstance(type: Int): PartnerRankingListFragment {
            val args = Bundle()
            args.putInt(ARG_RANKING_TYPE, type)
            val fragment = PartnerRankingListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val rankingType: Int by lazy { arguments?.get(ARG_RANKING_TYPE) as Int }
    private val list: ArrayList<RankingBean> by lazy {
        ArrayList()
    }

    /**
     * Built on first use around the same list the observer clears, so both refer to one set of
     * rows; it needs an attached context when first touched.
     */
    private val adapter: RankingListAdapter by lazy { RankingListAdapter(mContext!!, list) }

    override fun lazyLoadData() {
        // Only the first load passes true to LoadingConfig; loads started by refresh or load-more
        // pass false.
        vm.getRankingResult(rankingType,LoadingConfig(true))
    }

    override fun initData() {
        vb.recyclerView.run {
            layoutManager = LinearLayoutManager(mContext!!)
            addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(10f), true))
            adapter = this@PartnerRankingListFragment.adapter
        }
    }

    override fun initListener() {
        vb.refreshLayout.run {
            setOnRefreshListener {
                vm.getRankingResult(rankingType, LoadingConfig(false))
            }
            setOnLoadMoreListener {
                // Load-more sends the same type with no page or offset, so it fetches the whole
                // ranking again rather than a next page.
                vm.getRankingResult(rankingType, LoadingConfig(false))
            }
        }
    }

    override fun initVM() {
        vm.run {
            // One observer serves the first load, pull-to-refresh and load-more, so both
            // indicators are finished whichever gesture started the request. The ranking is not
            // paged, so results replace the rows already shown.
            resultData.observe(this@PartnerRankingListFragment) {
                vb.refreshLayout.run {
                    finishRefresh()
                    finishLoadMore()
                }
                // Clearing and notifying before adding drops the previous result from both the
                // backing list and the view.
                list.clear()
                adapter.notifyDataSetChanged()
                adapter.addData(it)
            }
        }
    }
}
