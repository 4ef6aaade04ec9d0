package com.rentetec.xkapp.model

/**
 * 阿里云Oss文件上传码（返回参数）
 */
data class OssFileData(
    val accessKeyId: String,
    val accessKeySecret: String,
    val bucketName: String,
    val endpoint: String,
    val bucketUrl: String,
    val expireTimestamp:Int,
    val liveSeconds:Int,
    val securityToken: String,
)
