/*
 * Shows the message center as a list of message categories. initData sets up the list and asks the
 * view model for categories, and onRestart asks again. The observer on categoryData filters each
 * result against switches kept in AppKV and hands it to the adapter. Tapping a row opens
 * MessageListActivity for that row's category and id. onResume and onPause report the page's start
 * and end under one name.
 */
package com.rentetec.xkapp.ui.message

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.ActivityMessageCategoryBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.MessageCategory
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.message.adapter.MessageCategoryAdapter
import com.rentetec.xkapp.ui.message.viewmodel.MessageCategoryViewModel
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.gyf.immersionbar.ImmersionBar

/**
 * 消息首页列表
 */
class MessageCategoryActivity : BaseActivity<MessageCategoryViewModel, ActivityMessageCategoryBinding>() {

    override fun getViewBinding() = ActivityMessageCategoryBinding.inflate(layoutInflater)

    val list = arrayListOf<MessageCategory>()
    val adapter by lazy {
        MessageCategoryAdapter(mContext as Activity, list).apply {
            itemClick {
                MessageListActivity.startActivity(mContext, list[it].category, list[it].id)
            }
        }
    }

    override fun initVM() {
        vm.categoryData.observe(this, {
            // On a null or empty result the adapter keeps its old rows; only the visibility line
            // below runs, and it hides the list.
            if (!it.isNullOrEmpty()){
                // Shadows the field of the same name. It collects only categories whose own switch
                // is on and drops codes other than 1, 2 and 3.
                val list = arrayListOf<MessageCategory>()
                it.forEach { category ->
                    when(category.category){
                        1 -> {//系统消息
                            if (AppKV.instance.isMessageSysAgreed())  list.add(category)
                        }
                        2 -> {//互动消息
                            if (AppKV.instance.isInteractMessageAgreed())  list.add(category)
                        }
                        3 -> {//新增粉丝
                            if (AppKV.instance.isFansMessageAgreed())  list.add(category)
                        }
                    }
                }
                // With the master switch on, only the filtered list is shown; otherwise every
                // category from the result is shown. For example, codes 1, 2 and 3 with only the
                // fans switch on show just code 3.
                adapter.refreshData(if (AppKV.instance.isMessageSwitchAgreed()) list else it)
            }
            vb.recyclerView.visibility = if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "消息"

        //RecyclerView
        vb.recyclerView.addItemDecoration(
            LinearItemDecorationDIY(
                ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f),
                ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f)
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter

        vm.getMessageCategory()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onResume() {
        super.onResume()
        BaiduStatisticsUtils.onPageStart(this, "消息中心")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this, "消息中心")
    }

    override fun onRestart() {
        super.onRestart()
        // Fetches again on return, so the filter runs against the AppKV switches as they are now.
        vm.getMessageCategory()
    }

    companion object {

        /**
         * 启动页面
         */
        @JvmStatic
        fun startActivity(context: Context) {
            context.apply {
                val intent = Intent(context, MessageCategoryActivity::class.java)
                // An Application context has no task of its own, so Android requires NEW_TASK to
                // start an activity from it.
                if (this is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }


    }

}
