/*
 * Collects a vehicle's VIN, either typed in or recognised from a picked photo, and submits it to
 * bind the car. Picking an image stores a new UploadImageData in uploadImage and asks the
 * IdentifyViewModel to upload it. When uploadStateData reports 3, the image is shown and its url
 * is sent for VIN recognition, and the recognised VIN fills the input field. Submitting sends the
 * field's text through bindCar. Success broadcasts a vehicle update event, returns RESULT_OK and
 * finishes; failures reach errorResult.
 */
package com.rentetec.xkapp.ui.bindcar

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityBindCarIdentityBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.BindCarBody
import com.rentetec.xkapp.model.body.UrlBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.bindcar.viewmodel.IdentifyViewModel
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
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
import org.greenrobot.eventbus.EventBus

/**
 * @Description 车主信息认证
 */
class BindCarIdentifyActivity : BaseActivity<IdentifyViewModel, ActivityBindCarIdentityBinding>() {

    companion object {

        /**
         * 跳转方法
         *
         * @param context 上下文，为Application时以新任务栈启动
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, BindCarIdentifyActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the Application.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            // The caller gets RESULT_OK with this requestCode in onActivityResult, because the
            // bindCarData observer sets that result before finishing.
            activity.startActivityForResult(
                Intent(activity, BindCarIdentifyActivity::class.java),
                requestCode
            )
        }

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            // Same as the Activity variant, but the result is delivered to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(
                Intent(fragment.context, BindCarIdentifyActivity::class.java),
                requestCode
            )
        }

    }

    /**
     * ViewBinding布局文件
     *
     * @return ViewBinding布局
     */
    override fun getViewBinding(): ActivityBindCarIdentityBinding {
        return ActivityBindCarIdentityBinding.inflate(layoutInflater)
    }

    /**
     * 初始化ViewModel与LiveData监听
     */
    override fun initVM() {

        vm.uploadStateData.observe(this) {
            // States 0 to 2 are only logged; only 3, logged as completed, changes the screen. Any
            // other value is ignored.
            when (it) {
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
                    // Reads the field when the event arrives, so the most recently picked image is
                    // used; nothing happens if the field is null.
                    uploadImage?.run {
                        GlideUtils.showImageCenterCrop(
                            vb.ivUploadedImage,
                            0,
                            this.url
                        )
                        vb.ivUploadedImage.visibility = View.VISIBLE
                        // The recognised VIN arrives later through vinRecogniseData.
                        vm.recogniseVin(UrlBody(url))
                    }
                }
                else -> {

                }
            }
        }
        vm.vinRecogniseData.observe(this) {
            // Overwrites anything the user has already typed in the VIN field.
            vb.etVinCode.setText(it)
        }

        // The emitted value is ignored, so any emission counts as a successful bind.
        vm.bindCarData.observe(this) {
            EventBus.getDefault().post(EventMessage(EventCode.EVENT_UPDATE_VEHICE, obj = 2))
            ToastUtils.showShort("绑车成功")
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    /**
     * 更多数据初始化
     */
    override fun initData() {
        vb.includeNavBar.tvTitle.setText("请填写您的座驾信息")
    }

    /**
     * 初始化事件监听
     */
    override fun initListener() {
        vb.run {
            includeNavBar.btnBack.onExecClick {
                onBackPressed()
            }
            btnUploadImage.onExecClick {
                // Opens the gallery for a single image, with cropping and compression enabled, and
                // returns the choice through the listener below.
                PictureSelector.create(mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .isWeChatStyle(true)
                    .setPictureStyle(
                        PictureSelectorUtils.getWeChatStyle(
                            mContext
                        )
                    )
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .isEnableCrop(true)
                    .hideBottomControls(false)
                    .minimumCompressSize(100)
                    .isCompress(true)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        //返回结果回调
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // A null or empty result is ignored. With SINGLE selection, only the
                            // first item is used.
                            if (result != null && result.isNotEmpty()) {
                                // Sets cancelUpload on the previous UploadImageData before the
                                // field is replaced by the new one.
                                uploadImage?.run {
                                    cancelUpload = true
                                }
                                uploadImage = UploadImageData(result[0])
                                uploadImage?.run {
                                    vm.uploadImage(
                                        this,
                                        LoadingConfig(true, false, "识别中", false)
                                    )
                                }
                            }
                        }

                        //取消回调
                        override fun onCancel() {
                        }
                    })
            }

            btnSubmit.onExecClick {
                // Only the VIN field's text is sent, so it must not be empty. A photo helps
                // because its recognised VIN is written into that field.
                if (TextUtils.isEmpty(vb.etVinCode.text.toString())) {
                    ToastUtils.showShort("请上传行驶证照片或输入VIN码")
                    return@onExecClick
                }

                val bindCarBody = BindCarBody()
                // TextUtils.isEmpty only rejects zero-length text, so a value made only of spaces
                // is sent unchanged.
                bindCarBody.vin = vb.etVinCode.text.toString()
                vm.bindCar(bindCarBody)
            }
        }

    }

    /**
     * Shared by the picker callback, which replaces it, and the uploadStateData observer, which
     * reads it on completion.
     */
    var uploadImage: UploadImageData? = null

    /**
     * 接口错误结果处理：绑车接口失败时提示错误，或引导提交资料申请变更
     *
     * @param result 接口错误结果
     */
    override fun errorResult(result: ErrorResult) {
        // This override only reacts to errors whose apiIndex is 3; other errors get no handling
        // here. An empty or null message shows nothing.
        if (result.apiIndex == 3) {
            if (!TextUtils.isEmpty(result.errorMsg)) {
                // Error code 20000 opens a centred dialog whose action starts
                // BindCarVerifyActivity while this screen stays open. Any other code shows the
                // message as a long toast.
                if (result.errorCode == 20000) {
                    MessageDialog(mContext, result.errorMsg!!, object : MessageDialog.ActionListener {
                        override fun onActionClick() {
                            BindCarVerifyActivity.startActivity(mContext)
                        }
                    }).setContentGravity(Gravity.CENTER).setActionText("提交资料申请变更").show()
                } else {
                    ToastUtils.showLong(result.errorMsg)
                }
            }
        }

    }

    override fun initImmersionBar() {
        // Sizes the status bar stub view, makes the bar transparent and asks for dark status
        // icons; 0.2f is the alpha ImmersionBar applies when the device cannot show dark icons.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Starts the page timing under the same label that onPause uses to end it. Both labels
        // must match for the start and end to pair.
        BaiduStatisticsUtils.onPageStart(this, "车主认证")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this, "车主认证")
    }

}
