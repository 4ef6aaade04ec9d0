/*
 * Hosts the video trimming screen: the path and an optional request code arrive as intent extras,
 * and the trimmer view is loaded with that URI and limited to between 5 seconds and a maximum read
 * from the open-menu parameters. The next button hands the selected start and end to the view
 * model, which writes the clip into the video cache directory. The view model then publishes the
 * clip's path through trimmedVideoPathData, whose observer opens VideoExtractActivity with that
 * path and the request code and finishes this screen.
 */
package com.rentetec.xkapp.ui.videoedit

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.databinding.ActivityVideoTrimBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.videoedit.viewmodel.VideoTrimViewModel
import com.rentetec.xkapp.utils.CacheUtil
import com.gyf.immersionbar.ImmersionBar
import java.io.File

/**
 * 视频截取
 */
class VideoTrimActivity : BaseActivity<VideoTrimViewModel, ActivityVideoTrimBinding>() {

    companion object {
        // 视频地址，String 类型
        const val EXTRA_VIDEO_PATH = "extra_video_path"

        // 请求码，Int 类型
        const val EXTRA_VIDEO_REQUEST_CODE= "extra_video_request_code"

        /**
         * 跳转到 VideoTrimActivity 的入口
         * @param context 上下文
         * @param videoPath 视频路径，不能为空
         */
        @JvmStatic
        fun startActivity(context: Context, videoPath: String) {
            val intent = Intent(context, VideoTrimActivity::class.java)
            // An Application context has no task for the activity to join, so
            // FLAG_ACTIVITY_NEW_TASK is required there or the start call fails.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_VIDEO_PATH, videoPath)
            context.startActivity(intent)
        }

        /**
         * @param context 上下文
         * @param videoPath 视频路径，不能为空
         * @param requestCode 请求码，传给后续的 VideoExtractActivity
         */
        @JvmStatic
        fun startActivity(context: Context, videoPath: String, requestCode: Int) {
            val intent = Intent(context, VideoTrimActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_VIDEO_PATH, videoPath)
            // Only this overload carries a request code; with the two-argument version the extra
            // is absent and requestCode below falls back to -1.
            intent.putExtra(EXTRA_VIDEO_REQUEST_CODE,requestCode)
            context.startActivity(intent)
        }
    }

    /**
     * 视频路径
     */
    private val videoPath by lazy {
        // A missing extra becomes an empty string, and that is what gets parsed as the URI.
        intent.getStringExtra(EXTRA_VIDEO_PATH)?:""
    }
    /**
     * requestCode 标识
     */
    private val requestCode by lazy {
        intent.getIntExtra(EXTRA_VIDEO_REQUEST_CODE,-1)
    }

    override fun getViewBinding():ActivityVideoTrimBinding= ActivityVideoTrimBinding.inflate(layoutInflater)

    override fun initVM(){
        // Runs for each emitted output path; finish() removes this screen once the extract screen
        // has been started.
        vm.trimmedVideoPathData.observe(this){
            VideoExtractActivity.startActivity(mContext,it,requestCode)
            finish()
        }
    }

    override fun initData(){
        vb.includeNavBar.tvTitle.text="编辑视频"
        vb.includeNavBar.tvTitle.setTextColor(Color.WHITE)
        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
        vb.includeNavBar.btnAction.text="下一步"

        // 动态获取视频最长限制
        var maxLength = 60  // 默认60秒
        // Every entry whose paramCode is video_max_length overwrites maxLength, so the last match
        // wins, and a non-numeric value makes toInt throw. For example, a paramValue of "30" gives
        // a 30-second limit, while an absent list keeps 60.
        getOpenMenuValue.value?.let { paramList ->
            if (paramList.isNotEmpty()) {
                paramList.forEach { it ->
                    if (it.paramCode == "video_max_length") {
                        it.paramValue?.let { maxLength = it.toInt().setEmptyAndNegativeToZero() }
                    }
                }
            }
        }
        val uri = Uri.parse(videoPath)
        vb.videoTrimmer
            .setVideoURI(uri)
            .setVideoInformationVisibility(true)
            .setMinDuration(5)
            .setMaxDuration(maxLength)
    }

    override fun initListener(){
        vb.includeNavBar.btnBack.onExecClick {
            vb.videoTrimmer.onCancelClicked()
            onBackPressed()
        }

        vb.includeNavBar.btnAction.onExecClick {
            val start = vb.videoTrimmer.startPostion
            val end   = vb.videoTrimmer.endPostion
            // Ignores taps with no usable range, for example start 3000 and end 3000, or end still
            // 0.0.
            if (end == 0.0 || end <= start) return@onExecClick

            // 裁剪结果输出到视频缓存目录下的临时文件
            val dst = CacheUtil.getVideoCacheDir(mContext)+File.separator+"temp_video_${System.currentTimeMillis()}.mp4"
            vm.trimVideo(videoPath, dst,start, end, LoadingConfig(show = true, loadingText = "裁剪中", loadingCancellable = false))
        }
    }

    override fun initImmersionBar(){
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onDestroy() {
        // The trimmer is released before super.onDestroy() runs the base class teardown.
        vb.videoTrimmer.destroy()
        super.onDestroy()
    }
}
