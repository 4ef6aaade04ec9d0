/*
 * Tracks one picked image during upload: the LocalMedia source, plus a url and isUploaded and
 * cancelUpload flags that callers change in place, starting empty and false.
 */
package com.rentetec.xkapp.model

import com.luck.picture.lib.entity.LocalMedia

/**
 * description：上传图片集数据
 */
data class UploadImageData(
    val localMedia: LocalMedia,
    var url: String = "",
    var isUploaded: Boolean = false,
    var cancelUpload: Boolean = false
) {
    companion object {
        /** 未上传*/
        const val STATE_NONE = 0
        /** 上传中*/
        const val STATE_UPLOADING = 1
        /** 上传失败*/
        const val STATE_FAILED = 2
        /** 上传完成*/
        const val STATE_COMPLETED = 3
    }
}
