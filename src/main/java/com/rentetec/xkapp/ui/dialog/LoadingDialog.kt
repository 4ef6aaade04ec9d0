/*
 * Shows a loading indicator without dimming the screen behind it. It takes optional custom text,
 * and a percentage appears on the first progress update.
 */
package com.rentetec.xkapp.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import com.rentetec.xkapp.databinding.DialogLoadingBinding

class LoadingDialog : BaseDialog<DialogLoadingBinding> {
    private var loadingText: String? = null

    constructor(context: Context) : super(context, false)

    constructor(context: Context, loadingText: String?) : super(context, false) {
        this.loadingText = loadingText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the window's dim flag after the base setup, so the content behind stays at full
        // brightness.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initData() {
        // Null or empty text keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(loadingText))
            vb.tvLoading.text = loadingText
    }

    override fun initListener() {
    }

    /**
     * 更新进度
     * @param value 进度，范围[0, 100]
     */
    @SuppressLint("SetTextI18n")
    fun updateProgress(value: Int) {
        // Clamps into [0, 100]: -5 shows 0% and 150 shows 100%.
        var tempProgress = value
        if (tempProgress < 0) {
            tempProgress = 0
        } else if (tempProgress > 100) {
            tempProgress = 100
        }
        // The progress view becomes visible on the first update and then stays visible.
        if (vb.tvProgress.isVisible.not()) {
            vb.tvProgress.visibility = View.VISIBLE
        }
        vb.tvProgress.text = "$tempProgress%"
    }
}
