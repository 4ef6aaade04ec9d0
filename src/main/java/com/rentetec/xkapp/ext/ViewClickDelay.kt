/*
 * Holds click-throttle state shared by every view: last accepted click time, interval, hash.
 */
package com.rentetec.xkapp.ext

/**
 * View点击事件扩展
 */

object ViewClickDelay {
    //上一次点击的时间
    var lastClickTime:Long = 0
    // 点击的间隔
    var SPACE_TIME: Long = 500L
    var hash:Int = 0
}
