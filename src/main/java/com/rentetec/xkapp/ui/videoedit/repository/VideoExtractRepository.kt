/*
 * Wraps MediaUtils frame and duration loading for the extract screen, each behind its own
 * ControlledRunner. Frame requests go through cancelPreviousThenRun and duration requests through
 * joinPreviousOrRun, independently of each other.
 */
package com.rentetec.xkapp.ui.videoedit.repository

import android.graphics.Bitmap
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.utils.MediaUtils

/**
 * 抽取视频关键帧页面数据层
 */
class VideoExtractRepository {
    // 关键帧相关
    var controlledRunner= ControlledRunner<Bitmap?>()

    // 视频时长相关
    var controlledRunner2= ControlledRunner<Long>()

    // 获取关键帧
    suspend fun extractFrame(videoPath: String,progress:Int): Bitmap?=controlledRunner.cancelPreviousThenRun {
        MediaUtils.loadFrame(videoPath,progress)
    }

    // 获取当前视频时长
    suspend fun extractDuration(videoPath:String):Long?=controlledRunner2.joinPreviousOrRun {
        MediaUtils.getVideoDurationMs(videoPath)
    }
}
