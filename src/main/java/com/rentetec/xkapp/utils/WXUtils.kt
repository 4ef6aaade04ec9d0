package com.rentetec.xkapp.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object WXUtils {

    /**
     * The bitmap as JPEG bytes (quality 85), for a WeChat message's thumbnail (WeChat takes up to
     * 32 KB; the callers pass 150x150 pictures). needRecycle recycles the bitmap afterwards.
     */
    @JvmStatic
    fun bmpToByteArray(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output)
        if (needRecycle) {
            bitmap.recycle()
        }
        return output.toByteArray()
    }
}
