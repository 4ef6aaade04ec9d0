/*
 * Shows one highlight item fetched by a numeric id. startActivity puts the id into the intent.
 * initData reads it and asks the view model to load the item. The observer in initVM then fills
 * the title bar and wraps the returned content in an HTML page for the web view. An id of 0, which
 * is also the default when the extra is missing, closes the screen without any request.
 */
package com.rentetec.xkapp.ui.clublohas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityClubLohasHighlightBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.clublohas.viewmodel.ClubLohasHighlightViewModel
import com.gyf.immersionbar.ImmersionBar

class ClubLohasHighlightActivity : BaseActivity<ClubLohasHighlightViewModel, ActivityClubLohasHighlightBinding>() {


    companion object {
        
        const val EXTRA_ID = "extra_id"

        @JvmStatic
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, ClubLohasHighlightActivity::class.java)
            // A context that is not an Activity, such as the Application, has no task to start
            // into, so Android requires FLAG_ACTIVITY_NEW_TASK there.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }

    
    /**
     * Read lazily, so the intent is only touched once the activity exists. A missing extra gives
     * 0.
     */
    private val id: Int by lazy { intent.getIntExtra(EXTRA_ID, 0) }

    override fun getViewBinding(): ActivityClubLohasHighlightBinding {
        return ActivityClubLohasHighlightBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        // On each emission the title is replaced. The page is only reloaded when the content is
        // non-empty, so empty content leaves the previous page in place.
        vm.detailData.observe(this) {
            vb.includeNavBar.tvTitle.text = setEmptyToBlank(it.title)
            if (!TextUtils.isEmpty(it.content)) {
                // The style scales text to 4.5vw and line height to 6vw of the viewport width,
                // removes margins and stretches every image to full width. It uses !important so
                // these rules win over styles inside the content, which is inserted as-is.
                val html = "<!DOCTYPE html><html><head><title></title></head><body><style>.real-box *{font-size: 4.5vw !important; margin: 0 !important; line-height: 6vw !important;}.real-box img {border: 0;width: 100% !important;}</style><div class=\"real-box\">${it.content}</div></body></html>"
                vb.webView.loadData(html)
            }
        }
    }

    override fun initData() {
        // An id of 0 means no usable id was passed, so the screen closes before any request is
        // made.
        if (id == 0) {
            finish()
            return
        }
        vm.getHighlightData(IDBody(id))
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Does nothing, so a failed request leaves the screen without a title or page.
     */
    override fun errorResult(errorResult: ErrorResult) {}
}
