/*
 * Shows a sliding-up dialog where the user drills down a question-type tree of up to three levels,
 * then reports the chosen path. loadData fetches the tree, stamps each node's depth with
 * setupLevel and shows the top level. Tapping an item stores it in the matching selectedLevel
 * field, updates the three tab buttons and switches the list to that item's children. The tab
 * group's listener rebuilds the list for whichever tab is checked, restoring selected marks from
 * the stored picks. When a tapped item has no further level, the dialog closes and the listener
 * receives the non-null picks in level order.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.graphics.Typeface
import androidx.core.view.isVisible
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

class QuestionTypeDialog(
    context: Context,
    private val actionListener: ActionListener? = null
) : BaseSlidingUpDialog<DialogQuestionTypeBinding>(context) {

    /**
     * Binds each question to one selectable row: the row text is the question content, and its
     * selected state mirrors Question.selected, so flag changes made by the tab listener appear
     * after a refresh.
     */
    class QuestionTypeAdapter(context: Context, dataList: ArrayList<Question>) :
        BaseAdapter<ItemInfoSelectBinding, Question>(context, dataList) {

        override fun convert(vb: ItemInfoSelectBinding, t: Question, position: Int) {
            vb.root.text = setEmptyToBlank(t.content)
            vb.root.isSelected = t.selected
        }
    }

    /**
     * Receives the picked path, ordered from level 1 down, without any level that was never
     * chosen.
     */
    interface ActionListener {
        fun onSubmit(questionList: List<Question>)
    }

    /**
     * The current pick at each depth. A new level-1 pick clears the two below it, and the tabs use
     * these picks to rebuild their lists when reopened.
     */
    private var selectedLevel1Question: Question? = null
    private var selectedLevel2Question: Question? = null
    private var selectedLevel3Question: Question? = null

    // Top-level questions, kept to restore the first tab
    private val cachedResultList: ArrayList<Question> by lazy { arrayListOf() }

    /**
     * Backing list handed to the adapter. The click handler reads the tapped item from it by
     * position, so it must match what the adapter shows.
     */
    private val questionList: ArrayList<Question> by lazy { arrayListOf() }

    private val questionAdapter: QuestionTypeAdapter by lazy {
        QuestionTypeAdapter(
            context,
            questionList
        ).apply {
            itemClick { position ->
                val entity = questionList[position]
                // The level decides which tab shows the pick and which tab opens next. For
                // example, tapping a level-1 item labels tab 1 with it, shows tab 2 as the prompt
                // and hides tab 3 until a level-2 pick exists.
                when(entity.level){
                    1->{
                        selectedLevel1Question = entity
                        selectedLevel2Question = null
                        selectedLevel3Question = null
                        vb.rbLevel1.text = setEmptyToBlank(entity.content)
                        vb.rbLevel2.text = "请选择"

                        vb.rbLevel3.text = ""

                        vb.rbLevel1.isVisible = true
                        vb.rbLevel2.isVisible = true
                        vb.rbLevel3.isVisible = false
                        // Checking a different tab runs the checked-change listener from
                        // initListener right away, and that listener already loads the next
                        // level's list.
                        vb.rgType.check(vb.rbLevel2.id)
                    }
                    2->{
                        selectedLevel2Question = entity
                        vb.rbLevel2.text = setEmptyToBlank(entity.content)

                        vb.rbLevel3.text = "请选择"

                        vb.rbLevel1.isVisible = true
                        vb.rbLevel2.isVisible = true
                        vb.rbLevel3.isVisible = true
                        vb.rgType.check(vb.rbLevel3.id)
                    }
                    3->{
                        selectedLevel3Question = entity
                        vb.rbLevel3.text = setEmptyToBlank(entity.content)

                        vb.rbLevel1.isVisible = true
                        vb.rbLevel2.isVisible = true
                        vb.rbLevel3.isVisible = true
                        // Tab 3 is usually already checked here, so the group reports no change,
                        // and only the refresh below updates the list.
                        vb.rgType.check(vb.rbLevel3.id)
                    }
                }

                // Shows the tapped item's children, which also covers the case where the checked
                // tab did not change.
                refreshData(entity.children)

                // A leaf question completes the selection
                if(!entity.hasNext){
                    dismiss()
                    // Null levels are dropped, so a leaf reached at level 2 submits two questions.
                    // Picking a new level 1 clears the stored level-2 and level-3 picks,
                    // so those fields do not keep their earlier values.
                    actionListener?.onSubmit(listOf(selectedLevel1Question,selectedLevel2Question,selectedLevel3Question).filterNotNull())
                }
            }
        }
    }

    /**
     * Sets the list's layout manager and spacing and attaches the adapter before loadData, so the
     * fetched top level has a place to appear.
     */
    override fun initData() {
        val spaceDp = ConvertUtils.dp2px(5f)
        val recyclerViewSpaceVertical = ConvertUtils.dp2px(10f)
        val recyclerViewSpaceHorizontal = ConvertUtils.dp2px(15f)
        val layoutManager = LinearLayoutManager(context)
        vb.includeRecyclerView.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                recyclerViewSpaceHorizontal,
                recyclerViewSpaceVertical,
                recyclerViewSpaceHorizontal,
                recyclerViewSpaceVertical
            )
        )
        vb.includeRecyclerView.recyclerView.layoutManager = layoutManager
        vb.includeRecyclerView.recyclerView.adapter = questionAdapter

        loadData()
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
        // Resets every tab to normal weight, bolds the checked one and loads that level's list.
        vb.rgType.setOnCheckedChangeListener { group, checkedId ->
            vb.rbLevel1.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            vb.rbLevel2.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            vb.rbLevel3.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            when (checkedId) {
                vb.rbLevel1.id -> {
                    vb.rbLevel1.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Clears every top-level mark, then marks only the stored level-1 pick,
                    // matched by equality.
                    cachedResultList.forEach {
                        it.selected = false
                    }
                    selectedLevel1Question?.let { level1 ->
                        cachedResultList.firstOrNull { it == level1 }?.let {
                            it.selected = true
                        }
                    }

                    questionAdapter.refreshData(cachedResultList)
                }
                vb.rbLevel2.id -> {
                    vb.rbLevel2.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // With no level-1 pick, the list is left as it was.
                    selectedLevel1Question?.let { level1 ->
                        level1.children.forEach {
                            it.selected = false
                        }
                        selectedLevel2Question?.let { level2 ->
                            level1.children.firstOrNull { it == level2 }?.let {
                                it.selected = true
                            }
                        }
                        questionAdapter.refreshData(level1.children)
                    }
                }
                vb.rbLevel3.id -> {
                    vb.rbLevel3.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Unlike the other tabs, this one does not reset the selected marks on the
                    // level-3 list.
                    selectedLevel2Question?.let { level2 ->
                        questionAdapter.refreshData(level2.children)
                    }
                }
            }
        }
    }

    /**
     * Returns the dialog itself so the title can be set within a call chain.
     */
    fun setTitle(title: String): QuestionTypeDialog {
        vb.tvTitle.text = title
        return this
    }

    private fun loadData() {
        // The callback shows the list only when the response has items. An empty response hides
        // the list and leaves the cache empty.
        vb.root.getQuestionType { resultList ->
            vb.includeRecyclerView.recyclerView.isVisible = resultList.isNotEmpty()
            if (resultList.isNotEmpty()) {
                // Depths are stamped before caching so the level-based branches in the click
                // handler work on every node. For example, a top item with level 1 gives its
                // children level 2 and their children level 3.
                resultList.forEach {
                    setupLevel(it)
                }
                cachedResultList.addAll(resultList)
                questionAdapter.refreshData(resultList)
            }
        }
    }

    // Assigns each descendant its parent's level plus one
    private fun setupLevel(entity: Question) {
        // Recurses through the whole subtree. A node's level is only right once its parent's level
        // is set, so each parent is assigned before its children.
        entity.children.forEach {
            it.level = entity.level + 1
            setupLevel(it)
        }
    }
}
