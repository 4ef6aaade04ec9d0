/*
 * Lets the user edit their own profile and submit it as a single ProfileOptimizeBody. The body is
 * seeded by setupUserInfo, either from a UserProfile passed in the intent or from one the view
 * model fetches. Input listeners, pickers, the avatar upload and the label screen's result then
 * change that same body. The submit button checks the nickname and notes before calling
 * vm.editProfile, and the resultData observer closes the screen with RESULT_OK.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityProfileEditBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.model.JsonBean
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.UserLabel
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.ProfileOptimizeBody
import com.rentetec.xkapp.model.constant.RequestCode
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.profile.viewmodel.ProfileEditViewModel
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * 我的资料编辑
 */
class ProfileEditActivity : BaseActivity<ProfileEditViewModel, ActivityProfileEditBinding>() {

    /**
     * Holds the image from the latest pick. It is replaced on every pick, and the state-3 observer
     * reads its url into body.headImg.
     */
    private var uploadAvatar: UploadImageData? = null
    /**
     * Null when the caller passed no profile or the extra is not a UserProfile; initData then
     * fetches one instead.
     */
    private val profile: UserProfile? by lazy { intent.getSerializableExtra(EXTRA_PROFILE) as? UserProfile }
    /**
     * Labels passed to ProfileLabelActivity. setupUserInfo appends to it, and a label result
     * replaces its contents.
     */
    private val labelList: ArrayList<UserLabel> by lazy { arrayListOf() }
    /**
     * The one request body that every listener writes to. Submit sends it exactly as it stands at
     * that moment.
     */
    private val body by lazy { ProfileOptimizeBody() }

    override fun getViewBinding() = ActivityProfileEditBinding.inflate(layoutInflater)

