/*
 * Adds location, the user's mobile and, when logged in, the token to a banner link before it is
 * opened.
 */
package com.rentetec.xkapp.utils

import android.text.TextUtils

import com.baidu.location.BDLocation
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.kv.AppKV

class BannerExternalLinksUtils {
    companion object {
        fun getPath(path: String): String {
            val location: BDLocation? = ldLocation.value
            var aa = ""
            aa = if (!path.contains("?")) {
                if (location != null)
                    "?lng=${location.longitude}&lat=${location.latitude}&mobile=${AppKV.instance.userMobile}"
                else
                    "?lng=&lat=&mobile=${AppKV.instance.userMobile}"
            } else {
                if (location != null)
                    "&lng=${location.longitude}&lat=${location.latitude}&mobile=${AppKV.instance.userMobile}"
                else
                    "&lng=&lat=&mobile=${AppKV.instance.userMobile}"
            }
            // The token and type=app are appended only when a token is stored.
            if (!TextUtils.isEmpty(AppKV.instance.userToken)) {
                aa += "&token=${AppKV.instance.userToken}&type=app"
            }
            // Links containing weixin.qq.com come back unchanged, and the built suffix is
            // discarded.
            if (path.contains("weixin.qq.com")) {
                //链接路径中包含微信分享参数
                return path
            }
            return path + aa
        }
    }
}
