/*
 * Pairs a local video with its uploaded video and cover URLs and its upload flags, with numeric
 * constants describing upload state.
 */
package com.rentetec.xkapp.model

data class UploadVideoData(
    val localVideo: VideoData,
    var videoUrl: String = "",
    var coverUrl: String = "",
    var isUploaded: Boolean = false,
    var cancelUpload: Boolean = false
) {
    companion object {
        const val STATE_NONE = 0       //未上传
        const val STATE_UPLOADING = 1  //上传中
        const val STATE_FAILED = 2     //上传失败
        const val STATE_COMPLETED = 3  //上传完成
    }
}
