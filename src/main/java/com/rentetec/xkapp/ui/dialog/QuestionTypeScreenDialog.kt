/*
 * Shows a sliding-up dialog listing question types from getQuestionType, with a "全部" row put
 * first. initData sets up the RecyclerView and calls loadData, which marks the row at position
 * selectedId, caches the rows and refreshes questionAdapter. The hidden rgType tabs swap the rows
 * between the cached top level and the children of the level-1 or level-2 selection. Tapping a row
 * records a level-1 selection, closes the dialog and reports the tap to actionListener.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getQuestionType
import com.rentetec.xkapp.databinding.DialogQuestionTypeBinding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.Question
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * description：筛选-问题类型 下拉框
 *
 */
class QuestionTypeScreenDialog(
    context: Context,
    private val actionListener: ActionListener? = null,
    private var selectedId: Int = -1 // 默认选中项的位置，-1 表示不选中
) : BaseSlidingUpDialog<DialogQuestionTypeBinding>(context) {

    /**
     * Keeps the rows of each non-empty load, "全部" included, so the level-1 tab can rebuild the
     * list after a child level was shown; addAll appends on every load.
     */
    private val cachedResultList: ArrayList<Question> by lazy {
        arrayListOf()
    }

    /**
     * Set only when a tapped row has level 1; its children feed the level-2 tab.
     */
    private var selectedLevel1Question: Question? = null // 全局选中项
    /**
     * Read by the level-2 tab to re-mark one child, and by the level-3 tab, whose rows are its
     * children.
     */
    private var selectedLevel2Question: Question? = null // 全局选中项
    private var selectedLevel3Question: Question? = null // 全局选中项

    fun setTitle(title: String): QuestionTypeScreenDialog {
        vb.tvTitle.text = title
        return this
    }

    override fun initData() {
        // 15dp and 10dp spacing values, converted to pixels for the item decoration.
        val horSpace = ConvertUtils.dp2px(15f)
        val verSpace = ConvertUtils.dp2px(10f)
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                horSpace,
                verSpace,
                horSpace,
                verSpace
            )
        )
        vb.includeRecyclerView.recyclerView.layoutManager = LinearLayoutManager(context)
        vb.includeRecyclerView.recyclerView.adapter = questionAdapter

        vb.rgType.visibility = View.GONE

        loadData()
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }

        // Unbolds all tabs, then bolds the checked one: level 1 clears every selected flag and
        // re-marks selectedLevel1Question, level 2 does the same over its children, and level 3
        // shows selectedLevel2Question's children unchanged; with a null parent selection, levels
        // 2 and 3 leave the list as it was.
        vb.rgType.setOnCheckedChangeListener { group, checkedId ->
            vb.rbLevel1.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            vb.rbLevel2.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            vb.rbLevel3.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            when (checkedId) {
                vb.rbLevel1.id -> {
                    vb.rbLevel1.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    // 首先将所有项目设置为未选中
                    cachedResultList.forEach { it.selected = false }

                    // 设置选中的项目
                    selectedLevel1Question?.let { selectedQuestion ->
                        cachedResultList.find { it == selectedQuestion }?.selected = true
                    }

                    questionAdapter.refreshData(cachedResultList)
                }

                vb.rbLevel2.id -> {
                    vb.rbLevel2.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // 首先将所有项目设置为未选中
                    selectedLevel1Question?.let {
                        val dataList = it.children
                        dataList.forEach { item -> item.selected = false }

                        // 设置选中的项目
                        selectedLevel2Question?.let { selectedQuestion ->
                            dataList.find { it == selectedQuestion }?.selected = true
                        }

                        questionAdapter.refreshData(dataList)
                    }
                }

                vb.rbLevel3.id -> {
                    vb.rbLevel3.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    selectedLevel2Question?.let {
                        val dataList = it.children
                        questionAdapter.refreshData(dataList)
                    }
                }
            }
        }
    }

    private fun loadData() {
        getQuestionType(vb.root) {
            // An empty result hides the list and skips caching.
            vb.includeRecyclerView.recyclerView.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                //处理数据
                val topOption = Question(
                    id = 0,
                    level = 0,
                    content = "全部",
                    selected = false,
                    children = arrayListOf()
                )

                // The added row has level 0 and moves every fetched item down one place, so
                // selectedId counts it: 0 marks "全部", 2 marks the second fetched item.
                it.add(0, topOption)  // 添加到 it 的开头
                // 在适配器刷新数据前，根据选中的位置设置选中状态
                if (selectedId != -1) {
                    it.forEachIndexed { index, question ->
                        if (index == selectedId) {
                            question.selected = true
                        }
                    }
                }

                cachedResultList.addAll(it)
                questionAdapter.refreshData(it)
            }

        }
    }

    /**
     * Numbers descendants depth first, one below their parent: under a level-0 root, children get
     * 1 and grandchildren 2.
     */
    private fun setupLevel(parent: Question) {
        parent.children.forEach { child ->
            child.level = parent.level + 1
            setupLevel(child)
        }
    }

    private val questionList: ArrayList<Question> by lazy {
        arrayListOf()
    }

    private val questionAdapter: QuestionTypeAdapter by lazy {
        QuestionTypeAdapter(context, questionList).apply {
            itemClick {
                // Reads questionList, the list given to the adapter when it was built; tapping
                // "全部" (level 0) keeps the earlier level-1 selection.
                questionList[it].apply {
                    if (level == 1) {
                        selectedLevel1Question = this
                    }
                }
                // Dismisses before the callbacks run; onSubmit gets the level-1 selection as a
                // one-item list, or an empty list when there is none.
                dismiss()
                actionListener?.apply {
                    this.onItemClick(it)
                    this.onSubmit(arrayListOf(selectedLevel1Question).filterNotNull())
                }

            }
        }
    }

    class QuestionTypeAdapter(
        context: Context,
        dataList: ArrayList<Question>
    ) : BaseAdapter<ItemInfoSelectBinding, Question>(
        context,
        dataList
    ) {
        override fun convert(vb: ItemInfoSelectBinding, t: Question, position: Int) {
            vb.root.text = t.content.setEmptyToBlank()
            vb.root.isSelected = t.selected
        }
    }

    interface ActionListener {
        fun onItemClick(position: Int)
        fun onSubmit(questionList: List<Question>)
    }
}
