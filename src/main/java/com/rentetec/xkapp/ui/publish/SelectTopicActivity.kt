/*
 * Lets the user pick a topic from a list loaded by the view model, or create a new one, and hands
 * the chosen or created Topic back to the caller under EXTRA_TOPIC with RESULT_OK before
 * finishing. initData sets up the nav bar and list and then requests the topics. The observers in
 * initVM fill the adapter or return a newly created topic. initListener opens the create dialog,
 * whose text is sent through the shared body. Errors are routed by apiIndex.
 */
package com.rentetec.xkapp.ui.publish

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ActivitySelectTopicBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.CreateTopicBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.CreateTopicDialog
import com.rentetec.xkapp.ui.publish.adapter.TopicSelectListAdapter
import com.rentetec.xkapp.ui.publish.viewmodel.SelectTopicViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar

class SelectTopicActivity : BaseActivity<SelectTopicViewModel, ActivitySelectTopicBinding>() {

    /**
     * The same body is reused for every create request; each dialog submit overwrites its topic
     * before sending.
     */
    private val body: CreateTopicBody by lazy { CreateTopicBody() }
    val list: ArrayList<Topic> by lazy { arrayListOf() }
    val adapter: TopicSelectListAdapter by lazy {
        // Item clicks read the topic from list by position, the same list instance handed to the
        // adapter.
        TopicSelectListAdapter(mContext as Activity, list).apply {
            itemClick { position->
                val intent = Intent().apply {
                    putExtra(EXTRA_TOPIC, list[position])
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getViewBinding() = ActivitySelectTopicBinding.inflate(layoutInflater)

    override fun initVM() {
        vm.topicListData.observe(this){
            // A null or empty result hides the list, but the value, null included, is still passed
            // to refreshData.
            vb.includeRecyclerView.recyclerView.visibility =  if (it==null || it.isEmpty()) View.GONE else View.VISIBLE
            adapter.refreshData(it)
        }

        // A created topic is returned at once; the list is not reloaded.
        vm.createTopicData.observe(this){
            val intent = Intent().apply {
                putExtra(EXTRA_TOPIC, it)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "选择话题"
        vb.includeNavBar.btnAction.apply {
            text = "创建话题"
            // The action button shows only when an open_menu_topic entry has paramValue "1". A
            // null or empty menu hides it, and if several entries match, the last one decides.
            // With no matching entry, the layout's own visibility is kept.
            val openMenu = getOpenMenuValue.value
            if (openMenu != null && openMenu.size > 0){
                openMenu.forEach {
                    if (it.paramCode=="open_menu_topic"){
                        if (it.paramValue=="1"){
                            visible()
                        }else{
                            gone()
                        }
                    }
                }
            }else
                gone()
        }
        vb.includeRecyclerView.recyclerView
            .addItemDecoration(LinearItemDecoration(ConvertUtils.dp2px(20f),true))
        vb.includeRecyclerView.recyclerView.layoutManager =
            LinearLayoutManager(mContext)
        vb.includeRecyclerView.recyclerView.adapter = adapter
        // The load is requested only after the adapter is attached, so the observer always has a
        // configured list to refresh.
        vm.getTopicList()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            val createTopicDialog = CreateTopicDialog(mContext, object : CreateTopicDialog.ActionListener{
                override fun onActionClick(content: String) {
                    body.topic = content
                    vm.userCreateTopic(body)
                }
            })
            createTopicDialog.show()
        }
    }

    /**
     * apiIndex 1 hides the list and 2 shows the message as a toast; any other index is ignored.
     */
    override fun errorResult(errorResult: ErrorResult) {
        when(errorResult.apiIndex){
            1->{
                vb.includeRecyclerView.recyclerView.visibility = View.GONE
            }
            2->{
                ToastUtils.showShort(errorResult.errorMsg)
            }
        }

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    companion object {

        const val EXTRA_TOPIC = "extra_topic"

        /**
         * This launch asks for no result, so the topic passed to setResult reaches no caller.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            Intent(context, SelectTopicActivity::class.java).run {
                // An Application context is not an Activity, so starting from it needs NEW_TASK.
                if (context is Application) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }

        /**
         * The picked topic arrives in the fragment's onActivityResult with this requestCode and
         * EXTRA_TOPIC.
         */
        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, SelectTopicActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }

    }

}
