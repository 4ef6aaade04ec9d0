/*
 * Runs the search screen: it shows saved history, hot labels and paged "guess" keywords as chips,
 * and shows a result fragment when a search starts. Typing, pressing the keyboard search key or
 * tapping any chip puts text into etContent and then calls displayResultFragment. The view model's
 * searchLabelData is set to the tapped label, or cleared, before each display. History is one
 * "||"-joined string kept in AppKV, newest first.
 */
package com.rentetec.xkapp.ui.search

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivitySearchBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemSearchBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.search.fragment.SearchResultFragment
import com.rentetec.xkapp.ui.search.viewmodel.SearchViewModel
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar

class SearchActivity : BaseActivity<SearchViewModel, ActivitySearchBinding>() {
    /**
     * Holds the result fragment currently in fl_content; it is null after hideResultFragment, and
     * replaced by a new instance on every display.
     */
    private var fragmentResult: Fragment? = null

    /**
     * 猜你喜欢关键词页数
     */
    private var guessKeywordPage = 1

     override fun getViewBinding() = ActivitySearchBinding.inflate(layoutInflater)

     override fun initData() {
        vb.includeNavBar.tvTitle.text = "搜索"
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)

        // The saved history is drawn before the two network-backed lists are requested, so it
        // shows without waiting.
        refreshHistory(AppKV.getInstance().searchHistory)
        vm.getHotLabelList()
        vm.getGuessKeywordList(guessKeywordPage)
    }

     override fun initListener() {
        vb.apply {
            includeNavBar.btnBack.onExecClick {
                onBackPressed()
            }
            // Every edit, including the setText calls from chip taps, mirrors the text into
            // searchContentData; clearing the field also removes the result fragment.
            etContent.setTextChangeListener {
                vm.searchContentData.value = it
                btnRemove.visibility = if (TextUtils.isEmpty(it)) View.INVISIBLE
                else View.VISIBLE
                if (TextUtils.isEmpty(it)) {
                    hideResultFragment()
                }
            }
            btnRemove.onExecClick { etContent.setText("") }
            // Stores an empty string rather than null, so later reads and splits still get a
            // string.
            btnClear.onExecClick {
                AppKV.getInstance().searchHistory = ""
                refreshHistory("")
                ToastUtils.showShort("已清空")
            }
            btnRefresh.onExecClick {
                //刷新猜你喜欢
                vm.getGuessKeywordList(guessKeywordPage)
            }
            // Only the IME search action is consumed (returns true), even when the input is
            // rejected; other actions return false so the default handling still runs.
            etContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key = etContent.text.toString().trim()
                    if (!TextUtils.isEmpty(key)) {
                        // Keys containing "%" are refused with a toast and are neither saved nor
                        // searched.
                        if (key.contains("%")) {
                            ToastUtils.showShort("无法识别非法字符，请从新输入")
                        } else {
                            // Cleared so a hot label tapped earlier is not still attached to this
                            // free-text search.
                            vm.searchLabelData.value = null
                            addHistory(key)
                            displayResultFragment()
                            KeyboardUtils.hideSoftInput(mContext as Activity)
                        }
                    } else {
                        ToastUtils.showShort("请输入要搜索的内容")
                    }
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

     override fun initVM() {
        // Chips are appended to flexboxHot without clearing it first; a tap stores the label
        // object before setting the text.
        vm.hotLabelData.observe(this) {
            if (!it.isNullOrEmpty()) {
                it.forEach { e ->
                    val item = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    item.tvContent.text = e.name
                    item.tvContent.onExecClick {
                        vm.searchLabelData.value = e
                        vb.etContent.setText(e.name)
                        displayResultFragment()
                    }
                    vb.flexboxHot.addView(item.root, FlexboxLayout.LayoutParams(-2, -2))
                }
            }
        }
        // The guess chips are rebuilt on each emission, unlike the hot list.
        vm.guessKeywordData.observe(this) {
            vb.flexboxRecommend.removeAllViews()
            if (!it.data.isNullOrEmpty()) {
                it.data.forEach { e ->
                    val item = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    item.tvContent.text = e
                    item.tvContent.onExecClick {
                        vm.searchLabelData.value = null
                        vb.etContent.setText(e)
                        displayResultFragment()
                    }
                    vb.flexboxRecommend.addView(item.root, FlexboxLayout.LayoutParams(-2, -2))
                }
            }
            //处理分页
            if (it.hasNextPage()) {
                guessKeywordPage++
            } else {
                guessKeywordPage = 1
            }
        }
    }

    /**
     * 保存查询记录
     */
    private fun addHistory(key: String) {
        // Moves key to the front and drops older copies, e.g. "b||a" plus "a" gives "a||b". With
        // empty history the split yields [""], so the result is "a||", and refreshHistory skips
        // that empty entry.
        val str = key + "||" + AppKV.getInstance().searchHistory.split("||").filter { it != key }.joinToString("||")
        AppKV.getInstance().searchHistory = str
        refreshHistory(str)
    }

    /**
     * 刷新查询记录
     */
    private fun refreshHistory(str: String?) {
        vb.flexboxHistory.removeAllViews()
        if (!TextUtils.isEmpty(str)) {
            // 最多显示5条非空记录
            var count = 0
            // forEach is inline, so the return below leaves refreshHistory itself once five
            // non-empty chips exist; empty entries add no chip and do not count.
            str!!.split("||").forEach { s ->
                if (!TextUtils.isEmpty(s)) {
                    count++
                    val item = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    item.tvContent.text = s
                    item.tvContent.onExecClick {
                        vm.searchLabelData.value = null
                        vb.etContent.setText(s)
                        displayResultFragment()
                    }
                    // History chips use a fixed height from flexbox_item_height, while hot and
                    // guess chips wrap their content.
                    vb.flexboxHistory.addView(
                        item.root,
                        FlexboxLayout.LayoutParams(-2, resources.getDimension(R.dimen.flexbox_item_height).toInt())
                    )
                }
                if (count >= 5) {
                    return
                }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name, so each visible stretch is
        // timed.
        BaiduStatisticsUtils.onPageStart(this, "搜索")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this, "搜索")
    }

    /**
     * 展示查询结果
     */
    fun displayResultFragment() {
        // Each call builds a new fragment and replaces whatever fl_content holds, so a repeated
        // search shows fresh results; commit runs asynchronously.
        fragmentResult = SearchResultFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        //将容器和Fragment建立关联，并显示
        fragmentTransaction.replace(R.id.fl_content, fragmentResult!!).commit()
    }

    /**
     * 隐藏查询结果
     */
    private fun hideResultFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (fragmentResult != null) {
            fragmentTransaction.remove(fragmentResult!!)
        }
        // The transaction is committed even when there is nothing to remove, which is an empty
        // transaction.
        fragmentTransaction.commit()
        fragmentResult = null
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, SearchActivity::class.java)
            // 不是Activity的context需要添加下面的FLAG，比如Application
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
