package com.rentetec.xkapp.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /**
     * Writes the bitmap to path as a JPEG (quality 90), creating the folder if needed. False when
     * it could not be written.
     */
    @JvmStatic
    fun saveBitmap2File(bitmap: Bitmap, path: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
        } catch (e: Exception) {
            false
        }
    }
}
