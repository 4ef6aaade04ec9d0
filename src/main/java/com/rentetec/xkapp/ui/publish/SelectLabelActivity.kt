/*
 * Lets the user pick at most five labels from a searchable two-column grid and returns them to the
 * caller. Each pick also appears as a removable chip in a flexbox row. Search results reach the
 * screen through the view model's labelData observer, which restores selection marks before
 * refreshing the adapter. Grid taps and chip delete buttons both edit selectedLabelList, whose
 * order matches the order of the flexbox children. The confirm button returns that list under
 * EXTRA_LABEL_LIST.
 */
package com.rentetec.xkapp.ui.publish

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.databinding.ActivitySelectLabelBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemLabelBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.LabelBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.publish.adapter.LabelGridAdapter
import com.rentetec.xkapp.ui.publish.viewmodel.SelectLabelViewModel
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar

class SelectLabelActivity : BaseActivity<SelectLabelViewModel, ActivitySelectLabelBinding>() {

    companion object {
        const val EXTRA_LABEL_LIST = "extra_label_list"

        @JvmStatic
        fun startActivity(context: Context) {
            var intent = Intent(context, SelectLabelActivity::class.java)
            // An Application context has no task of its own, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            var intent = Intent(fragment.context, SelectLabelActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Holds at most five labels, kept in the same order as the chips in flexboxSelectedLabel.
     */
    val selectedLabelList by lazy { ArrayList<Label>() }
    val resultList by lazy { ArrayList<Label>() }
    /**
     * Built with resultList, so the click handler can look up the tapped label by adapter
     * position.
     */
    val adapter by lazy { LabelGridAdapter(mContext as Activity, resultList) }
    override fun getViewBinding(): ActivitySelectLabelBinding =
        ActivitySelectLabelBinding.inflate(layoutInflater)

    override fun initVM() {
        // Each search delivers fresh label objects, so selection is restored by matching ids. For
        // example, a picked label with id 7 shows as selected again when a later search returns id
        // 7.
        vm.labelData.observe(this) {
            selectedLabelList.forEach { s ->
                var label = it.firstOrNull { it.id == s.id }
                label?.selected = true
            }
            adapter.refreshData(it)
        }
    }

    override fun initData() {
        vm.searchLabel(LabelBody(), LoadingConfig(true))
        vb.includeNavBar.tvTitle.text = "选择标签"
        vb.includeNavBar.btnAction.text = "确定"
        adapter.itemClick { pos ->
            val data = resultList[pos]
            // The limit blocks only new picks. Deselecting is allowed even when five labels are
            // already chosen.
            if (!data.selected && selectedLabelList.size >= 5) {
                ToastUtils.showShort("最多选择5个标签")
            } else {
                data.selected = !data.selected
                adapter.notifyItemChanged(pos)
                if (data.selected) {
                    selectedLabelList.add(data)
                    addFlexboxItem(data)
                } else {
                    // The index is read before removal because chips were added in list order, so
                    // the chip at index i belongs to this label.
                    val i = selectedLabelList.indexOf(data)
                    selectedLabelList.remove(data)
                    vb.flexboxSelectedLabel.removeViewAt(i)
                }
            }
        }
        // Two columns with a 10dp gap between items.
        vb.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        vb.recyclerView.addItemDecoration(GridItemDecoration(2, ConvertUtils.dp2px(10f), false))
        vb.recyclerView.adapter = adapter
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            val intent = Intent().apply {
                // Passes the current selection as the result, in the order the labels were picked.
                putExtra(EXTRA_LABEL_LIST, selectedLabelList)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        vb.etContent.setTextChangeListener {
            vb.btnRemove.visibility = if (TextUtils.isEmpty(it)) View.INVISIBLE else View.VISIBLE

            // Clearing the text, including through btnRemove, reloads the unfiltered label list.
            if (TextUtils.isEmpty(it)) {
                vm.searchLabel(LabelBody(), LoadingConfig(true))
            }
        }
        vb.btnRemove.onExecClick {
            vb.etContent.setText("")
        }
        vb.etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchContent = vb.etContent.text.toString().trim()
                if (!TextUtils.isEmpty(searchContent)) {
                    vm.searchLabel(LabelBody(searchContent), LoadingConfig(true))
                    KeyboardUtils.hideSoftInput(this@SelectLabelActivity)
                } else
                    ToastUtils.showShort("请输入要搜索的内容")
                true
            } else
                false
        }
    }

    /**
     * 流式布局添加项目
     */
    private fun addFlexboxItem(data: Label) {
        var itemView = LayoutFlexboxItemLabelBinding.inflate(layoutInflater)
        itemView.tvContent.text = data.name
        itemView.btnDelete.onExecClick {
            // The grid may hold a different object with the same id after a new search, so both
            // flags are cleared. The whole adapter is refreshed because this label's position is
            // unknown.
            data.selected = false
            resultList.firstOrNull { it.id == data.id }?.selected = false
            selectedLabelList.remove(data)
            // Removes this chip's own view rather than an index, so the other chips keep their
            // order.
            vb.flexboxSelectedLabel.removeView(itemView.root)
            adapter.notifyDataSetChanged()
        }
        vb.flexboxSelectedLabel.addView(
            itemView.root,
            FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun initImmersionBar() {
        // Draws a transparent status bar with dark icons over the nav bar's status bar view.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

}
