/*
 * Uploads local files to Qiniu storage through one shared UploadManager and returns a URL for each
 * success. Both qiniuUpload overloads build the key from the caller's name plus the file's
 * lowercased extension, block in syncPut until the upload ends, and pass progress fractions to the
 * optional callback. They then prefix the key with the video or image base path.
 */
package com.rentetec.xkapp.config.qiniu

import com.rentetec.xkapp.ext.ext
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions

/**
 * Read once, when this file's top-level properties are first initialised; every later upload
 * reuses the stored value.
 */
val UPLOAD_IMAGE =DynamicDnsUtils.baseFilePath()
val UPLOAD_VIDEO =DynamicDnsUtils.baseFilePath()

/**
 * Built on the first upload, then shared by both overloads; the default lazy mode synchronises
 * that first build.
 */
val uploadManager: UploadManager by lazy {
    UploadManager(
            Configuration.Builder()
                    .connectTimeout(90)                   // 链接超时
                    .useHttps(true)                       // 是否使用https上传域名
                    .useConcurrentResumeUpload(true)     // 使用并发上传
                    .concurrentTaskCount(3)              // 并发上传线程数量为3
                    .responseTimeout(90)                  // 服务器响应超时
                    .zone(FixedZone.zone2)                        // 固定上传区域
                    .build()
    )
}

/**
 * Example: name "a1" with file "/s/p.PNG" gives key "a1.png", and a file with no extension gives
 * key "a1". A response that is not OK returns null.
 */
fun qiniuUpload(isVideo: Boolean, file: String, name: String, token: String, callback: ((Double) -> Unit)?): String? {
    val fileName = name + (file.ext()?.let { ".$it" } ?: "")
    val response = uploadManager.syncPut(file, fileName, token, UploadOptions(null, null, false,
            { _, percent -> callback?.invoke(percent) },
            null))
    return if (response.isOK) (if (isVideo) UPLOAD_VIDEO else UPLOAD_IMAGE) + fileName else null
}

fun qiniuUpload(isVideo: Boolean, file: String, name: String, token: String, isCancelled: () -> Boolean, callback: ((Double) -> Unit)?): String? {
    // Same key and result rules as the overload above; isCancelled is called each time the upload
    // asks whether to cancel.
    val fileName = name + (file.ext()?.let { ".$it" } ?: "")
    val response = uploadManager.syncPut(file, fileName, token, UploadOptions(null, null, false,
            { _, percent -> callback?.invoke(percent) },
            { isCancelled() }))
    return if (response.isOK) (if (isVideo) UPLOAD_VIDEO else UPLOAD_IMAGE) + fileName else null
}
