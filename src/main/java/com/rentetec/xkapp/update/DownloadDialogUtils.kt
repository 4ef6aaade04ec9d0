/*
 * Keeps one shared loading dialog for download progress. showDownloadingDialog builds it lazily
 * and shows it, updateDownloadingProgress passes progress on only while it is showing, and
 * dismissDownloadingDialog closes it and drops it so the next show builds a new one. Every call
 * swallows any exception.
 */
package com.rentetec.xkapp.update

import android.content.Context

import com.rentetec.xkapp.R
import com.rentetec.xkapp.ui.dialog.LoadingDialog

object DownloadDialogUtils {
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * 显示下载中弹框
     */
    fun showDownloadingDialog(context: Context, cancelable: Boolean) {
        try {
            // The dialog is reused across calls, so a context passed in a later call is ignored
            // until a dismiss clears the field.
            if (mLoadingDialog == null) {
                mLoadingDialog =
                    LoadingDialog(context, context.getString(R.string.text_downloading))
            }
            mLoadingDialog?.setCancelable(cancelable)
            mLoadingDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * 关闭下载中弹框
     */
    fun dismissDownloadingDialog() {
        try {
            if (isLoading()) {
                mLoadingDialog!!.dismiss()
                // Clearing the field makes the next show build a new dialog from that call's
                // context.
                mLoadingDialog = null
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * 更新下载进度
     */
    fun updateDownloadingProgress(progress: Int) {
        try {
            if (isLoading()) {
                mLoadingDialog?.updateProgress(progress)
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun isLoading(): Boolean {
        // A dialog that exists but is hidden counts as not loading, so dismiss leaves it in place
        // and progress updates are dropped.
        return mLoadingDialog != null && mLoadingDialog!!.isShowing
    }
}
