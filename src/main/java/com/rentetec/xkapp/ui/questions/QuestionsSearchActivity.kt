/*
 * Drives a question search screen with three states: search history with hot labels, a live
 * suggestion list, and a results fragment hosted in fl_content. Each non-empty text the user types
 * is sent to the view model for suggestions, and its observer shows the list. Choosing a
 * suggestion, a history or hot chip, pressing the search key, or picking a time range builds a
 * fresh results fragment from content, startDate and endDate. History lives in AppKV as one
 * "||"-joined string, newest first. The ifFirst flag ties every programmatic setText to the text
 * listener, so filling the box does not reopen suggestions.
 */
package com.rentetec.xkapp.ui.questions

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityQaSearchBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemSearchBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.AssociativeSearchBean
import com.rentetec.xkapp.model.TimeScreenBean
import com.rentetec.xkapp.model.body.AssociativeSearchBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.TimeScreenDialog
import com.rentetec.xkapp.ui.questions.adapter.AssociativeSearchAdapter
import com.rentetec.xkapp.ui.questions.fragment.QuestionSearchFragment
import com.rentetec.xkapp.ui.questions.viewmodel.QuestionsSearchViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationDIY
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar
import java.util.Date

class QuestionsSearchActivity : BaseActivity<QuestionsSearchViewModel, ActivityQaSearchBinding>() {

    /**
     * Backing list handed to the adapter; suggestion clicks read entries from it by position.
     */
    private val list by lazy {
        arrayListOf<AssociativeSearchBean>()
    }
    private val adapter by lazy {
        AssociativeSearchAdapter(mContext, list)
    }
    /**
     * Id of the range last picked in the time dialog, passed back to it as the preselection; -1
     * means none picked yet.
     */
    var selectedIndex = -1  //时间筛选下标
    var content: String? = "" //当前要搜索的内容
    /**
     * Lower date bound in yyyy-MM-dd form; empty until a range is chosen, and set to null by the
     * first range option.
     */
    var startDate: String? = ""
    val initDate by lazy { Date() }
    /**
     * Formatted once from initDate when the activity is created and never reassigned, so the upper
     * bound stays at the day the screen opened.
     */
    var endDate: String? = TimeUtils.millis2String(initDate.time, "yyyy-MM-dd")
    private var fragmentResult: Fragment? = null
    /**
     * While true, the next text change updates the clear button and content but requests no
     * suggestions. It is reset by that change, when suggestion data arrives or the input is cleared.
     */
    var ifFirst = false  //为true时输入框文字变化不触发联想搜索

    override fun getViewBinding(): ActivityQaSearchBinding =
            ActivityQaSearchBinding.inflate(layoutInflater)

