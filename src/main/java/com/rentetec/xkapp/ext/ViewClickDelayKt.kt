/*
 * Throttles clicks with one global record of the last accepted click. A click on a different view
 * than the last accepted one always runs. A repeat on the same view runs only once more than
 * SPACE_TIME milliseconds have passed since the last accepted click. The plain functions just
 * forward to the extensions.
 */
@file:JvmName("ViewClickDelayKt")

package com.rentetec.xkapp.ext

import android.view.View

fun View.onExecClick(clickAction: () -> Unit){
    setOnClickListener {
        // 判断是否重复点击
        if (hashCode() != ViewClickDelay.hash){
            // 重新赋值
            ViewClickDelay.hash = hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction()
        }else{
            // 如果大于规定的时间, 则认为是可信的点击事件
            if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction()
            }
        }
    }
}

fun View.clearClick(){
    setOnClickListener(null)
}

// Plain-call forms, onExecClick(view) { } for view.onExecClick { }, as some screens call them.
@JvmName("onExecClickOf") fun onExecClick(view: View, clickAction: () -> Unit) = view.onExecClick(clickAction)
@JvmName("clearClickOf") fun clearClick(view: View) = view.clearClick()
