/*
 * Every method here has an empty body, so each logging call discards its message and writes
 * nothing to the log.
 */
package com.rentetec.xkapp.utils

object LogUtil {
    private const val TAG = "mvvm_log"
    private const val TAG_NET = "mvvm_net"

    fun e(message: String) {
    }

    fun i(message: String) {
    }

    fun showHttpHeaderLog(message: String) {
    }

    fun showHttpLog(message: String) {
    }

    fun showHttpApiLog(message: String) {
    }
}
