/*
 * Lets the user pick up to 10 interest labels and returns them to the caller. The labels passed in
 * the intent appear as removable chips in a flexbox, and a three-column grid shows candidate
 * labels that the view model fetches one page at a time. Tapping a grid item moves that label from
 * resultLabelList into selectedLabelList and adds a chip. Deleting a chip moves the label back
 * into the grid. The page counter goes up while the server reports more pages and returns to 1
 * after the last page, so "next batch" cycles through the pages. Save returns selectedLabelList
 * under the same extra key.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.databinding.ActivityProfileLabelBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemInterestBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UserLabel
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.login.adapter.LabelGridAdapter
import com.rentetec.xkapp.ui.profile.viewmodel.ProfileLabelViewModel
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import java.util.ArrayList

class ProfileLabelActivity : BaseActivity<ProfileLabelViewModel, ActivityProfileLabelBinding>() {
    companion object {
        const val EXTRA_LABEL_LIST = "extra_label_list"

        /**
         * 跳转活动
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, list: ArrayList<UserLabel>, requestCode: Int) {
            // The list goes in as a Serializable extra, and initData reads it back under
            // EXTRA_LABEL_LIST.
            val intent = Intent(activity, ProfileLabelActivity::class.java)
            intent.putExtra(EXTRA_LABEL_LIST, list)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Holds the page that the next getLabel call requests. initVM changes it after each response.
     */
    private var page = 1
    val selectedLabelList: ArrayList<UserLabel> by lazy {
        ArrayList()
    }
    val resultLabelList: ArrayList<UserLabel> by lazy {
        ArrayList()
    }
    val adapter: LabelGridAdapter by lazy {
        // The click handler refers to the adapter itself, which is why it is built lazily after
        // resultLabelList exists.
        LabelGridAdapter(mContext as Activity, resultLabelList).apply {
            itemClick { position ->
                if (selectedLabelList.size >= 10) {
                    ToastUtils.showShort("最多选择10个标签")
                } else {
                    val userLabel = resultLabelList[position]
                    addSelectedInterest(userLabel)
                    // The label at position is read and passed on before this removal, so the
                    // index still points at the tapped item.
                    resultLabelList.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initVM() {
        vm.labelData.observe(this) { response ->
            response?.also {
                // Turns the response items into UserLabel. If the data is null the result is null
                // and the grid is left as it is.
                val list = it.data?.let {
                    val list = it.map { label ->
                        UserLabel(label.id, label.name, label.types)
                    }.toList()
                    list
                }
                // An empty or null page keeps the current grid rather than clearing it.
                if (list?.isNotEmpty() == true) {
                    val newList = list.toMutableList() as ArrayList<UserLabel>
                    // Drops labels that are already selected, based on UserLabel equality, so a
                    // label never shows as both a chip and a grid item.
                    newList.removeAll(selectedLabelList)
                    resultLabelList.clear()
                    resultLabelList.addAll(newList)
                    adapter.notifyDataSetChanged()
                }
                // After page 3 with no next page, page becomes 1 and the next batch starts over
                // from the first page.
                if (it.hasNextPage()) {
                    page++
                } else {
                    page = 1
                }
            }
        }
    }

    override fun getViewBinding(): ActivityProfileLabelBinding {
        return ActivityProfileLabelBinding.inflate(layoutInflater)
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "选择兴趣爱好"
        vb.includeNavBar.btnAction.text = "保存"
        (intent.getSerializableExtra(EXTRA_LABEL_LIST) as? ArrayList<UserLabel>)?.apply {
            if (isNotEmpty()) {
                selectedLabelList.addAll(this)
            }
        }
        // Chips for the starting selection are added directly, not through addSelectedInterest, so
        // these labels are not added to selectedLabelList a second time.
        for (userLabel in selectedLabelList) {
            addFlexboxInterest(userLabel)
        }

        vb.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        vb.recyclerView.addItemDecoration(GridItemDecoration(3, ConvertUtils.dp2px(10f), false))
        vb.recyclerView.adapter = adapter

        // The first request uses page 1. Later requests come from the next-batch button.
        vm.getLabel(page, LoadingConfig(true))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            val intent = Intent()
            intent.putExtra(EXTRA_LABEL_LIST, selectedLabelList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Asks for whatever page the last response set, either the next one or 1 after wrapping.
        vb.btnNextBatch.onExecClick {
            vm.getLabel(page, LoadingConfig(true))
        }
    }

    /**
     * Keeps the selected list and the chip views in step. The grid click handler calls it.
     */
    internal fun addSelectedInterest(value: UserLabel) {
        selectedLabelList.add(value)
        addFlexboxInterest(value)
    }

    /**
     * Each chip's delete handler captures its own label and view. It removes both, then appends
     * the label to the end of the grid.
     */
    private fun addFlexboxInterest(value: UserLabel) {
        val itemBinging = LayoutFlexboxItemInterestBinding.inflate(layoutInflater)
        itemBinging.tvContent.text = value.name
        itemBinging.btnDelete.onExecClick {
            selectedLabelList.remove(value)
            vb.flexboxSelectedInterest.removeView(itemBinging.root)
            resultLabelList.add(value)
            adapter.notifyDataSetChanged()
        }
        val layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        vb.flexboxSelectedInterest.addView(itemBinging.root, layoutParams)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
