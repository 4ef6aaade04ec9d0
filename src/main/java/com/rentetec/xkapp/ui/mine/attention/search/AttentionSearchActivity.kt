/*
 * Shows a search box over a result list, with the search type read from the launch intent.
 * onCreate builds the list with an AttentionAdapter for that type, lets a pull on the refresh
 * layout search the box text, and lets the keyboard's search action do the same. refreshData picks
 * the service call by type, replaces the adapter's list on success, and reports the outcome
 * through its callback, showing the server message on failure.
 */
package com.rentetec.xkapp.ui.mine.attention.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.core.app.ui.activity.BaseBindingActivity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityAttentionSearchBinding
import com.rentetec.xkapp.ext.ToastUtils
import com.rentetec.xkapp.ui.mine.attention.AttentionAdapter
import com.rentetec.xkapp.util.http.ListUtils
import com.rentetec.xkapp.util.http.service.ServiceHolder

/**
 * 搜索关注
 */
class AttentionSearchActivity :
    BaseBindingActivity<ActivityAttentionSearchBinding>(R.layout.activity_attention_search) {

    companion object Launcher {

        /**
         * 启动方法
         * @param type 类型（0:关注,1:粉丝)
         * @param context 上下文
         */
        fun start(context: Context, type : Int) {
            val intent = Intent(context, AttentionSearchActivity::class.java )
            intent.putExtra("INTENT_TAG_TYPE",type)
            // Unlike FollowOrFansActivity, this starts the activity directly rather than through
            // ActivityLauncher.
            context.startActivity(intent)
        }
    }

    val viewModel by viewModels<AttentionSearchViewModel>()

    val adapter by lazy { AttentionAdapter(SearchTagTypeReader.read(this)) }

    /**
     * 执行搜索
     */
    private fun refreshData(txt: String, doEnd: (Boolean) -> Unit) {
        // Type 0 calls searchAttentionPaged and type 1 calls searchAttention; any other value
        // sends no request and never calls doEnd.
        when (SearchTagTypeReader.read(this)) {
            0 ->
                ListUtils.request(lifecycleScope, {
                    ServiceHolder.reportService().searchAttentionPaged(txt)
                }) {
                    // A result counts as a success only if the response succeeded and data.result
                    // is a success code; the returned list then replaces the adapter's items.
                    if (it.isSuccess() && ListUtils.isSuccessCode(it.data?.result)) {
                        adapter.setList(it.data!!.list)
                        doEnd(true)
                    } else {
                        doEnd(false)
                        ToastUtils.show(this, it.message)
                    }
                }

            1 ->
                ListUtils.request(lifecycleScope, {
                    ServiceHolder.reportService().searchAttention(txt)
                }) {
                    if (it.isSuccess() && ListUtils.isSuccessCode(it.data?.result)) {
                        adapter.setList(it.data!!.list)
                        doEnd(true)
                    } else {
                        doEnd(false)
                        ToastUtils.show(this, it.message)
                    }
                }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()

        getBinding()?.apply {
            recyclerview.adapter = adapter
            recyclerview.layoutManager = LinearLayoutManager(this@AttentionSearchActivity)

            refreshLayout.J(false)

            refreshLayout.N {
                val txt = etSearch.getText().toString()
                // An empty box sends no request: a toast asks for text and f is given false, just
                // as after a failed search.
                if (txt.isNotEmpty()) {
                    refreshData(txt) {
                        refreshLayout.f(it)
                    }
                } else {
                    ToastUtils.show(this@AttentionSearchActivity, "搜索内容不能为空")
                    refreshLayout.f(false)
                }
            }

            etSearch.requestFocus()
            // Keyboard searches pass an empty callback, so the refresh layout is not told the
            // result; true is returned only when a search actually starts.
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val txt = etSearch.getText().toString()
                    if (txt.isNotEmpty()) {
                        refreshData(txt) { }
                        return@setOnEditorActionListener true
                    }
                }
                false
            }
        }


    }
}
