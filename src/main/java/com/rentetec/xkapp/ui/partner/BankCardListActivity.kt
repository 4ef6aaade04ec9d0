/*
 * Shows the user's bank cards in a refreshable list and opens the add-card screen. It also unbinds
 * a card once the user confirms in a dialog. Cards arrive from the view model through bankListData
 * and are handed to the adapter. A successful unbind reported on unBindBankCardData triggers a
 * full reload. Pull-to-refresh, load more and coming back to the screen all request the whole list
 * again. An error with apiIndex 0 stops both refresh indicators and hides the list.
 */
package com.rentetec.xkapp.ui.partner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityBankCardListBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.BankCardBean
import com.rentetec.xkapp.model.body.UnBindBankCard
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.partner.adapter.BankCardListAdapter
import com.rentetec.xkapp.ui.partner.viewmodel.BankCardListViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar

class BankCardListActivity : BaseActivity<BankCardListViewModel, ActivityBankCardListBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, BankCardListActivity::class.java)
            // An Application context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }


    /**
     * Item clicks read cards from this list by position, so it must hold the same items the
     * adapter shows.
     */
    private val list by lazy { ArrayList<BankCardBean>() }

    private val adapter by lazy {

        // A click does not unbind at once: it asks for confirmation first, then sends the clicked
        // card's id to the view model.
        BankCardListAdapter(mContext as Activity, list, object : BankCardListAdapter.ActionListener {
            override fun onItemClick(position: Int) {
                val bean = list[position]

                // The dialog is attached to whatever activity is on top rather than to mContext.
                MessageDialog(ActivityUtils.getTopActivity(), "确定解绑该银行卡吗", object : MessageDialog.ActionListener {
                    override fun onActionClick() {
                        vm.unBindBankCard(UnBindBankCard(bean.id))
                    }
                }).setContentGravity(Gravity.CENTER).setActionText("确定").show()

            }
        })

    }


    /**
     * 设置这个类与哪个XML布局进行关联
     * 且在泛型中控制关联布局的类名与页面的UI元素的模板对象
     * 子类必须重写该方法
     */
    override fun getViewBinding(): ActivityBankCardListBinding {
        return ActivityBankCardListBinding.inflate(layoutInflater)
    }

    override fun initVM() {

        // Null or empty data never reaches the adapter, so the old rows stay in it, but the list
        // is hidden. finishRefresh runs in every case so the spinner always stops.
        vm.bankListData.observe(this) {
            if (it != null && it.isNotEmpty()) {
                adapter.refreshData(it)
                vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
            }
            vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
            vb.includeNavBarRecyclerView.recyclerView.visibility = if (it != null && it.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // After an unbind, the list is fetched again so the removed card disappears.
        vm.unBindBankCardData.observe(this) {
            ToastUtils.showShort("解绑成功")
            vm.getBankCardList()
        }

    }


    /**
     * 初始化界面数据
     */
    override fun initData() {

        vb.includeNavBar.tvTitle.text = "银行卡"
        vb.includeNavBar.btnAction.text = "添加"

        // Despite the name, this holds 15dp converted to pixels; it is passed as the decoration's
        // last argument.
        val padding_10 = ConvertUtils.dp2px(15f)

        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(LinearItemDecorationDIY(0, 0, 0, padding_10))
        vb.includeNavBarRecyclerView.recyclerView.adapter = adapter

        vm.getBankCardList()
    }

    /**
     * 设置界面事件监听
     */
    override fun initListener() {

        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }

        vb.includeNavBar.btnAction.onExecClick() {
            BindBankCardActivity.startActivity(mContext)
        }

        vb.includeNavBarRecyclerView.refreshLayout.setOnRefreshListener {
            vm.getBankCardList()
        }
        // Load more has no page argument and fetches the same full list as a refresh.
        vb.includeNavBarRecyclerView.refreshLayout.setOnLoadMoreListener {
            vm.getBankCardList()
        }

    }

    override fun errorResult(errorResult: ErrorResult) {
        // Only index 0 is handled; other indexes leave the refresh indicators and list visibility
        // as they are.
        when (errorResult.apiIndex) {
            0 -> {
                vb.includeNavBarRecyclerView.refreshLayout.finishLoadMore()
                vb.includeNavBarRecyclerView.refreshLayout.finishRefresh()
                vb.includeNavBarRecyclerView.recyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Reloads whenever the screen comes back into view, for example after returning from
     * BindBankCardActivity, so a newly added card shows up.
     */
    override fun onRestart() {
        super.onRestart()
        vm.getBankCardList()
    }

    /**
     * 配置状态栏
     */
    override fun initImmersionBar() {
        // The status bar is made transparent with dark icons, and the layout's own statusBar view
        // fills its space.
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar).statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }
}
