/*
 * Shows an XPopup anchored to a view with two sort options; tapping one dismisses the popup and
 * passes that option's sort key string to the callback.
 */
package com.rentetec.xkapp.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rentetec.xkapp.AppIds
import com.rentetec.xkapp.R
import com.rentetec.xkapp.util.ClickBinder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView

class CommentSortDialog(context: Context, var callback: (type: String) -> Unit) : AttachPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // Both option views are looked up in the layout returned by getImplLayoutId.
        ClickBinder.bind(findViewById<TextView>(AppIds.tvSortDefault)) {
            dismiss()
            callback.invoke("COMMENT_SORT_DEFAULT")
        }
        ClickBinder.bind(findViewById<TextView>(AppIds.tvSortFal)) {
            dismiss()
            callback.invoke("COMMENT_SORT_FAL")
        }
    }

    fun showAtView(view: View) {
        val builder = XPopup.Builder(context)
        builder.hasShadowBg(false)
        builder.atView(view)
        // asCustom(this) attaches the builder's settings to this popup, so the shadow and anchor
        // must be set before it and show() called after it.
        builder.asCustom(this)
        show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment_sort
    }
}
