/*
 * Lets the user bind a bank card, either by picking or photographing a card image that is uploaded
 * and recognised, or by typing the number, which is checked through the view model once it reaches
 * 16 digits. The observers in initVM chain these steps: a finished upload starts recognition,
 * recognition writes the number into the input field, and that write fires the text watcher, which
 * starts the number check. A successful check sets bankCardNo, bankSimpName and
 * verifySuccessfully, and submit sends the first two only when all three are set. The index extra
 * decides whether the skip button shows and where back and success lead.
 */
package com.rentetec.xkapp.ui.partner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityBindBankCardBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.BindBankCardBody
import com.rentetec.xkapp.model.body.IdentifyBankCardBody
import com.rentetec.xkapp.model.body.IdentifyBankCardNumberByCardBody
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.partner.viewmodel.BindBankCardViewModel
import com.rentetec.xkapp.utils.FlutterUtils
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 *  绑定银行卡
 */
class BindBankCardActivity : BaseActivity<BindBankCardViewModel, ActivityBindBankCardBinding>() {


    /**
     * 入口来源：为 1 时显示“跳过”，返回及绑定成功后进入 /FengFanMe
     */
    private val index: Int by lazy {
        // Defaults to 0 when the extra is absent, so a caller that passes nothing gets the flow
        // without skip and with plain back navigation.
        intent.getIntExtra("index", 0)
    }

    companion object {
        /**
         *  入口
         *  index 为 1 时显示“跳过”，返回及绑定成功后进入 /FengFanMe
         */
        @JvmStatic
        fun startActivity(context: Context, index: Int = 0) {
            val intent = Intent(context, BindBankCardActivity::class.java)
            // 判断context是不是Application
            if (context is Application) {
                // An Application context has no task of its own, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK; Activity contexts start into their current task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("index", index)
            context.startActivity(intent)
        }


    }


    /**
     * Keeps the latest picked image so a newer pick can mark the older upload cancelled, and so
     * the upload-complete observer knows which url to send for recognition.
     */
    var uploadImage: UploadImageData? = null

    // 银行卡认证是否成功
    private var verifySuccessfully = false
    // 银行卡号
    private var bankCardNo = ""
    // 银行简称
    private var bankSimpName = ""




    override fun getViewBinding(): ActivityBindBankCardBinding {
        return ActivityBindBankCardBinding.inflate(layoutInflater)
    }

    /**
     * 初始化VM
     */
    override fun initVM() {
        // The state is an Int code from 0 to 3; only 3 (completed) does more than log.
        vm.uploadStateData.observe(this) {
            when (it) {
                // 默认状态 (未执行过任何操作)
                0 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_NONE")
                }

                // 正在上传
                1 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_UPLOADING")
                }
                // 上传失败
                2 -> {
                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_FAILED")
                }
                // 上传完成
                3 -> {

                    LogUtil.e(">>>uploadAvatarStateData is UploadData.STATE_COMPLETED")

                    // 上传图片服务器成功后：调用识别银行卡接口
                    this.uploadImage?.let {
                        // Recognition always uses the url of the image stored last, which is the
                        // one replaced on each new pick.
                        uploadImage?.let { it1 -> vm.getIdentifyBankCard(IdentifyBankCardBody(it1.url)) }
                    }

                }
            }
        }


        /**
         *  识别银行卡返回
         */
        vm.identifyBankCardData.observe(this) {
            val vBinding = vb
            // 去除空格的银行卡号
            val stringBuffer = StringBuffer(it.result.bank_card_number.setEmptyToBlank().replace(" ", ""))
            // Stored as returned, before spaces are stripped; verifySuccessfully is not set here,
            // because the setText below fires the text watcher and the number check decides it.
            bankCardNo = it.result.bank_card_number.setEmptyToBlank()
            bankSimpName = it.result.bank_name.setEmptyToBlank()

            // 判断是否不少于16位数
            if (!TextUtils.isEmpty(stringBuffer) && stringBuffer.length >= 16) {
                // 不少于16位：每4位插入空格

                stringBuffer.insert(4, " ")
                // Each offset counts the spaces already inserted: "6222021234567890" becomes "6222
                // 021234567890", then "6222 0212 34567890", then "6222 0212 3456 7890"; digits
                // past the sixteenth stay unspaced after the last group.
                stringBuffer.insert(9, " ")
                stringBuffer.insert(14, " ")
                vBinding.editBankCardNumber.setText(stringBuffer)

            } else {
                // 少于16位
                vBinding.editBankCardNumber.setText(stringBuffer)
            }

            // The bank name shows right away, before the number check confirms it.
            vBinding.tvBankCardName.setText(it.result.bank_name.setEmptyToBlank())


        }


        // 校验输入银行卡获取银行卡信息
        vm.identifyBankCardNumberByCardData.observe(this) {
            val vBinding = vb
            // This is the only place that sets verifySuccessfully to true. It goes back to false
            // on an apiIndex 4 error or when the input drops below 16 digits, and submit is
            // blocked until it is true.
            verifySuccessfully = true
            // Replaces any values taken from image recognition with those returned by the check,
            // so submit sends the checked number.
            bankCardNo = it.bank_card_number.setEmptyToBlank()
            bankSimpName = it.bank_name.setEmptyToBlank()

            vBinding
                .tvBankCardName.setText(it.bank_name.setEmptyToBlank())
        }

