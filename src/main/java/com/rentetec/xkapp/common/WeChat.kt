package com.rentetec.xkapp.common

import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The app's WeChat open-platform id (placeholder, like the mini program id in ShareUtils). */
const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

/**
 * The one WeChat API handle for sharing, mini programs and payment. Created and registered with
 * WeChat on first use, which comes after privacy consent (nothing calls it before).
 */
val wxapi: IWXAPI by lazy {
    WXAPIFactory.createWXAPI(Utils.getApp(), WX_APP_ID, true).apply {
        registerApp(WX_APP_ID)
    }
}
