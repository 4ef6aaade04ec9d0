/*
 * Runs the video recording screen. A capture button toggles the recording flag in RecordViewModel,
 * and an observer on that flag drives the CameraView, the capture button, the countdown view and a
 * RecordSession. Each start adds a new timestamped .mp4 path to the shared SegmentList. That
 * list's total duration caps recording, and the countdown and capture views also read it. EventBus
 * events for a finished or repeated capture clear the segments, and completion also closes the
 * screen.
 */
package com.rentetec.xkapp.ui.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import base.app.ui.binding.activity.BaseBindingActivity
import com.rentetec.devbox.core.ext.toast
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.RecordBinding
import com.rentetec.xkapp.event.BusEvent
import com.rentetec.xkapp.utils.ClickBinder
import com.rentetec.xkapp.utils.StatusBarUtils
import com.rentetec.xkapp.utils.StorageUtils
import com.rentetec.xkapp.utils.ViewUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频录制页面
 */
class RecordActivity : BaseBindingActivity<RecordBinding>(R.layout.activity_record) {

    val viewModel by viewModels<RecordViewModel>()

    /**
     * Shared with the countdown view, the capture button and the session; each accepted start adds
     * one path here.
     */
    val segments: SegmentList = SegmentList()

    /**
     * Created in onCreate over segments and set to null in onDestroy, after which the observer's
     * session?. calls do nothing.
     */
    private var session: RecordSession? = null

    /**
     * 开始录制
     */
    private fun startRecordingIfPossible(): Boolean {
        // 已在录制中
        if (mBinding?.captureView?.isRecording() == true) return false
        // 录制时间超过视频时间则不能再录制
        if (segments.totalDuration() >= 60.0 * 1000 - 200) {
            // Starting is refused from 60 000 − 200 = 59 800 ms of total segment duration, so 59.9
            // s already recorded blocks a new segment.
            toast("时间超过60s了")
            return false
        }
        // 生成视频保存路径
        val time = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date())
        // An empty message means a path was added and recording started; any message is shown as a
        // toast and makes the method return false.
        var errorMessage = ""
        if (StorageUtils.hasExternalStorage()) {
            StorageUtils.externalDir(this)?.also {
                // Names have millisecond resolution, so each start gets its own path.
                val videoFilePath = it.path + File.separator + time + ".mp4"
                // The path is added to segments before the camera starts writing to it, and
                // recording.m receives true only after both.
                segments.addSegment(videoFilePath)
                mBinding?.cameraView?.startRecording(videoFilePath)
                viewModel.recording.m(true)
            } ?: run { errorMessage = "外部存储不可用" }
        } else {
            errorMessage = "没有发现外部存储卡"
        }
        if (errorMessage.isNotEmpty()) toast(errorMessage)
        return errorMessage.isEmpty()
    }

    private fun setRecordingOff() {
        viewModel.recording.m(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册EventBus
        EventBus.getDefault().q(this)
        // 顶部栏下移状态栏高度
        if (StatusBarUtils.isTranslucentStatusBar(this)) {
            mBinding?.topBar?.apply {
                // Missing margin params count as 0; for example, a 16 px margin under a 60 px
                // status bar becomes 76 px.
                val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                val topMargin = marginLayoutParams?.topMargin ?: 0
                ViewUtils.setMargins(this, top = StatusBarUtils.statusBarHeight() + topMargin)
            }
        }
        // Built over the same segments instance that the views receive below.
        session = RecordSession(segments)
        // 根据状态切换倒计时显示与录制按钮模式
        viewModel.recordOrNot.observe(this, Observer<Boolean> {
            // The same flag shows or hides the countdown and switches the capture button's mode.
            mBinding?.countDownView?.let { view -> ViewUtils.setVisible(view, it) }
            mBinding?.captureView?.setRecordOrNot(it)
        })
        // 观察录制按钮的状态
        viewModel.recording.observe(this, RecordStateObserver())
        mBinding?.countDownView?.setMMediaObject(segments)
        mBinding?.captureView?.apply {
            setMediaObject(segments)
            ClickBinder.bind(this) {
                // The click toggles: while the flag is true it is set false, which the observer
                // turns into a stop; otherwise a new segment is started, which may be refused.
                if (viewModel.recording.value == true) setRecordingOff()
                else startRecordingIfPossible()
            }
        }
        mBinding?.apply {
            ClickBinder.bind(tvBack) { RecordActions.back(this@RecordActivity) }
            ClickBinder.bind(tvSwitch) { RecordActions.switchCamera(this@RecordActivity) }
            ClickBinder.bind(tvAlbum) { RecordActions.openAlbum(this@RecordActivity) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        session = null
        EventBus.getDefault().t(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: BusEvent) {
        when (event.tag) {
            "EVENT_TAG_CAPTURE_COMPLETE" -> {
                // Both tags empty the segment list and reset recordOrNot, but only completion also
                // finishes the activity.
                segments.parts().clear()
                viewModel.recordOrNot.m(false)
                this.finish()
            }
            "EVENT_TAG_CAPTURE_AGAIN" -> {
                segments.parts().clear()
                viewModel.recordOrNot.m(false)
            }
        }
    }

    //------------------------------------------ 生命周期函数 ----------------------------------------
    override fun onPause() {
        super.onPause()
        // The camera view follows the activity lifecycle, releasing its camera on pause and
        // reopening it on resume.
        mBinding?.cameraView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding?.cameraView?.onResume()
    }

    // 观察录制状态
    private inner class RecordStateObserver : Observer<Boolean> {
        override fun onChanged(isRecording: Boolean) {
            // Nothing runs once the binding is gone.
            val binding = mBinding ?: return
            mBinding?.countDownView?.apply {
                this.isRecording = isRecording
                invalidate()
            }
            if (isRecording) {
                // The camera was already started in startRecordingIfPossible; here the button
                // state and the session timer follow it.
                binding.captureView.startRecording()
                // Elapsed times go to both views, and the second lambda clears the flag when the
                // session ends, which reruns this observer through the stop branch.
                session?.start(
                    { preMs, currentMs ->
                        mBinding?.apply {
                            captureView.updateProgress(preMs, currentMs)
                            countDownView.updateTime(preMs, currentMs)
                        }
                    },
                    {
                        // 录制结束
                        setRecordingOff()
                    }
                )
            } else {
                // The stop is queued on the GL thread; segment finishing and the button reset run
                // 300 ms later.
                binding.cameraView.stopRecording()
                session?.stop()
                binding.captureView.postDelayed({
                    segments.onSegmentFinished(this@RecordActivity)
                    binding.captureView.stopRecording()
                }, 300)
            }
        }
    }

    /**
     * 页面导航
     */
    companion object {
        /**
         * Starts the activity with an explicit Intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, RecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
