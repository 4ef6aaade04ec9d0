/*
 * Starts a WeChat payment from a server JSON object by copying its seven string fields into a
 * PayReq and sending it through the shared wxapi.
 */
package com.rentetec.xkapp.utils

import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.common.wxapi
import com.rentetec.xkapp.kv.AppKV
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelpay.PayReq

class WeChatPayUtils {
    companion object {
        fun pay(obj: JsonObject) {
            try {
                // A missing key makes get return null and asString throw, as does a value that is
                // not a primitive; the catch below handles both.
                val appId: String = obj.get("appid").asString
                val nonceStr: String = obj.get("noncestr").asString
                val packageValue: String = obj.get("package").asString
                val partnerId: String = obj.get("partnerid").asString
                val prepayId: String = obj.get("prepayid").asString
                val sign: String = obj.get("sign").asString
                val timeStamp: String = obj.get("timestamp").asString
                val request = PayReq()
                // 应用id
                request.appId = appId
                // 商家id
                request.partnerId = partnerId
                // 预支付码
                request.prepayId = prepayId
                // 随机字符串
                request.nonceStr = nonceStr
                // 时间戳
                request.timeStamp = timeStamp
                // package 值
                request.packageValue = packageValue
                // 签名
                request.sign = sign
                wxapi.sendReq(request)
            } catch (e: Exception) {
                // On failure, the stored pay type is reset to 0 and the exception message is shown
                // in a toast; no request is sent.
                AppKV.instance.setWeChatPayType(0)
                ToastUtils.showShort("发起支付失败：" + e.message)
            }
        }
    }
}
