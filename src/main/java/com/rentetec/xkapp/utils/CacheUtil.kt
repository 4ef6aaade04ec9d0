package com.rentetec.xkapp.utils

import android.content.Context
import java.io.File

object CacheUtil {

    /** Empties the app's internal and external cache folders ("clear cache" in settings). */
    @JvmStatic
    fun clearAllCache(context: Context) {
        context.cacheDir?.listFiles()?.forEach { deleteDir(it) }
        context.externalCacheDir?.listFiles()?.forEach { deleteDir(it) }
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left; a missing
     * file counts as deleted.
     */
    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        if (dir == null || !dir.exists()) return true
        if (dir.isDirectory) {
            dir.listFiles()?.forEach { deleteDir(it) }
        }
        return dir.delete()
    }

    /**
     * The folder for trimmed videos and their covers while a post is being made, inside the
     * cache so "clear cache" removes it too. Created if missing.
     */
    @JvmStatic
    fun getVideoCacheDir(context: Context): String {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "video")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }
}
