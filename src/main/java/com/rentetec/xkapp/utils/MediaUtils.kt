/*
 * Reads video metadata with a fresh MediaMetadataRetriever per call and releases it in finally.
 * Any failure turns into a null frame or a zero duration.
 */
package com.rentetec.xkapp.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.rentetec.xkapp.ext.setEmptyToZero

class MediaUtils {
    companion object {
        /**
         * 加载指定进度的缩略图
         * 注意：每获取一帧的缩略图都要初始化一个MediaMetadataRetriever
         * @param path 视频路径
         * @param progress  获取某个进度的帧
         */
        fun loadFrame(path: String, progress: Int): Bitmap? {
            var frameAtTime: Bitmap? = null
            try {
                MediaMetadataRetriever().run {
                    try {
                    setDataSource(path)
                    // Duration metadata is in milliseconds; multiplying by 1000 gives
                    // microseconds, the unit getFrameAtTime takes.
                    val durationUs = setEmptyToZero(extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION)).toLong() * 1000
                    // The position works out to durationUs * progress / 100, so progress is a
                    // percentage. For example, an 8000 ms video gives 8,000,000 µs, and progress
                    // 25 gives 200,000,000 / 1000 = 200,000, times 10 = 2,000,000 µs, the
                    // two-second mark. The nearest sync frame to that time is returned.
                    frameAtTime = getFrameAtTime(
                        durationUs * progress / 1000 * 10,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    } finally {
                        release()
                    }
                }
            } catch (e: Throwable) {
                // ignore
            }
            return frameAtTime
        }

        /**
         * 获取视频时长毫秒
         */
        fun getVideoDurationMs(path: String): Long {
            try {
                MediaMetadataRetriever().apply {
                    try {
                    setDataSource(path)
                    //时长
                    val duration = setEmptyToZero(extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION)).toLong()
                    // finally still runs release before this value is returned; any throw ends in
                    // the 0 below.
                    return duration
                    } finally {
                        release()
                    }
                }
            } catch (e: Throwable) {
                // ignore
            }
            return 0L
        }
    }
}
