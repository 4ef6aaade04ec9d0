/*
 * Shows the live camera preview through OpenGL ES 2.0 and forwards record, capture, focus and
 * camera-switch requests. The view is its own GL renderer and frame listener. A new camera frame
 * on the renderer's SurfaceTexture calls requestRender, and onDrawFrame hands drawing to
 * CameraRenderer once a preview size is known. The camera is first opened on the GL thread in
 * onSurfaceCreated. It is reopened by onResume and switchCamera after being released in onPause or
 * on switching.
 */
package com.rentetec.xkapp.ui.camera

import android.content.Context
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import com.rentetec.xkapp.utils.ScreenUtils
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * 相机预览视图: 封装GLSurfaceView + CameraRenderer + 录制/拍照控制
 */
class CameraView(
    context: Context,
    attrs: AttributeSet?
) : GLSurfaceView(context, attrs),
    SurfaceTexture.OnFrameAvailableListener,
    GLSurfaceView.Renderer {

    private val cameraController = CameraController()
    private val renderer = CameraRenderer(resources)
    private var previewReady: Boolean = false
    /**
     * Starts at 0, the value of Camera.CameraInfo.CAMERA_FACING_BACK, is flipped by switchCamera
     * and is passed on as the camera id.
     */
    private var cameraFacing: Int = 0
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0

    init {
        setEGLContextClientVersion(2)
        setRenderer(this)
        // Frames are drawn only when onFrameAvailable calls requestRender, so drawing follows the
        // camera's frame rate.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        preserveEGLContextOnPause = true
        cameraDistance = 100f
    }

    /**
     * Releases any previous camera first, then copies the preview size the controller reports
     * after opening; the frame listener is attached before startPreview so the first frame already
     * triggers a redraw.
     */
    private fun openCamera(cameraId: Int) {
        cameraController.release()
        cameraController.open(cameraId)
        renderer.setCameraId(cameraId)
        val size = cameraController.previewSize!!
        previewWidth = size.x
        previewHeight = size.y
        val surfaceTexture = renderer.surfaceTexture
        surfaceTexture?.setOnFrameAvailableListener(this)
        cameraController.setPreviewTexture(renderer.surfaceTexture)
        cameraController.startPreview()
    }

    private fun markPreviewReady() {
        if (previewReady) return
        // Only a positive width and height make the preview ready; the flag is never cleared, so
        // onResume can reopen the camera and onSurfaceCreated does not open it again.
        if (previewWidth > 0 && previewHeight > 0) {
            previewReady = true
        }
    }

    fun focusAt(point: Point, callback: Camera.AutoFocusCallback) {
        cameraController.focus(point, callback)
    }

    /**
     * 开始录制视频
     */
    fun startRecording(filePath: String) {
        // The output path is set on the calling thread, while the start itself runs on the GL
        // thread through queueEvent.
        renderer.setOutputPath(filePath)
        queueEvent { renderer.startRecording() }
    }

    /**
     * 停止录制视频
     */
    fun stopRecording() {
        queueEvent { renderer.stopRecording() }
    }

    /**
     * 切换前置/后置相机
     */
    fun switchCamera() {
        cameraFacing = if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            Camera.CameraInfo.CAMERA_FACING_FRONT
        } else {
            Camera.CameraInfo.CAMERA_FACING_BACK
        }
        cameraController.release()
        // The camera is released at once and reopened with the new facing 200 ms later on the UI
        // thread.
        postDelayed({ openCamera(cameraFacing) }, 200)
    }

    /**
     * 拍照
     */
    fun captureFrame(filePath: String, callback: (Boolean) -> Unit) {
        cameraController.takePicture(filePath, callback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cameraController.release()
    }

    override fun onDrawFrame(gl: GL10?) {
        if (previewReady) {
            renderer.onDrawFrame(gl)
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        requestRender()
    }

    override fun onPause() {
        // Releases the camera before super.onPause pauses the GL thread.
        cameraController.release()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Before the first surface creation the flag is false, so the first opening is left to
        // onSurfaceCreated.
        if (previewReady) {
            openCamera(cameraFacing)
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        renderer.onSurfaceChanged(gl, width, height)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        renderer.onSurfaceCreated(gl, config)
        if (!previewReady) {
            openCamera(cameraFacing)
            markPreviewReady()
        }
        // Runs on every surface creation, so the renderer gets the last known size even when the
        // camera was not reopened.
        renderer.setPreviewSize(previewWidth, previewHeight)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            val x = event.rawX
            val y = event.rawY
            // 将屏幕触摸坐标换算为相机预览坐标
            val tapX = ((y * ScreenUtils.screenWidth()) / ScreenUtils.screenHeight()).toInt()
            val tapY = (((ScreenUtils.screenWidth() - x) * ScreenUtils.screenHeight()) / ScreenUtils.screenWidth()).toInt()
            // The raw point is rotated into preview axes: on a 1080×1920 screen, a tap at x=270,
            // y=960 gives tapX = 960·1080/1920 = 540 and tapY = (1080−270)·1920/1080 = 1440.
            focusAt(Point(tapX, tapY), NoopFocusCallback)
        }
        // Every touch is consumed, but only ACTION_UP triggers a focus.
        return true
    }

    /**
     * Used for tap focus, where the focus result is not acted on.
     */
    private object NoopFocusCallback : Camera.AutoFocusCallback {
        override fun onAutoFocus(success: Boolean, camera: Camera?) {
        }
    }
}
