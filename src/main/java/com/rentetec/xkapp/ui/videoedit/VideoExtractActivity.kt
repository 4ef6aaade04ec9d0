/*
 * Lets the user pick a cover frame from a video and hands the video back with that cover. initData
 * loads the timeline and asks the view model for the frame at position 0 and for the duration. The
 * observed cover LiveData shows each frame the view model delivers, and releasing the top seek bar
 * requests the frame at its progress. The action button saves the current cover as a JPEG in the
 * video cache directory, posts it with the video data on EventBus, and then finishes. onDestroy
 * cancels background work and releases the timeline.
 */
package com.rentetec.xkapp.ui.videoedit

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.SeekBar
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityVideoExtractBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.VideoData
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.videoedit.viewmodel.VideoExtractViewModel
import com.rentetec.xkapp.utils.BitmapUtils
import com.rentetec.xkapp.utils.CacheUtil
import com.gyf.immersionbar.ImmersionBar
import com.video.trimmer.utils.BackgroundExecutor
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 *  @Description  视频封面提取页面
 */
class VideoExtractActivity : BaseActivity<VideoExtractViewModel, ActivityVideoExtractBinding>() {

    companion object {
        const val EXTRA_VIDEO_PATH = "extra_video_path"
        const val EXTRA_VIDEO_REQUEST_CODE = "extra_video_request_code"

        @JvmStatic
        fun startActivity(context: Context, videoPath: String, requestCode: Int) {
            val intent = Intent(context, VideoExtractActivity::class.java).apply {
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EXTRA_VIDEO_PATH, videoPath)
                putExtra(EXTRA_VIDEO_REQUEST_CODE, requestCode)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra becomes an empty path rather than null, so Uri.parse and extractFrame always
     * receive a String.
     */
    private val videoPath by lazy { intent.getStringExtra(EXTRA_VIDEO_PATH) ?: "" }

    /**
     * This is -1 when the caller gave no request code. It goes unchanged into VideoData so the
     * receiver can match the result to its request.
     */
    private val requestCode by lazy { intent.getIntExtra(EXTRA_VIDEO_REQUEST_CODE, -1) }


    override fun initVM() {
        // Null values are skipped, so the last frame shown stays on screen.
        vm.videoCoverData.observe(this) {
            it?.run {
                vb.ivCover.setImageBitmap(this)
            }
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "选择封面"
        vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
        vb.includeNavBar.btnAction.text = "下一步"
        vb.timeLineView.setVideo(Uri.parse(videoPath))
        // Requesting a frame up front gives a cover before the seek bar is touched. The action
        // button acts only once a cover value exists.
        vm.extractFrame(videoPath, 0)
        vm.extractDuration(videoPath)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            // While no frame has been delivered the value is null, and pressing the button does
            // nothing.
            vm.videoCoverData.value?.let { bmp ->
                val coverPath =
                    CacheUtil.getVideoCacheDir(mContext) + File.separator + "temp_cover_${System.currentTimeMillis()}.jpg"
                // The activity finishes only after a successful save and post. On failure the user
                // stays on the screen and can press again.
                if (BitmapUtils.saveBitmap2File(bmp, coverPath)) {
                    //保存封面图成功后，返回数据给前一页面
                    EventBus.getDefault().post(
                        EventMessage(
                            EventCode.RECEIVE_VIDEO_DATA, obj = VideoData(
                                videoPath,
                                coverPath,
                                bmp.width,
                                bmp.height,
                                vm.videoDurationData.value.setEmptyToZero(),
                                requestCode
                            )
                        )
                    )
                    finish()
                } else {
                    ToastUtils.showShort("封面保存异常，请重试")
                }
            }
        }
        vb.handlerTop.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // A frame is requested only when the drag ends, not on every progress change, so one
            // seek asks for one frame.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                vm.extractFrame(videoPath, seekBar?.progress ?: 0)
            }

        })
    }

    override fun getViewBinding(): ActivityVideoExtractBinding {
        return ActivityVideoExtractBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onDestroy() {
        // Pending background tasks are cancelled before the timeline is released and the activity
        // is torn down.
        BackgroundExecutor.cancelAll("", true)
        vb.timeLineView.release()
        super.onDestroy()
    }
}
