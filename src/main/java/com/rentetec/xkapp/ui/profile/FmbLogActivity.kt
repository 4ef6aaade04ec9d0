/*
 * Shows a coin balance passed in through the launching intent, plus a log of entries loaded by
 * FmbLogViewModel. initData sets the count, configures the RecyclerView and requests the log. The
 * observer in initVM sorts each delivered list newest first and appends it to the adapter, which
 * is backed by the lazily created list. The listeners open the rule and mall web pages and fade
 * the navigation bar background as the page scrolls.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.URL
import com.rentetec.xkapp.databinding.ActivityFmbLogBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.response.FmbLog
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.profile.adapter.FmbLogListAdapter
import com.rentetec.xkapp.ui.profile.viewmodel.FmbLogViewModel
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar

class FmbLogActivity : BaseActivity<FmbLogViewModel, ActivityFmbLogBinding>() {

    val list by lazy { ArrayList<FmbLog>() }

    val adapter by lazy { FmbLogListAdapter(mContext, list) }

    override fun getViewBinding(): ActivityFmbLogBinding {
        return ActivityFmbLogBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // Each emission appends to the adapter rather than replacing its contents.
        vm.fmbLogData.observe(this) {
            // If the cast or a date conversion throws, the exception is swallowed and the entries
            // are added in the order they were delivered.
            try {
                // newest entries first
                (it.fmbList as MutableList<FmbLog>).let { list ->
                    if (list.size > 1)
                        // Compares o2 against o1, so larger millis sort first: dates at 1000 and
                        // 2000 ms end up as 2000, then 1000.
                        list.sortWith { o1, o2 ->TimeUtils.string2Millis(o2.fmbDate).compareTo(TimeUtils.string2Millis(o1.fmbDate))}
                }
            }catch (e:Exception){ }
            adapter.addData(it.fmbList)
            vb.recyclerView.visibility = if (it.fmbList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun initData() {
        // getIntExtra falls back to 0 when the intent carries no count.
        vb.tvFmbCount.text = intent.getIntExtra(EXTRA_FMB_COUNT, 0).setEmptyToZero().toString()
        vb.recyclerView.addItemDecoration(
            LinearItemDecoration(
                ConvertUtils.dp2px(15f),
                true
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter

        // The adapter is already attached here, so entries the observer adds are drawn straight
        // away.
        vm.getFmbLog()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
        vb.includeNavBar.btnFmbRule.onExecClick {
            WebViewActivity.startActivity(mContext, URL.WEB_FENGMI_URL, "风迷币规则")
        }
        vb.includeNavBar.btnMall.onExecClick {
            val bundle = Bundle()
            bundle.putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
            WebActivity.launch(mContext, "https://club.app.example/fanMoney", bundle = bundle)
        }

        vb.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var alpha = scrollY.toFloat() / vb.includeNavBar.root.height
            if (alpha > 0.9f){
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
                vb.includeNavBar.btnMall.setImageResource(R.drawable.ic_fmb_header_mall_black)
                alpha = 0.9f
            }else{
                vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_shadow)
                vb.includeNavBar.btnMall.setImageResource(R.drawable.ic_fmb_header_mall_white)
            }
            vb.includeNavBar.navBarBg.alpha = alpha
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    override fun onResume() {
        super.onResume()
        // Starts page tracking under the same name that onPause uses to end it.
        BaiduStatisticsUtils.onPageStart(this,"风迷币")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this,"风迷币")
    }

    companion object{
        const val EXTRA_FMB_COUNT = "extra_fmb_count"

        @JvmStatic
        fun startActivity(context: Context, fmbCount:Int) {
            Intent(context, FmbLogActivity::class.java).let {
                // An Application context has no task of its own, so Android requires NEW_TASK to
                // start an activity from it.
                if (context is Application){
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.putExtra(EXTRA_FMB_COUNT, fmbCount)
                context.startActivity(it)
            }
        }
    }
}