        // 绑定银行卡
        vm.bindBankCardData.observe(this) {

            // Index 1 returns to the /FengFanMe page; any other index goes to the personal centre
            // through FlutterUtils.route4.
            if (index == 1){
                FlutterActivity.startActivity(mContext,
                    "/FengFanMe",
                    finish = true)
            } else {
                // 跳转到APP 个人中心
                FlutterUtils.route4()
            }


            ToastUtils.showLong("绑定成功")
            // Closes this screen after the navigation above has been started.
            finish()


        }

    }

    /**
     * 初始化数据
     */
    override fun initData() {
        val vBinding = vb
        vBinding.includeNavBar.tvTitle.text = "银行卡绑定"

        // The skip text is always set, but the button stays visible only when index is 1.
        vBinding.includeNavBar.btnAction.text = "跳过"

        if (index != 1){
            vBinding.includeNavBar.btnAction.visibility = View.GONE
        }
    }

    /**
     * 事件监听
     */
    override fun initListener() {
        val binding = vb

        // 提交
        binding.btnSubmit.onExecClick {

            // All three must hold, so a number that was never checked, or whose check failed,
            // cannot be bound.
            if (TextUtils.isEmpty(bankCardNo) ||
                TextUtils.isEmpty(bankSimpName) ||
                !verifySuccessfully)
            {
                ToastUtils.showLong("绑定失败，请校验卡号是否正确")
                return@onExecClick
            }

            vm.bindBankCard(BindBankCardBody(bankCardNo, bankSimpName))
        }

        // 返回
        binding.includeNavBar.btnBack.onExecClick {
            // Index 1 does not simply go back; it opens /FengFanMe and closes this screen.
            if (index != 1){
                onBackPressed()
            } else {
                FlutterActivity.startActivity(mContext,
                    "/FengFanMe",
                    finish = true)
                finish()
            }
        }

        binding.ivUploadedBankCardImg.onExecClick {
            PictureSelector.create(mContext as Activity?)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .setPictureStyle(
                    PictureSelectorUtils.getWeChatStyle(
                        mContext
                    )
                )
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .minimumCompressSize(100)
                .isEnableCrop(true)
                .isCompress(true)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {

                    override fun onResult(result: List<LocalMedia?>?) {
                        // 结果回调
                        if (result.isNullOrEmpty()) {
                            return
                        }
                        // Flags the previous upload as cancelled before it is replaced, so a slow
                        // earlier upload does not start recognition for an old image.
                        uploadImage?.cancelUpload = true
                        uploadImage = UploadImageData(result[0]!!)
                        uploadImage?.let {
                            vm.uploadImage(it,
                                LoadingConfig(true,
                                    false,
                                    "识别中",
                                    false))
                        }
                    }

                    override fun onCancel() {}
                })

        }


        // 校验用户输入的银行卡号
        binding.editBankCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This runs on every edit, including the setText from recognition. At 16 digits or
                // more each change sends a new check, so typing a 19-digit number sends four
                // checks.
                val cardNumber = s.toString().replace(" ", "")
                // 当输入不少于16位卡号的时候，进行校验
                if (cardNumber.length >= 16){
                    vm.getBankCardNumberByCard(IdentifyBankCardNumberByCardBody(cardNumber))
                }else {
                    // Below 16 digits any earlier successful check no longer applies, so submit is
                    // blocked again and the shown bank name is cleared.
                    verifySuccessfully = false
                    vb.tvBankCardName.text = ""
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // 右上角跳过
        binding.includeNavBar.btnAction.onExecClick {

            // Unlike back, this path does not call finish() here; closing relies on the finish
            // flag passed to FlutterActivity.
            FlutterActivity.startActivity(mContext,
                "/FengFanMe",
                finish = true)

        }

    }



    /**
     *  处理错误结果（含错误提示）
     */
    override fun errorResult(errorResult: ErrorResult) {
        // 处理错误结果
        when (errorResult.apiIndex) {
            // 上传失败
            1 -> {
                // apiIndex 1 to 3 only show a toast; they leave the card fields and verification
                // state as they are.
                ToastUtils.showShort("上传失败!")
            }

            // 上传图片失败
            2 -> {
                ToastUtils.showShort(errorResult.errorMsg)
            }
            // 识别银行卡信息失败
            3 -> {
                ToastUtils.showShort(errorResult.errorMsg)
            }

            // 校验银行卡号
            4 -> {

                // The error toast shows only if the field still holds 16 or more digits, so a
                // failure that arrives after the user has shortened the number stays silent, but
                // the state below is still reset.
                if (vb.editBankCardNumber.text.toString().replace(" ", "").length >= 16){
                    ToastUtils.showShort(errorResult.errorMsg)
                }

                // 校验失败
                verifySuccessfully = false
                this.vb
                    .tvBankCardName.text = ""

            }



        }
    }

    override fun initImmersionBar() {

        // Places the status bar inside the nav bar's stub view, with dark icons on a transparent
        // bar.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()

    }

}