    override fun initVM() {
        // Each hot label becomes a wrap-content chip in flexboxHot; tapping one searches it
        // directly without writing it to history.
        vm.hotLabelData.observe(this, { data ->
            if (!data.isNullOrEmpty()) {
                data.forEach { item ->
                    val itemSearchBinding = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    itemSearchBinding.tvContent.text = item.content
                    itemSearchBinding.tvContent.onExecClick {
                        content = item.content
                        // Set before setText so the listener skips the suggestion request for this
                        // programmatic text.
                        ifFirst = true
                        vb.etContent.setText(item.content)
                        displayResultFragment()
                    }
                    vb.flexboxHot.addView(itemSearchBinding.root, FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT))
                }
            }
        })
        // A non-empty list replaces the adapter data and switches the screen to the suggestion
        // state; an empty or null one leaves the views as they are.
        vm.associativeSearchData.observe(this, { data ->
            if (!data.isNullOrEmpty() && data.size > 0) {
                for (i in 0 until data.size) {
                    // Each bean records the text current at arrival as its localContent.
                    val itemBean = data[i]
                    //改变联想词的本地文本内容
                    itemBean.localContent = content!!
                }
                vb.includeNavBarRecyclerView.root.visibility = View.VISIBLE
                hideResultFragment()
                vb.llSearchHistory.visibility = View.GONE
                adapter.refreshData(data)
            }
            // Cleared on every emission, empty or not, so a pending skip does not outlive a
            // suggestion response.
            ifFirst = false
        })
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "搜索"
        vb.includeNavBar.btnAction.visibility = View.GONE
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_black)
        // 15 dp in pixels, used for three of the divider's spacing arguments, with 0 for the
        // fourth.
        val padding = ConvertUtils.dp2px(15f)
        vb.includeNavBarRecyclerView.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.includeNavBarRecyclerView.recyclerView.addItemDecoration(LinearItemDecorationDIY(padding, padding, padding, 0))
        vb.includeNavBarRecyclerView.recyclerView.adapter = adapter

        refreshHistory(AppKV.instance.qASearchHistory)
        vm.getHotLabelList()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnScreen.onExecClick {
            //筛选时间
            val dialog = TimeScreenDialog(mContext, object : TimeScreenDialog.ActionListener {
                override fun onItemClick(item: TimeScreenBean) {
                    val nowTime = Calendar.getInstance()
                    nowTime.add(Calendar.DAY_OF_MONTH, 0)
                    val initDate1 = nowTime.time
                    selectedIndex = item.id
                    // Ids 2 to 5 move a copy of now back by a week, one month, six months or one
                    // year and store that day as startDate. Id 1 nulls startDate. Any other id
                    // only updates selectedIndex. Every handled id rebuilds the results at once.
                    when (item.id) {
                        1 -> {
                            startDate = null
                            displayResultFragment()
                        }
                        2 -> {
                            //近1周
                            val calendar = Calendar.getInstance()
                            calendar.time = initDate1
                            // Calendar is lenient, so a day of 3 minus 7 gives -4, which resolves
                            // to the date seven days earlier in the previous month.
                            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 7)
                            val initDate = calendar.time
                            startDate = TimeUtils.millis2String(initDate.time, "yyyy-MM-dd")
                            displayResultFragment()
                        }
                        3 -> {
                            //近1月
                            val calendar = Calendar.getInstance()
                            calendar.time = initDate1
                            // Month index 0 minus 1 gives -1, which leniency turns into December
                            // of the previous year; a day past the target month's length rolls
                            // forward into the next month.
                            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 1, calendar.get(Calendar.DAY_OF_MONTH))
                            val initDate = calendar.time
                            startDate = TimeUtils.millis2String(initDate.time, "yyyy-MM-dd")
                            displayResultFragment()
                        }
                        4 -> {
                            //近半年
                            val calendar = Calendar.getInstance()
                            calendar.time = initDate1
                            // For month index 2 the value becomes -4, resolved as index 8 of the
                            // previous year.
                            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - 6, calendar.get(Calendar.DAY_OF_MONTH))
                            val initDate = calendar.time
                            startDate = TimeUtils.millis2String(initDate.time, "yyyy-MM-dd")
                            displayResultFragment()
                        }
                        5 -> {
                            //近一年
                            val calendar = Calendar.getInstance()
                            calendar.time = initDate1
                            // Only the year is lowered; a leap day rolls forward one day because
                            // the target year lacks it.
                            calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            val initDate = calendar.time
                            startDate = TimeUtils.millis2String(initDate.time, "yyyy-MM-dd")
                            displayResultFragment()
                        }
                    }
                }
            }, false, selectedIndex)
            dialog.show()
        }

        // A tapped suggestion is written into the box, saved to history and searched at once.
        adapter.itemClick { position ->
            //选中联想词后直接搜索
            val content: String = (list[position].content)
            if (!TextUtils.isEmpty(content)) {
                this.content = content
                ifFirst = true
                vb.etContent.setText(this.content)
                // The text is read back trimmed, so history gets the trimmed keyword while content
                // keeps the suggestion as tapped.
                val keyWord = vb.etContent.text.toString().trim()
                if (!TextUtils.isEmpty(keyWord)) {
                    addHistory(keyWord)
                    displayResultFragment()
                }
            }
        }

        //监听输入框文字变化
        vb.etContent.setTextChangeListener { s ->
            this.content = s
            // This listener also assigns content for chip taps that only call setText, which is
            // how history chips pass their word on to displayResultFragment.
            vb.btnRemove.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            if (TextUtils.isEmpty(s)) {
                vb.includeNavBarRecyclerView.root.visibility = View.GONE
                hideResultFragment()
            } else {
                // A flag set just before a programmatic setText is consumed here, so only typed
                // text requests suggestions.
                if (ifFirst) {
                    ifFirst = false
                    return@setTextChangeListener
                }
                // Every non-empty change sends a request; results arrive through
                // associativeSearchData.
                vm.getAssociativeSearchData(AssociativeSearchBody(content!!))
            }
        }

        vb.btnRemove.onExecClick {
            vb.etContent.setText("")
            // Emptying the text already hides suggestions and results through the listener above;
            // this drops any pending skip.
            ifFirst = false
        }
        // Stores an empty string and redraws, leaving the history area with no chips.
        vb.btnClear.onExecClick {
            //清空本地搜索历史
            AppKV.instance.qASearchHistory = (""); refreshHistory("")
            ToastUtils.showShort("已清空")
        }
        //监听键盘事件
        vb.etContent.setOnEditorActionListener { textView, action, keyEvent ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                // An empty or blank keyword shows a toast instead of searching.
                val keyWord = vb.etContent.text.toString().trim()
                if (!TextUtils.isEmpty(keyWord)) {
                    addHistory(keyWord)
                    displayResultFragment()
                    KeyboardUtils.hideSoftInput(mContext)
                } else {
                    ToastUtils.showShort("请输入要搜索的内容")
                }
                // True consumes the search action; other actions return false and keep their
                // default handling.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * 添加搜索记录
     */
    private fun addHistory(str: String) {
        // Puts the keyword first, then every earlier non-empty entry except an equal one, each
        // followed by "||". With stored "a||b||" and str "b", the split gives a, b and an empty
        // tail, the filter keeps only a, and the result is "b||a||".
        var stringBuilder = StringBuilder()
        stringBuilder.append(str)
        stringBuilder.append("||")
        //去掉已有的相同记录
        stringBuilder.append(AppKV.instance.qASearchHistory.split("||")
                .filter { it.isNotEmpty() && it != str }
                .joinToString("") { it + "||" })
        // The full string is saved with no size limit; only refreshHistory caps what is shown.
        stringBuilder.toString().also { AppKV.instance.qASearchHistory = (it); refreshHistory(it) }
    }

    /**
     * 刷新历史记录列表 最多显示5个
     */
    private fun refreshHistory(historyStr: String) {
        // Old chips are removed first, so repeated calls do not duplicate them.
        vb.flexboxHistory.removeAllViews()
        if (!TextUtils.isEmpty(historyStr)) {
            var count = 0
            // Empty pieces, such as the one after the trailing "||", are skipped and not counted.
            for (keyWordItem in historyStr.split("||")) {
                if (!TextUtils.isEmpty(keyWordItem)) {
                    count++
                    val itemSearchBinding = LayoutFlexboxItemSearchBinding.inflate(layoutInflater)
                    itemSearchBinding.tvContent.text = keyWordItem
                    itemSearchBinding.tvContent.onExecClick {
                        ifFirst = true
                        vb.etContent.setText(keyWordItem)
                        displayResultFragment()
                    }
                    vb.flexboxHistory.addView(itemSearchBinding.root, FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            resources.getDimension(R.dimen.flexbox_item_height).toInt()))
                }
                // Checked after every piece, so the loop stops right after the fifth chip is
                // added.
                if (count >= 5) {
                    break
                }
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

    /**
     * 展示搜索结果列表
     */
    fun displayResultFragment() {
        // Hiding history and suggestions leaves the results container as the only visible area.
        vb.llSearchHistory.visibility = View.GONE
        vb.includeNavBarRecyclerView.root.visibility = View.GONE
        // A new fragment is built on every call from the current content and dates, so a new
        // keyword or range replaces the previous results rather than updating them.
        fragmentResult = QuestionSearchFragment.newInstance(setEmptyToBlank(content), endDate!!, setEmptyToBlank(startDate))
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragmentResult!!).commit()
    }

    /**
     * 显示搜索历史 移除搜索结果
     */
    private fun hideResultFragment() {
        vb.llSearchHistory.visibility = View.VISIBLE
        // The transaction is committed even when no fragment is attached; it then removes nothing.
        supportFragmentManager.beginTransaction().run {
            if (fragmentResult != null) {
                remove(fragmentResult!!)
            }
            commit()
        }
        fragmentResult = null
    }

    companion object {
        /**
         * 启动Search页
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, QuestionsSearchActivity::class.java)
            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, since
            // there is no existing task to join.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
