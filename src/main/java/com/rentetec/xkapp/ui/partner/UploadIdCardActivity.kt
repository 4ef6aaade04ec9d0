/*
 * Runs an identity-verification screen: the user photographs or picks the front and back of an ID
 * card, each image is uploaded, an SMS code is requested, and the certification is submitted. A
 * chosen image goes from PictureSelector to a compressed file, is previewed, and is then posted as
 * a multipart form through the view model. The upload observers in initVM set the front and back
 * flags. Both the code request and the submission are refused until both flags are true. When the
 * view model confirms the code request, the button is swapped for a 120-second countdown, and
 * onDestroy cancels that timer.
 */
package com.rentetec.xkapp.ui.partner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.databinding.ActivityUploadIdCardBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.body.CertifiedPartnerBody
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.partner.viewmodel.UploadIdCardViewModel
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadIdCardActivity :
    BaseActivity<UploadIdCardViewModel, ActivityUploadIdCardBinding>() {

    /**
     * Whole seconds left on the resend countdown, rewritten on every timer tick.
     */
    var countDownRemaining: Int = 0

    /**
     * Set only by the front-upload observer; together with idCardSide it gates both the code
     * request and the submit button.
     */
    private var idCardFront = false

    private var idCardSide = false

    /**
     * Read once when the activity is constructed, not on each display.
     */
    private var myPhone = AppKV.getInstance().userMobile

    override fun getViewBinding(): ActivityUploadIdCardBinding =
        ActivityUploadIdCardBinding.inflate(layoutInflater)

    override fun initVM() {
        // Each emission counts as a success, whatever value it carries.
        vm.upLoadidCardFrontData.observe(this) {
            vb.tvUploadFrontSuccess.visibility = View.VISIBLE
            idCardFront = true
            ToastUtils.showLong("上传成功")
        }
        vm.upLoadidCardSideData.observe(this) {
            vb.tvUploadSideSuccess.visibility = View.VISIBLE
            idCardSide = true
            ToastUtils.showLong("上传成功")
        }
        // The countdown starts only after the view model emits verify-code data, not when the
        // button is tapped.
        vm.verifyCodeData.observe(this) {
            displayLoginStep()
            timer.start()
        }
        vm.certifiedPartnerData.observe(this) {
            ToastUtils.showLong("认证成功")
            // Opens the Flutter route while also asking it to finish, and then finish() closes
            // this screen directly.
            FlutterActivity.startActivity(mContext, "/FengFanMe", finish = true)
            finish()
        }

    }

    private fun displayLoginStep() {
        vb.btnGetVerifyCode.gone()
        vb.tvTime.visibility = View.VISIBLE
    }

    override fun initData() {
        vb.includeNavBar.tvTitle.text = "实名认证"
        vb.phoneNumber.text = myPhone
    }

    /**
     * Created lazily and reused across taps; in this activity only smsCode is filled in before it
     * is sent.
     */
    private val submitBody by lazy {
        CertifiedPartnerBody()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.btnGetVerifyCode.onExecClick {
            if (idCardFront && idCardSide) {
                vm.getSmsVerifyCode()
            } else {
                ToastUtils.showLong("请将身份信息上传完成")
            }
        }
        vb.btnSubmit.onExecClick {
            // The empty-code check runs before the upload check, so with no code typed, the
            // empty-code toast wins even if uploads are incomplete.
            if (!TextUtils.isEmpty(vb.etVerifyCode.text.toString())) {
                submitBody.smsCode = vb.etVerifyCode.text.toString()
                if (idCardFront && idCardSide) {
                    vm.certifiedPartner(submitBody)
                } else {
                    ToastUtils.showLong("请将身份信息上传完成")
                }
            } else {
                ToastUtils.showLong("验证码不能为空")
            }
        }
        vb.btnUploadImageFront.onExecClick {
            selectedImageList(UPLOAD_ID_CARD_FRONT)
        }
        vb.btnUploadImageSide.onExecClick {
            selectedImageList(UPLOAD_ID_CARD_SIDE)
        }
    }

    /**
     * imageInfo must be UPLOAD_ID_CARD_FRONT or UPLOAD_ID_CARD_SIDE; it picks both the preview
     * view and the upload call.
     */
    private fun selectedImageList(imageInfo: String) {
        PictureSelector.create(mContext as Activity)
            .openGallery(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .minimumCompressSize(100)
            .isEnableCrop(true)
            .isCompress(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancelling changes nothing, so the earlier preview and flags stay as they were.
                override fun onCancel() {
                }

                override fun onResult(result: MutableList<LocalMedia>?) {
                    result?.let {
                        if (it.isNotEmpty()) {
                            // Only the first item is read because SINGLE mode allows one pick, and
                            // compressPath is used because compression is enabled.
                            val path = it[0].compressPath
                            val file = File(path)
                            // Stops before decoding or uploading when the compressed file is
                            // missing.
                            if (!file.exists()) {
                                ToastUtils.showShort("不存在")
                                return
                            }
                            if (imageInfo == UPLOAD_ID_CARD_FRONT) {
                                vb.tvIdCardFront.setImageBitmap(
                                    ImageUtils.getBitmap(
                                        file
                                    )
                                )
                                // Hides the earlier success label while the new image is uploaded;
                                // the observer shows it again.
                                vb.tvUploadFrontSuccess.gone()
                            } else if (imageInfo == UPLOAD_ID_CARD_SIDE) {
                                vb.tvIdCardSide.setImageBitmap(ImageUtils.getBitmap(file))
                                vb.tvUploadSideSuccess.gone()
                            }
                            // A value matching neither constant skips the preview, and uploadImage
                            // then sends nothing.
                            uploadImage(file, imageInfo)
                        }
                    }
                }

            })
    }

    /**
     * Builds a form with the raw file under "file" and the side string under "idCardSide", then
     * routes it by that same string.
     */
    internal fun uploadImage(file: File, isSide: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "file", file.name, RequestBody.create(
                    MediaType.parse("application/octet-stream"), file
                )
            )
            .addFormDataPart("idCardSide", isSide)
        val body = builder.build()
        if (isSide == UPLOAD_ID_CARD_FRONT) {
            vm.upLoadIdCardFront(body)
        } else if (isSide == UPLOAD_ID_CARD_SIDE) {
            vm.upLoadIdCardSide(body)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Cancels before super so that onTick and onFinish cannot update views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    private val timer by lazy {
        // Runs 120 × 1000 = 120000 ms with 1000 ms ticks; integer division truncates, so 119980 ms
        // remaining shows as 119 seconds.
        object : CountDownTimer(120 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownRemaining = (millisUntilFinished / 1000).toInt()
                vb.tvTime.text = "${countDownRemaining}秒后可重新获取"
            }

            /**
             * Restores the code button and clears the countdown text, so a new code can be
             * requested.
             */
            override fun onFinish() {
                vb.btnGetVerifyCode.visibility = View.VISIBLE
                vb.tvTime.gone()
                vb.tvTime.text = ""
            }
        }
    }

    companion object {
        /**
         * These values are sent as the idCardSide form field and also compared in
         * selectedImageList and uploadImage.
         */
        const val UPLOAD_ID_CARD_FRONT = "FRONT"
        const val UPLOAD_ID_CARD_SIDE = "BACK"
        @JvmStatic
        fun startActivity(context: Context) {
            Intent(context, UploadIdCardActivity::class.java).apply {
                // A non-Activity context has no task to launch into, so Android requires
                // FLAG_ACTIVITY_NEW_TASK here.
                if (context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(this)
            }
        }
    }
}
