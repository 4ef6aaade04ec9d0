/*
 * Clears all WebView session and persistent cookies through the shared CookieManager. The null
 * callbacks mean completion is not reported.
 */
package com.rentetec.xkapp.utils

import android.webkit.CookieManager

class CookieUtils {
    companion object {
        fun clearCookies(){
            val cm = CookieManager.getInstance()
            cm.setAcceptCookie(true)
            cm.removeSessionCookies(null)
            cm.removeAllCookies(null)
        }
    }
}
