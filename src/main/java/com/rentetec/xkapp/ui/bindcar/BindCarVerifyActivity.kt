/*
 * Collects four photos (the driving permit front and back, which the code calls Driving, and the
 * ID card front and back) and submits their URLs with a VIN read from the driving permit front.
 * Each picker button wraps the chosen image in an UploadImageData and passes it to an
 * IdentifyViewModel upload call. The view model's upload-state LiveData then reports state 3, and
 * the activity shows the image, stores its URL, clears that document's verified flag and, once
 * both sides have URLs, asks the view model to validate the pair. The validation observers set
 * ifIdCardSuccess and ifDrivingSuccess, and the recognition observer fills vin. Submit sends only
 * when both flags are true and vin is non-empty; a successful submit shows a toast and closes the
 * screen.
 */
package com.rentetec.xkapp.ui.bindcar

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityBindCarVerifyBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.CheckIDCardValidBody
import com.rentetec.xkapp.model.body.CheckValidDrivingPermitBody
import com.rentetec.xkapp.model.body.SubmitMoreInformationBody
import com.rentetec.xkapp.model.body.UrlBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.bindcar.viewmodel.IdentifyViewModel
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * The screen is driven by the vm and vb instances that BaseActivity supplies, and it keeps its
 * upload and verification progress in the mutable fields below.
 */
