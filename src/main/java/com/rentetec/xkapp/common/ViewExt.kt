package com.rentetec.xkapp.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import java.util.WeakHashMap

/** Shows the view when show is true, otherwise hides it and gives up its space (GONE). */
fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/** Sets the given sides' padding in px; sides not named keep their current padding. */
fun View.padding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

/** Focuses this field and opens the keyboard for it. */
fun EditText.showSoftInput(activity: Activity) {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Height of the status bar in px. */
val statusBarHeight: Int
    get() = BarUtils.getStatusBarHeight()

/** Each view's scope; weak keys, so a dropped view takes its entry with it. Main thread only. */
private val viewScopes = WeakHashMap<View, CoroutineScope>()

/**
 * A main-thread scope bound to this view: it is cancelled when the view is detached from its
 * window, so requests made from a closed dialog or screen stop. A view that is used again after
 * that gets a new scope. One failing child does not cancel the others.
 */
val View.viewScope: CoroutineScope
    get() {
        val current = viewScopes[this]
        if (current != null && current.isActive) return current
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        viewScopes[this] = scope
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                scope.cancel()
            }
        })
        return scope
    }
