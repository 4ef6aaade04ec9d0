/*
 * Runs a payment request on a new thread and hands the result, turned into JSON, to the callback
 * through a Handler.
 */
package com.rentetec.xkapp.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils

class Alipay(
    val activity: Activity,
    val callback: (String) -> Unit
) {

    private val SDK_PAY_FLAG = 1

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    callback.invoke(GsonUtils.toJson(msg.obj))
                }
            }
        }
    }

    fun pay(orderInfo: String) {
        val alipay = PayTask(activity)
        Thread {
            // payV2 blocks until the payment ends, which is why it runs off the calling thread.
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }.start()
    }
}