    override fun initVM() {
        // A fetched profile goes through the same setupUserInfo path as one from the intent, so
        // both seed body the same way.
        vm.profileData.observe(this) {
            setupUserInfo(it)
        }
        // Upload state codes 0–3 are named by the log texts. Only 3 (completed) changes the view
        // or body; the others just log.
        vm.uploadAvatarStateData.observe(this) {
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
                    // Uses the newest UploadImageData, so only the latest pick's url is shown and
                    // written to headImg.
                    uploadAvatar?.let { image ->
                        GlideUtils.showImageCenterCrop(vb.ivAvatar, 0, image.url)
                        body.headImg = image.url
                    }
                }
            }
        }
        // Any emission counts as a successful save: it sets RESULT_OK and closes the screen.
        vm.resultData.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initData() {
        // setupUserInfo returns Unit, so let yields a non-null value and the fetch runs only when
        // profile is null.
        profile?.let { setupUserInfo(it) } ?: vm.getUserProfile()
        vb.includeNavBar.tvTitle.text = "我的资料"
        vb.includeNavBar.btnAction.text = "提交"

        // Province data loads separately. The city picker does nothing until vm.provinceData has a
        // value.
        vm.getProvinceData(this)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
        // Checks run in order: an empty nickname blocks first. Notes are optional, but non-empty
        // notes need at least 5 characters. For example, "abc" (length 3) is rejected, and the
        // cursor moves to its end with the keyboard shown, while empty notes pass.
        vb.includeNavBar.btnAction.onExecClick {
            when {
                TextUtils.isEmpty(body.nickName) -> ToastUtils.showShort("请输入昵称")
                !TextUtils.isEmpty(body.notes) && body.notes.length < 5 -> {
                    ToastUtils.showShort("签名内容不少于5个字符")
                    vb.etNotes.setSelection(body.notes.length)
                    KeyboardUtils.showSoftInput(vb.etNotes)
                }
                else -> vm.editProfile(body)
            }
        }
        vb.ivAvatar.onExecClick { uploadAvatar() }       // 头像
        vb.btnSetAvatar.onExecClick { uploadAvatar() }   // 上传头像按钮

        // 昵称输入
        vb.etNickname.setTextChangeListener {
            body.nickName = it
        }

        // 手机号点击
        vb.tvPhoneNumber.onExecClick { }

        // 签名输入
        vb.etNotes.setTextChangeListener {
            body.notes = it
        }

        // 性别选择
        vb.tvGender.onExecClick {
            // The picker index picks a label (0→"男", 1→"女"), and the label maps to the code 1 or
            // 2. These are the same codes setupUserInfo turns back into text.
            val gender = arrayListOf("男", "女")
            val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                mContext,
                OnOptionsSelectListener { options1, _, _, _ ->
                    val genderStr = if (gender.size > 0) gender[options1] else ""
                    vb.tvGender.text = genderStr
                    body.gender = when (genderStr) {
                        "男" -> 1
                        "女" -> 2
                        else -> 0
                    }
                }
            ).setTitleBgColor(0xffffffff.toInt())
                .setBgColor(0xffffffff.toInt())
                .setCancelColor(getColor(R.color.colorLight))
                .setSubmitColor(getColor(R.color.colorActiveBlue))
                .build<String>()
            pvOptions.setPicker(gender)
            pvOptions.show()
        }

        // 年龄选择
        vb.tvAge.onExecClick {
            val ages = arrayListOf<String>()
            // Ages 18 through 80 inclusive make 63 entries, so index 0 is "18" and index 62 is
            // "80".
            for (i in 18..80) ages.add(i.toString())
            val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
                mContext,
                OnOptionsSelectListener { options1, _, _, _ ->
                    val age = if (ages.size > 0) ages[options1] else ""
                    vb.tvAge.text = age
                    // Each entry was built from an Int, so toInt here gets back the chosen age.
                    body.age = age.toInt()
                }
            ).setTitleBgColor(0xffffffff.toInt())
                .setBgColor(0xffffffff.toInt())
                .setCancelColor(getColor(R.color.colorLight))
                .setSubmitColor(getColor(R.color.colorActiveBlue))
                .build<String>()
            pvOptions.setPicker(ages)
            pvOptions.show()
        }

        // 城市选择
        vb.tvCity.onExecClick {
            // If province data has not loaded yet, the click does nothing.
            vm.provinceData.value?.let { provinceData ->
                val pvOptions: OptionsPickerView<JsonBean> = OptionsPickerBuilder(
                    mContext,
                    OnOptionsSelectListener { options1, options2, _, _ ->
                        val province = if (provinceData.options1Items.size > 0) {
                            provinceData.options1Items[options1].pickerViewText
                        } else {
                            ""
                        }
                        // The city is options2Items[province index][city index]. It stays "" if
                        // either level is empty.
                        val city = run {
                            var tempCity = ""
                            if (provinceData.options2Items.size > 0) {
                                if (provinceData.options2Items[options1].size > 0) {
                                    tempCity = provinceData.options2Items[options1][options2]
                                }
                            }
                            tempCity
                        }
                        // When the province and city names are equal, the name is shown once;
                        // otherwise both are shown, separated by a space.
                        vb.tvCity.text = if (province == city) {
                            setEmptyToBlank(province)
                        } else {
                            "${setEmptyToBlank(province)} ${setEmptyToBlank(city)}"
                        }
                        body.province = setEmptyToBlank(province)
                        body.city = setEmptyToBlank(city)
                    }
                ).setTitleBgColor(0xffffffff.toInt())
                    .setBgColor(0xffffffff.toInt())
                    .setCancelColor(getColor(R.color.colorLight))
                    .setSubmitColor(getColor(R.color.colorActiveBlue))
                    .build<JsonBean>()
                // A linked two-column picker: the second column shows the options2Items row for
                // the province selected in the first column.
                pvOptions.setPicker(
                    provinceData.options1Items,
                    provinceData.options2Items
                )
                pvOptions.show()
            }
        }

        // 兴趣标签选择
        vb.tvLabel.onExecClick {
            // REQ_CODE_PROFILE_LABEL must match the branch in onActivityResult.
            ProfileLabelActivity.startActivityForResult(mContext as Activity, labelList, RequestCode.REQ_CODE_PROFILE_LABEL)
        }
    }

    /** 设置用户信息 */
    private fun setupUserInfo(profile: UserProfile) {
        // Copies every field into body first, so a submit without edits still sends the profile's
        // existing values.
        body.id = setEmptyToZero(profile.id)
        body.mobile = setEmptyToBlank(profile.mobile)
        body.nickName = setEmptyToBlank(profile.nickName)
        body.headImg = setEmptyToBlank(profile.headImg)
        body.gender = setEmptyToZero(profile.gender)
        body.age = setEmptyToZero(profile.age)
        body.notes = setEmptyToBlank(profile.notes)
        body.province = setEmptyToBlank(profile.province)
        body.city = setEmptyToBlank(profile.city)

        // Shows ic_default_avatar as the placeholder here, while the upload-completed path passes
        // 0.
        GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, profile.headImg)
        vb.etNickname.setText(profile.nickName)
        vb.tvPhoneNumber.text = profile.mobile
        // Codes 1 and 2 display as "男" and "女". Any other value shows "保密".
        vb.tvGender.text = when (profile.gender) {
            2 -> "女"
            1 -> "男"
            else -> "保密"
        }
        vb.tvAge.text = profile.age.toString()
        // Always joins province and city with a space, even when they are equal, unlike the city
        // picker.
        vb.tvCity.text = "${setEmptyToBlank(profile.province)} ${setEmptyToBlank(profile.city)}"
        vb.etNotes.setText(profile.notes)
        // Appends rather than replaces, and fills only labelList; body's label list changes only
        // in onActivityResult.
        labelList.addAll(profile.customerLabelEntityList)
    }

    /** 选取头像并上传 */
    private fun uploadAvatar() {
        // Opens the gallery for a single image, cropped to a 1:1 square, and reports the result
        // through the callback below.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(1)      // 单选
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        // Sets cancelUpload on the previous upload before the field is replaced,
                        // so the observer only ever sees the newest pick.
                        uploadAvatar?.cancelUpload = true
                        uploadAvatar = UploadImageData(result[0])
                        uploadAvatar?.let {
                            // Shows a non-cancellable "上传中" loading dialog for the upload, set to
                            // close when the request ends.
                            vm.uploadAvatar(
                                it,
                                LoadingConfig(
                                    show = true,
                                    dismissWhenEnd = true,
                                    loadingText = "上传中",
                                    loadingCancellable = false
                                )
                            )
                        }
                    }
                }

                // Cancelling the picker leaves the current avatar and body.headImg unchanged.
                override fun onCancel() {

                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the label request code is handled; other results go no further than super.
        when (requestCode) {
            RequestCode.REQ_CODE_PROFILE_LABEL -> {
                if (resultCode == RESULT_OK) {
                    // The "extra_label_list" extra must be an ArrayList. Anything else, or missing
                    // data, becomes null and leaves the labels untouched.
                    val list = data?.getSerializableExtra("extra_label_list").let {
                        if (it is ArrayList<*>) {
                            it as ArrayList<UserLabel>
                        } else {
                            null
                        }
                    }
                    list?.let {
                        // Replaces both labelList and body's list, so reopening the label screen
                        // shows the new selection and submit sends it.
                        labelList.clear()
                        labelList.addAll(it)
                        body.customerLabelEntityList.clear()
                        body.customerLabelEntityList.addAll(labelList)
                        ToastUtils.showShort("兴趣爱好已保存")
                    }
                }
            }
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        // apiIndex 1 is treated as an avatar-upload failure: a toast asks the user to retry and
        // the loading dialog is closed. Other indices get only the base handling.
        when (errorResult.apiIndex) {
            1 -> {
                ToastUtils.showShort("上传失败，请重试")
                dismissLoading()
            }
        }
    }

    override fun initImmersionBar() {
        // Draws under a transparent status bar, using the nav bar's status-bar view, with dark
        // icons.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    companion object {
        const val EXTRA_PROFILE = "extra_profile"

        @JvmStatic
        fun startActivity(context: Context, profile: UserProfile? = null) {
            val intent = Intent(context, ProfileEditActivity::class.java)
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                // 非 Activity 的 Context 启动页面需要 FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null profile is still put in the extra. The lazy profile then reads null and
            // initData fetches the profile.
            intent.putExtra(EXTRA_PROFILE, profile)
            context.startActivity(intent)
        }
    }

}
