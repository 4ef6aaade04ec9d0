/*
 * Sets up the report screen as extensions on ReportActivity. initView fills a three-column grid
 * with six fixed reasons and wires a length counter to the description field. It also seeds the
 * five-column proof-photo grid with a single "add" entry. initClick counts photos by treating that
 * entry as the last item, asks for storage permissions before opening the gallery, and attaches
 * the submit listener to the button.
 */
package com.rentetec.xkapp.ui.common.report

import android.Manifest
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.devbox.core.ext.toast
import com.rentetec.xkapp.click.ClickBinder
import com.rentetec.xkapp.util.PermissionHelper
import com.rentetec.xkapp.ui.common.gallery.GalleryActivity

internal fun ReportActivity.initView(){
    binding?.apply {
        recyclerview.adapter = reportHelper
        // Turning off vertical scrolling means the reason grid itself never scrolls and lays out
        // every row at once.
        recyclerview.layoutManager = object : GridLayoutManager(this@initView, 3, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        reportHelper.setReasons(listOf("色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "侵犯权益", "其他"))
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The counter shows the current length over 80, so 12 typed characters show
                    // "12/80". Nothing here stops input past 80.
                    tvReasonNum.text = "${(s.toString()).length}/80"
                }
            }
        })
        recyclerviewProof.adapter = adapter
        recyclerviewProof.layoutManager = object : GridLayoutManager(this@initView, 5, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // At start the "add" placeholder is the only item, so itemCount is 1 while no photo is
        // chosen.
        adapter.add("add")
    }
}

internal fun ReportActivity.initClick(){
    adapter.setOnAddPhotoClick {
        // the last item is the add button, so at most 5 photos fit
        if (adapter.itemCount < 6) {
            PermissionHelper.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                if (it) {
                    // The third argument is how many more photos may be picked. With 2 photos,
                    // itemCount is 3, so 5 - (3 - 1) gives 3.
                    GalleryActivity.start(this, 1, 5 - (adapter.itemCount - 1), 0)
                } else {
                    toast(this, "申请权限未通过")
                }
            }
        } else toast(this, "最多选择5张")
    }
    binding?.apply {
        // Submit clicks go through ClickBinder to a listener that holds this activity.
        ClickBinder.bind(btnSubmit, SubmitClickListener(this@initClick))
    }
}
