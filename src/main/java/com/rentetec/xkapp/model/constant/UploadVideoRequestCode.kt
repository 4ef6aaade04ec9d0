/*
 * Zero-based codes for publishing a status, an article or a video.
 */
package com.rentetec.xkapp.model.constant

class UploadVideoRequestCode {
    companion object {
        const val PUBLISH_STATUS  = 0
        const val PUBLISH_ARTICLE = 1
        const val PUBLISH_VIDEO   = 2
    }
}
