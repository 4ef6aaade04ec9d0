/*
 * Lets the user pick images and returns the chosen paths to the calling activity as a RESULT_OK
 * result under "INTENT_FINISH_TAG_PATH". The view model is filled from the launch intent before
 * the views are set up. A capture returned with request code 1 instead finishes the screen with
 * that single image. Back presses close an open preview fragment before leaving.
 */
package com.rentetec.xkapp.ui.common.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityGalleryBinding
import com.rentetec.xkapp.ui.common.camera.CaptureActivity
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.ViewUtils

class GalleryActivity : h.c.a.a.a.b<ActivityGalleryBinding>(R.layout.activity_gallery) {

    var previewOpen = false

    val viewModel by viewModels<GalleryViewModel>()

    val galleryAdapter by lazy {
        GalleryAdapter(viewModel)
    }

    val selectionManager by lazy {
        SelectionManager()
    }

    companion object GalleryLauncher {

        /**
         * Uses startActivityForResult with the given requestCode, so the result reaches the
         * calling activity under that code; with no arguments the values are 0, 9, mode 1 and
         * camera off.
         */
        fun start(context: Activity, requestCode: Int = 0, maxCount: Int = 9,
                  mode: Int = 1, enableCamera: Boolean = false) {
            Intent(context, GalleryActivity::class.java).run {
                putArgs(requestCode, maxCount, mode, enableCamera)
                context.startActivityForResult(this, requestCode)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadFromIntent(intent)
        // The padding and status bar mode are applied only when translucentStatusBar returns true.
        if (StatusBarUtils.translucentStatusBar(this)) {
            // Keep the content below the translucent status bar
            g()?.let {
                it.root?.let { v ->
                    ViewUtils.setPadding(v, top = StatusBarUtils.getStatusBarHeight())
                }
            }
            StatusBarUtils.setStatusBarLightMode(this, false)
        }
        initView()
        initClick()
    }

    /**
     * Returns true when a fragment tagged "GalleryPreviewFragment" is found, and false when there
     * is none, which lets onBackPressed decide whether to leave the activity.
     */
    fun closePreviewFragment(): Boolean {
        supportFragmentManager.findFragmentByTag("GalleryPreviewFragment")?.let {
            supportFragmentManager.i().q(it).j()
            return true
        }
        return false
    }

    fun finishWithResult() {
        closePreviewFragment()
        Intent().run {
            putExtra("INTENT_FINISH_TAG_PATH", viewModel.selectedPaths())
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun onBackPressed() {
        if (!closePreviewFragment()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only code 1 is handled. A null from parsePath leaves the gallery open. Otherwise
                // the path is wrapped as GalleryImage(path, false) and returned in a one-item list
                // under the same extra that finishWithResult uses.
                1 -> CaptureActivity.parsePath(data)?.let {
                    Intent().run {
                        putExtra("INTENT_FINISH_TAG_PATH", arrayListOf(GalleryImage(it, false)))
                        setResult(Activity.RESULT_OK, this)
                        finish()
                    }
                }
            }
        }
    }
}