class BindCarVerifyActivity : BaseActivity<IdentifyViewModel, ActivityBindCarVerifyBinding>() {

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            // An Application context has no task of its own, so it gets FLAG_ACTIVITY_NEW_TASK; an
            // Activity context starts the screen in the caller's task.
            val intent = Intent(context, BindCarVerifyActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * These URLs are set only when the matching upload reaches state 3, taken from the current
     * holder's url. They stay null until then, and a later pick that completes overwrites them.
     */
    private var uploadIDCardFrontUrl: String? = null
    private var uploadIDCardSideUrl: String? = null
    private var uploadDrivingFrontUrl: String? = null
    private var uploadDrivingSideUrl: String? = null
    /**
     * These are true only after the view model returns a successful validation for the current
     * pair of images. Every newly completed image sets its document's flag back to false.
     */
    private var ifDrivingSuccess: Boolean = false
    private var ifIdCardSuccess: Boolean = false
    /**
     * This is cleared each time a new driving front image finishes uploading, and it is refilled
     * only by a non-empty recognition result, so submit waits for recognition of the latest front
     * image.
     */
    private var vin:String? = null
    /**
     * These hold the current pick for each slot. A new pick replaces the holder after setting
     * cancelUpload on the old one, and the state observers read whichever holder is current when
     * state 3 arrives.
     */
    internal var uploadIDCardFront: UploadImageData? = null
    internal var uploadIDCardSide: UploadImageData? = null
    internal var uploadDrivingFront: UploadImageData? = null
    internal var uploadDrivingSide: UploadImageData? = null


    /**
     * These getters build a new body on every read and use !!, so reading one before its URLs are
     * set throws NullPointerException. The observers read them only after checking that both URLs
     * are non-empty.
     */
    private val checkValidDrivingPerBody:CheckValidDrivingPermitBody
        get() = CheckValidDrivingPermitBody(driveLicenseBackUrl = uploadDrivingSideUrl!!, driveLicenseFrontUrl = uploadDrivingFrontUrl!!)
    private val checkIdCardValidBody:CheckIDCardValidBody
        get() = CheckIDCardValidBody(uploadIDCardFrontUrl!!,uploadIDCardSideUrl!!)
    /**
     * This needs all four URLs and vin. The submit button reads it only when both flags are true,
     * and a flag can become true only after a validation call, which is made only once both URLs
     * of that document exist.
     */
    private val submitCheck:SubmitMoreInformationBody
        get() = SubmitMoreInformationBody(uploadIDCardFrontUrl!!,uploadIDCardSideUrl!!,uploadDrivingFrontUrl!!,uploadDrivingSideUrl!!,vin!!)

    override fun getViewBinding() = ActivityBindCarVerifyBinding.inflate(layoutInflater)

    // Upload states: 0 none, 1 uploading, 2 failed, 3 completed
    override fun initVM() {
        // On state 3 the image is shown and recorded. States 0 to 2 are only logged and leave the
        // fields and flags as they were.
        vm.uploadDrivingStateFrontData.observe(this){
            when(it){
                0 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_NONE")
                }
                1 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_UPLOADING")
                }
                2 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_FAILED")
                }
                3 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_COMPLETED")
                    uploadDrivingFront?.let {
                        vb.apply {
                            GlideUtils.showImageCenterCrop(
                                ivUploadedImage,
                                0,
                                it.url
                            )
                            uploadDrivingFrontUrl = it.url
                            ivUploadedImage.visibility = View.VISIBLE
                        }
                        // A new front image makes any earlier permit validation stale, so the flag
                        // drops before a new check is sent.
                        ifDrivingSuccess = false
                        // Validation waits for both sides. For example, if the front finishes
                        // first, no check runs here, and the back observer sends the check when it
                        // completes. If the back is already done, the check runs now.
                        if (uploadDrivingSide != null && !TextUtils.isEmpty(
                                uploadDrivingFrontUrl
                            ) && !TextUtils.isEmpty(uploadDrivingSideUrl)
                        ) {
                            vm.checkValidDrivingPermit(checkValidDrivingPerBody)
                        }
                        // vin is reset before recognition starts so that a VIN from an older front
                        // image can't be submitted with the new one.
                        vin = null
                        vm.recogniseVin(UrlBody(it.url))
                    }
                }
            }
        }

        // This mirrors the front observer for the back of the driving permit, but it does not
        // request VIN recognition.
        vm.uploadDrivingStateSideData.observe(this){
            when(it){
                0 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_NONE")
                }
                1 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_UPLOADING")
                }
                2 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_FAILED")
                }
                3 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_COMPLETED")
                    // The URL is taken from the current holder, so an earlier pick that was
                    // replaced does not set uploadDrivingSideUrl here.
                    uploadDrivingSide?.let {
                        vb.apply {
                            GlideUtils.showImageCenterCrop(
                                ivUploadedImage1,
                                0,
                                it.url
                            )
                            uploadDrivingSideUrl = it.url
                            ivUploadedImage1.visibility = View.VISIBLE
                        }
                        ifDrivingSuccess = false
                        if (uploadDrivingFront != null && !TextUtils.isEmpty(uploadDrivingFrontUrl) && !TextUtils.isEmpty(uploadDrivingSideUrl)){
                            vm.checkValidDrivingPermit(checkValidDrivingPerBody)
                        }
                    }
                }
            }
        }

        // This is the same completion flow for the ID card front. It shows the image in
        // ivUploadedPlusZ and validates with checkIdCardValidBody once the back URL also exists.
        vm.uploadIdCardStateFrontData.observe(this){
            when(it){
                0 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_NONE")
                }
                1 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_UPLOADING")
                }
                2 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_FAILED")
                }
                3 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_COMPLETED")
                    uploadIDCardFront?.let {
                        vb.apply {
                            GlideUtils.showImageCenterCrop(
                                ivUploadedPlusZ,
                                0,
                                it.url
                            )
                            uploadIDCardFrontUrl = it.url
                            ivUploadedPlusZ.visibility = View.VISIBLE
                        }
                        ifIdCardSuccess = false
                        if (uploadIDCardSide != null && !TextUtils.isEmpty(uploadIDCardFrontUrl) && !TextUtils.isEmpty(uploadIDCardSideUrl)){
                            vm.checkIdCardValid(checkIdCardValidBody)
                        }
                    }
                }
            }
        }

        // This is the same completion flow for the ID card back, shown in ivUploadedSideZ. The
        // front observer and this one each trigger the check, whichever finishes second.
        vm.uploadIdCardStateSideData.observe(this){
            when(it){
                0 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_NONE")
                }
                1 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_UPLOADING")
                }
                2 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_FAILED")
                }
                3 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_COMPLETED")
                    uploadIDCardSide?.let {
                        vb.apply {
                            GlideUtils.showImageCenterCrop(
                                ivUploadedSideZ,
                                0,
                                it.url
                            )
                            uploadIDCardSideUrl = it.url
                            ivUploadedSideZ.visibility = View.VISIBLE
                        }

                        ifIdCardSuccess = false
                        if (uploadIDCardFront != null && !TextUtils.isEmpty(uploadIDCardFrontUrl) && !TextUtils.isEmpty(uploadIDCardSideUrl)){
                            vm.checkIdCardValid(checkIdCardValidBody)
                        }
                    }
                }
            }
        }

        vm.checkIdCardData.observe(this){
            // Only a successful answer marks the ID card as verified. The flag is set back to false
            // whenever a new image of it is uploaded.
            ifIdCardSuccess = (it as? BaseResult<*>)?.isSuccess() == true
        }
        vm.checkDrivingData.observe(this){
            // Only a successful answer marks the driving permit as verified. This flag is also
            // cleared when a new image of it is uploaded.
            ifDrivingSuccess = (it as? BaseResult<*>)?.isSuccess() == true
        }
        vm.vinRecogniseData.observe(this){
            // An empty recognition result leaves the VIN unset.
            if (!TextUtils.isEmpty(it)) {
                vin = it
            }
        }

        // Any value emitted here is treated as success. The toast is shown and the activity
        // finishes, and nothing in the emitted value is inspected.
        vm.submitMoreInformationData.observe(this){
            ToastUtils.showLong("提交成功!")
            finish()
        }
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "请填写您的座驾信息"
    }

    override fun initListener() {
        vb.apply {
            includeNavBar.btnBack.onExecClick {
                onBackPressed()
            }
            // Opens the gallery for one image, with cropping and compression enabled. Only the
            // first item of the result list is used.
            btnUploadImage.onExecClick{
                PictureSelector.create(mContext as Activity)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)
                    .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .isEnableCrop(true)
                    .hideBottomControls(false)
                    .minimumCompressSize(100) // 小于多少kb不压缩
                    .isCompress(true)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // A null or empty result changes nothing, so the previous holder, URL
                            // and flags stay in place.
                            if (!result.isNullOrEmpty()) {
                                // The old holder is flagged with cancelUpload before it is
                                // replaced, so an upload still running for an earlier pick is
                                // marked.
                                uploadDrivingFront?.let {
                                    it.cancelUpload  = true
                                }
                                uploadDrivingFront = UploadImageData(result[0])
                                uploadDrivingFront?.let {
                                    // Unlike the other three pickers, this one passes false as the
                                    // second LoadingConfig argument. The state that results from
                                    // the upload comes back through uploadDrivingStateFrontData.
                                    vm.uploadDrivingZ(it, LoadingConfig(true,false,"识别中",false))
                                }
                            }
                        }

                        // Cancelling the picker leaves the earlier image and its state untouched.
                        override fun onCancel() {
                        }
                    })
            }
            // This picker fills the driving permit back slot, and its completion is handled by the
            // uploadDrivingStateSideData observer.
            btnUploadImage1.onExecClick{
                PictureSelector.create(mContext as Activity)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)
                    .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .isEnableCrop(true)
                    .hideBottomControls(false)
                    .minimumCompressSize(100) // 小于多少kb不压缩
                    .isCompress(true)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                uploadDrivingSide?.let {
                                    it.cancelUpload  = true
                                }
                                uploadDrivingSide = UploadImageData(result[0])
                                uploadDrivingSide?.let {
                                    // The upload is routed through uploadDrivingF, while the front
                                    // slot uses uploadDrivingZ.
                                    vm.uploadDrivingF(it, LoadingConfig(true,true,"识别中",false))

                                }
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }

            // This picker fills the ID card front slot through uploadIdCardZ. Its completion
            // arrives on uploadIdCardStateFrontData.
            btnUploadedIdCardZ.onExecClick {
                PictureSelector.create(mContext as Activity)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)
                    .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .isEnableCrop(true)
                    .hideBottomControls(false)
                    .minimumCompressSize(100) // 小于多少kb不压缩
                    .isCompress(true)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                uploadIDCardFront?.let {
                                    it.cancelUpload  = true
                                }
                               uploadIDCardFront = UploadImageData(result[0])
                                // The holder is re-read with a null-safe let even though it was
                                // just assigned, because the property is a mutable var.
                                uploadIDCardFront?.let { it1 -> vm.uploadIdCardZ(it1,LoadingConfig(true,true,"识别中",false)) }

                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
            // This picker fills the ID card back slot through uploadIdCardF. Its completion
            // arrives on uploadIdCardStateSideData.
            btnUploadedIdCardF.onExecClick {
                PictureSelector.create(mContext as Activity)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)
                    .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .isEnableCrop(true)
                    .hideBottomControls(false)
                    .minimumCompressSize(100) // 小于多少kb不压缩
                    .isCompress(true)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                uploadIDCardSide?.let {
                                    it.cancelUpload  = true
                                }
                                uploadIDCardSide= UploadImageData(result[0])
                                uploadIDCardSide?.let { it1 -> vm.uploadIdCardF(it1,LoadingConfig(true,true,"识别中",false)) }
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }

            btnSubmit.onExecClick {
                // All three conditions must hold. If any one fails, the click does nothing and
                // shows no message.
                if (ifIdCardSuccess && ifDrivingSuccess && !TextUtils.isEmpty(vin)){
                    vm.submitMoreInformation(submitCheck)
                }


            }
        }

    }

    /**
     * Only errors with apiIndex 4 that carry a non-empty message open a dialog. Errors from any
     * other apiIndex get no handling in this override.
     */
    override fun errorResult(errorResult: ErrorResult) {
        if (errorResult.apiIndex == 4){
            if (!TextUtils.isEmpty(errorResult.errorMsg)) {
                // The !! here is covered by the isEmpty check above, which rules out a null
                // message.
                MessageDialog(mContext, errorResult.errorMsg!!)
                    .setContentGravity(Gravity.CENTER)
                    .setActionText("完成")
                    .show()
            }
        }
    }

    override fun initImmersionBar() {
        // The status bar is made transparent, and the navbar's status bar stub keeps its height.
        // The font is dark, and the 0.2f alpha is the library's fallback tint for devices that
        // cannot show a dark status bar font.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }



}
