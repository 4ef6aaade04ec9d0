/*
 * Shows a report form where the user picks one reason, types a note and attaches up to five
 * gallery images, then sends a report about a media item or a comment. Reasons and upload progress
 * come from ReportViewModel LiveData, which the observers in initVM handle. Images are handed to
 * vm.upload as soon as they are picked. Submitting while an upload is in progress or failed is
 * parked, and the upload-state observer re-runs it once the state reaches 3. The same
 * uploadImageList is shared by the picker result, the grid adapter, the upload calls and the
 * request body.
 */
package com.rentetec.xkapp.ui.report

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityReportBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ReportReason
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.ReportBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.publish.adapter.ImageGridAdapter
import com.rentetec.xkapp.ui.report.adapter.ReasonListAdapter
import com.rentetec.xkapp.ui.report.viewmodel.ReportViewModel
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import androidx.recyclerview.widget.GridLayoutManager

class ReportActivity : BaseActivity<ReportViewModel, ActivityReportBinding>() {

    companion object {

        /**
         * Caps both the picker's maxSelectNum and the grid adapter; selectPicture refuses to open
         * the picker once this many images are held.
         */
        private const val PICTURE_LIMIT = 5

        private const val EXTRA_MEDIA_ID = "extra_media_id"
        private const val EXTRA_MEDIA_CID = "extra_media_cid"
        private const val EXTRA_IS_THE_COMMENT = "extra_is_the_comment"

        @JvmStatic
        fun startActivity(context: Context, mediaId: Int, mediaCid: Int, isTheComment: Boolean = false) {
            val intent = Intent(context, ReportActivity::class.java)
            //Context为Application时，则以new Task方式启动
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_MEDIA_ID, mediaId)
            intent.putExtra(EXTRA_MEDIA_CID, mediaCid)
            intent.putExtra(EXTRA_IS_THE_COMMENT, isTheComment)
            context.startActivity(intent)
        }
    }

    /**
     * Defaults to 0 when the extra is absent, and initData treats 0 as invalid and closes the
     * screen.
     */
    private val mediaId: Int by lazy { intent.getIntExtra(EXTRA_MEDIA_ID, 0) }

    private val mediaCid: Int by lazy { intent.getIntExtra(EXTRA_MEDIA_CID, 0) }

    private val isComment: Boolean by lazy { intent.getBooleanExtra(EXTRA_IS_THE_COMMENT, false) }

    /**
     * This same list instance is given to ReasonListAdapter, so changing the selected flags here
     * changes what the adapter draws.
     */
    private val reasonList: ArrayList<ReportReason> by lazy { arrayListOf() }

    private val reasonAdapter: ReasonListAdapter by lazy {
        ReasonListAdapter(mContext, reasonList).apply {
            // Keeps the selection single: every flag is cleared, then the tapped one is set. For
            // example, tapping index 2 after index 0 leaves only index 2 selected, which
            // getSelectedReason relies on.
            itemClick { position ->
                reasonList.forEach { data ->
                    data.selected = false
                }
                reasonList[position].selected = true
                notifyDataSetChanged()
            }
        }
    }

    //上传图片数据集
    private val uploadImageList: ArrayList<UploadImageData> by lazy { arrayListOf() }

    //图片列表适配器
    private val uploadImageAdapter: ImageGridAdapter by lazy {
        ImageGridAdapter(mContext, uploadImageList, PICTURE_LIMIT,
                object : ImageGridAdapter.ActionListener {
                    override fun onAddClick() {
                        selectPicture()
                    }

                    override fun onDeleteClick(position: Int) {
                        // Marks the item cancelled before it is dropped, so the flag stays on the
                        // object itself even after it leaves the list.
                        uploadImageList[position].cancelUpload = true
                        uploadImageList.removeAt(position)
                        uploadImageAdapter.notifyDataSetChanged()
                    }
                })
    }

    //是否记录提交动作
    private var isSubmitDelayed = false

    override fun getViewBinding(): ActivityReportBinding {
        return ActivityReportBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        vm.apply {
            // States 0 to 2 are only logged; state 3 also resumes a parked submit.
            uploadStateData.observe(this@ReportActivity) { state ->
                when (state) {
                    0 -> {
                        LogUtil.e("--->UploadData.STATE_NONE")
                    }
                    1 -> {
                        LogUtil.e("--->UploadData.STATE_UPLOADING")
                    }
                    2 -> {
                        LogUtil.e("--->UploadData.STATE_FAILED")
                    }
                    3 -> {
                        LogUtil.e("--->UploadData.STATE_COMPLETED")
                        if (isSubmitDelayed) submit()
                    }
                }
            }

            //举报原因列表
            reportReasonData.observe(this@ReportActivity) { list ->
                reasonAdapter.refreshData(list)
            }

            //举报动作的处理结果
            reportResultData.observe(this@ReportActivity) { _ ->
                finish()
                ToastUtils.showShort("举报成功")
            }
        }
    }

    override fun initData() {
        // A missing or zero id ends the screen before any view setup or reason request.
        if (mediaId == 0 || mediaCid == 0) {
            finish()
            return
        }

        vb.apply {

            includeNavBar.apply {
                tvTitle.text = "举报"
            }

            recyclerViewReason.apply {
                addItemDecoration(GridItemDecoration(3, ConvertUtils.dp2px(15f), true))
                layoutManager = GridLayoutManager(mContext, 3)
                adapter = reasonAdapter
            }
            recyclerViewImage.apply {
                addItemDecoration(GridItemDecoration(3, ConvertUtils.dp2px(10f), true))
                layoutManager = GridLayoutManager(mContext, 3)
                adapter = uploadImageAdapter
            }
        }

        // The result arrives through reportReasonData, which is observed in initVM.
        vm.getReportReason()
    }

    override fun initListener() {
        vb.apply {
            includeNavBar.apply {
                btnBack.onExecClick {
                    onBackPressed()
                }
            }

            etContent.setTextChangeListener {
                // Refreshes the counter with the current text length on every change.
                tvCount.text = String.format(getString(R.string.format_input_count_80), it.length)
            }

            btnSubmit.onExecClick {
                submit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the same request code that selectPicture passes to forResult.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            val result = PictureSelector.obtainMultipleResult(data)
            val newData = result.map { UploadImageData(it) }

            // Every old item is cancelled, but one the user kept (same LocalMedia id) hands its
            // url and uploaded flag to its new wrapper. For example, old [A uploaded, B] and new
            // [A, C] gives A its earlier url, while C starts fresh and B is gone.
            uploadImageList.forEach { data ->
                data.cancelUpload = true

                newData.find { it.localMedia.id == data.localMedia.id }?.apply {
                    url = data.url
                    isUploaded = data.isUploaded
                }
            }

            uploadImageList.apply {
                clear()
                addAll(newData)
            }

            uploadImageAdapter.notifyDataSetChanged()

            // The whole replaced list is passed again, including items already marked uploaded.
            vm.upload(uploadImageList, LoadingConfig(false, false))
        }
    }

    private fun getSelectedReason(): ReportReason? {
        return reasonList.find { it.selected }
    }

    /**
     * Checks the reason first, then the trimmed note, then either parks the submit or builds and
     * sends the ReportBody.
     */
    fun submit() {
        val content = vb.etContent.text.toString().trim()

        val reason = getSelectedReason()
        if (null == reason) {
            ToastUtils.showShort("请选择举报理由")
            return
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入举报内容")
            return
        }

        val uploadState = vm.uploadStateData.value
        // For upload state 1 or 2, the submit is parked: a loading dialog is shown, the flag is
        // set, and nothing is sent until the observer sees state 3.
        if (uploadState == 1 ||
                uploadState == 2) {
            isSubmitDelayed = true
            showLoading("提交中", false)
            return
        }

        val bodyData = ReportBody().apply {
            entity = mediaId
            target = mediaCid
            // Comment reports send "1" and media reports send "0".
            type = if (isComment) "1" else "0"
            note = content
            // Only images marked uploaded are joined, each followed by a comma; urls u1 and u2
            // give "u1,u2,", and the next line cuts it to "u1,u2".
            uploadImageList.forEach {
                if (it.isUploaded) imgUrl += "${it.url},"
            }
            if (imgUrl.endsWith(",")) imgUrl = imgUrl.substring(0, imgUrl.length - 1)
            this.reason = reason.id
        }

        // A parked submit already showed a loading dialog on its first attempt, so the request
        // only asks for loading when it was not parked.
        val showLoading = !isSubmitDelayed
        isSubmitDelayed = false
        vm.report(bodyData, LoadingConfig(showLoading, false, "提交中"))
    }

    fun selectPicture() {
        // The current picks are passed as selectionData so they come back preselected, because the
        // result replaces the whole list.
        if (uploadImageList.size < PICTURE_LIMIT) {
            val selected = ArrayList<LocalMedia>()
            uploadImageList.forEach {
                selected.add(it.localMedia)
            }

            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)
                    .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(PICTURE_LIMIT)
                    .isCompress(true)
                    .selectionData(selected)
                    .forResult(188)
        } else {
            ToastUtils.showShort("最多只能上传5张照片")
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Only apiIndex 1 is handled, by sending the whole image list for upload again; any other
        // error is ignored here.
        when (errorResult.apiIndex) {
            //重发上传动作
            1 -> {
                vm.upload(uploadImageList, LoadingConfig(false, false))
            }
        }
    }

    override fun onDestroy() {
        // Flags every image as cancelled before the activity is torn down.
        uploadImageList.forEach { it.cancelUpload = true }
        super.onDestroy()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
