/*
 * Uploads a local file to Alibaba Cloud OSS with STS credentials and returns
 * DynamicDnsUtils.baseFilePath followed by the object key that was stored. One OSSClient lives in
 * the companion and is reused: each upload first refreshes its credential provider, or creates the
 * client on first use. The put is started asynchronously, and then the task's result is read, so
 * asyncUpload returns only once the outcome is known. An empty string means the upload failed or
 * no client existed.
 */
package com.rentetec.xkapp.config.oss

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.rentetec.xkapp.App
import com.rentetec.xkapp.ext.ext
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.OssFileData
import com.rentetec.xkapp.utils.DynamicDnsUtils
import com.rentetec.xkapp.utils.LogUtil

class OssConfig {
    companion object {
        /**
         * This client is shared by all uploads and stays null until the first asyncUpload call
         * creates it.
         */
        var ossClient: OSSClient? = null

        private fun initAliYunOSS(mContext: Context, oss: OssFileData) {

            val endpoint = oss.endpoint
            val credentialProvider = OSSStsTokenCredentialProvider(oss.accessKeyId, oss.accessKeySecret, oss.securityToken)

            val conf = ClientConfiguration()
            // The client uses 30 000 ms connect and socket timeouts, allows up to 7 parallel
            // requests and makes 2 retries after a failed request.
            conf.connectionTimeout = 30 * 1000
            conf.socketTimeout = 30 * 1000
            conf.maxConcurrentRequest = 7
            conf.maxErrorRetry = 2
            ossClient = OSSClient(mContext, endpoint, credentialProvider, conf)
        }

        private fun updateAliYunOss(mContext: Context, oss: OssFileData) {

            if (ossClient != null) {

                // Only the STS credentials are replaced. The endpoint and configuration from the
                // first call stay as they are, so a different endpoint in a later OssFileData has
                // no effect.
                ossClient?.updateCredentialProvider(OSSStsTokenCredentialProvider(oss.accessKeyId, oss.accessKeySecret, oss.securityToken))
            } else {
                initAliYunOSS(mContext, oss)
            }
        }

        fun asyncUpload(file: String, name: String, oss: OssFileData): String {

            updateAliYunOss(App.instance, oss)

            // file 处理
            val fileType = ext(file).run {
                // If ext yields jpg for /x/a.jpg and name is abc, the object key becomes abc.jpg.
                // A null extension leaves just abc.
                this?.let { ".$it" } ?: ""
            }
            val formatFile = "$name$fileType"

            val put =
                PutObjectRequest(oss.bucketName, formatFile, file).apply {

                    val metadata = ObjectMetadata().apply {
                        contentType = "application/octet-stream"
                        // The Base64 MD5 of the file lets OSS check that the uploaded bytes
                        // arrived intact.
                        contentMD5 = BinaryUtil.calculateBase64Md5(file)
                        // OSS rejects the put when an object with this key already exists, so a
                        // reused name fails instead of replacing the stored file.
                        setHeader("x-oss-forbid-overwrite", "true")
                    }

                    this.metadata = metadata
                }

            // 上传成功后保存 objectKey
            var objectKey: String? = ""

            val put1 = ossClient?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The key is set only here, so the returned path includes it only if this
                    // callback has already run.
                    objectKey = request?.objectKey.setEmptyToBlank()
                }

                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    // 请求异常
                    // 本地异常如网络异常等
                    LogUtil.e(clientException.toString())

                    // 服务异常
                    LogUtil.e(serviceException.toString())
                }
            })

            return put1?.run {
                try {
                    // Reading result waits for the task and throws ClientException or
                    // ServiceException on failure. Both are turned into an empty string, as is a
                    // null result.
                    if (result != null) (DynamicDnsUtils.baseFilePath() + objectKey) else ""
                } catch (e: ClientException) {
                    ""
                } catch (e: ServiceException) {
                    ""
                }
            } ?: ""
        }
    }
}
