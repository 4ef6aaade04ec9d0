/*
 * Runs clipping and frame loading for the trim screen, each through its own ControlledRunner via
 * cancelPreviousThenRun.
 */
package com.rentetec.xkapp.ui.videoedit.repository

import android.graphics.Bitmap
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.utils.MediaUtils
import com.rentetec.xkapp.utils.VideoClipUtils

/**
 * 视频截取页面数据层
 */
class VideoTrimRepository {

    // 视频裁剪
    var controlledRunner= ControlledRunner<String>()

    // 关键帧相关
    var controlledRunner2= ControlledRunner<Bitmap?>()

    // 裁剪视频
    suspend fun trimVideo(srcPath: String,outPath: String,startTimeMs: Double,endTimeMs: Double):String?=controlledRunner.cancelPreviousThenRun {
        // The result of clip is discarded; the value returned is outPath, the file the caller
        // chose, such as the cache path built by VideoTrimActivity.
        VideoClipUtils.clip(srcPath, outPath,startTimeMs, endTimeMs)
        outPath
    }

    // 获取关键帧
    suspend fun extractFrame(videoPath: String,progress:Int): Bitmap?=controlledRunner2.cancelPreviousThenRun {
        MediaUtils.loadFrame(videoPath,progress)
    }
}
