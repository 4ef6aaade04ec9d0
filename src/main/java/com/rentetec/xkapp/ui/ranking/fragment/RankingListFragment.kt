/*
 * Shows one ranking, selected by an integer type from the fragment arguments, as a plain list that
 * loads once when the fragment first becomes visible. Types below 4 are requested from the view
 * model. Results are tagged with the type and appended through an adapter that shares the
 * fragment's list, and a tap opens a detail screen picked by the same type. The list is hidden
 * when the result is empty, when the type is 4 or above, or when the request fails.
 */
package com.rentetec.xkapp.ui.ranking.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.RecyclerViewBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.RankingBean
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.carclub.CarClubDetailActivity
import com.rentetec.xkapp.ui.media.MediaListActivity
import com.rentetec.xkapp.ui.ranking.adapter.RankingListAdapter
import com.rentetec.xkapp.ui.ranking.viewmodel.RankingListViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration

class RankingListFragment : BaseFragment<RankingListViewModel, RecyclerViewBinding>(){

    companion object {
        private const val ARG_RANKING_TYPE = "arg_ranking_type"
        fun newInstance(type: Int): RankingListFragment {
            val args = Bundle()
            args.putInt(ARG_RANKING_TYPE, type)
            val fragment = RankingListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val rankingType: Int by lazy { arguments?.get(ARG_RANKING_TYPE) as Int }
    private val list: ArrayList<RankingBean> by lazy {
        ArrayList()
    }

    private val adapter: RankingListAdapter by lazy { RankingListAdapter(mContext!!, list) }

    override fun lazyLoadData() {
        // A type of 4 or higher never sends a request and only hides the list.
        if (rankingType<4) vm.getRankingResult(rankingType, LoadingConfig(true))
        else vb.recyclerView.visibility = View.GONE
    }

    override fun initVM() {
        vm.run {
            resultData.observe(this@RankingListFragment) {
                vb.recyclerView.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Each row is stamped with this fragment's type before the adapter receives it.
                it.forEach { data->
                    data.type = rankingType
                }
                adapter.addData(it)
            }
        }
    }

    override fun initData() {
        vb.recyclerView.run {
            layoutManager = LinearLayoutManager(mContext!!)
            addItemDecoration(
                LinearItemDecoration(
                    ConvertUtils.dp2px(10f),true,false))
            adapter = this@RankingListFragment.adapter
        }
    }

    override fun initListener() {
        // it is the tapped position and is read from list, so this relies on the adapter keeping
        // its rows in that same list; types other than 1, 2 and 3 do nothing.
        adapter.itemClick {
            when(rankingType){
                1->{
                    // Types 1 and 3 open nothing for rows whose id is not positive.
                    if (list[it].id>0)
                        MediaListActivity.startActivity(mContext!!, Label(list[it].id?:0,list[it].name))}
                2->{
                    if (!TextUtils.isEmpty(list[it].page_path))
                        // The route argument is JSON text with page_path written as an unquoted
                        // value, e.g. page_path "42" gives {"id":42}.
                        FlutterActivity.startActivity(
                            mContext!!,
                            "/CarDetails",
                            "{\"id\":${list[it].page_path.setEmptyToBlank()}}")}
                3->{
                    if (list[it].id>0)
                        CarClubDetailActivity.startActivity(mContext!!,list[it].id!!)
                }
            }
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        // A failed request hides the list instead of leaving earlier rows or an empty list
        // visible.
        vb.recyclerView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        println("$this--->RankingListFragment: onDestroy()")
    }
}
