/*
 * Press twice to exit: a call within 2000 ms of the recorded time returns true; otherwise the time
 * is recorded, a toast is shown and false is returned.
 */
package com.rentetec.xkapp.ext

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R

private var TOUCH_TIME: Long = 0

fun Activity.doubleClickQuit(): Boolean {
    if (System.currentTimeMillis() - TOUCH_TIME < 2000L) {
        return true
    } else {
        TOUCH_TIME = System.currentTimeMillis()
        ToastUtils.showShort(getString(R.string.text_double_click_exit))
        return false
    }
}
