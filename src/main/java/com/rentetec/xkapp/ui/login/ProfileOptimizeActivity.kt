/*
 * Runs a screen where a user fills in a nickname, notes, avatar, city, age, gender and up to ten
 * interest labels, then submits them. Every input is written straight into one shared
 * ProfileOptimizeBody: the pickers fill it as choices are made, the avatar observer adds the
 * uploaded URL, and the enter button adds the text fields and labels before sending it through the
 * view model. Labels move between two lists: resultLabelList backs the grid, and selectedLabelList
 * backs the removable chips. Each tap moves a label from one list to the other, so a label sits in
 * only one of them at a time. A successful submit opens the talent recommendation screen with the
 * chosen label ids, while skipping goes straight to the main screen.
 */
package com.rentetec.xkapp.ui.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.databinding.ActivityProfileOptimizeBinding
import com.rentetec.xkapp.databinding.LayoutFlexboxItemInterestBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.UserLabel
import com.rentetec.xkapp.model.body.ProfileOptimizeBody
import com.rentetec.xkapp.model.constant.LoginState
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.login.adapter.LabelGridAdapter
import com.rentetec.xkapp.ui.login.viewmodel.ProfileOptimizeViewModel
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class ProfileOptimizeActivity : BaseActivity<ProfileOptimizeViewModel, ActivityProfileOptimizeBinding>() {
    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_USER_MOBILE = "extra_user_mobile"

        @JvmStatic
        fun startActivity(context: Context, userId: Int, userMobile: String) {
            val intent = Intent(context, ProfileOptimizeActivity::class.java)
            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK,
            // because that context has no task to put the new screen in. An Activity context needs
            // no flag.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_USER_ID, userId)
            intent.putExtra(EXTRA_USER_MOBILE, userMobile)
            context.startActivity(intent)
        }
    }

    @get:JvmName("profileUserId") // Context.getUserId() exists (hidden) in the framework jar
    private val userId: Int by lazy { intent.getIntExtra(EXTRA_USER_ID, 0) }
    private val userMobile: String by lazy { intent.getStringExtra(EXTRA_USER_MOBILE).setEmptyToBlank() }
    /**
     * The body is built on first use from the intent's id and mobile. Later pickers, the avatar
     * upload and the enter button fill in its other fields.
     */
    internal val body: ProfileOptimizeBody by lazy { ProfileOptimizeBody(userId, userMobile) }
    private var uploadAvatar: UploadImageData? = null
    /**
     * This is the label page to ask for next. The label observer moves it forward or back to 1
     * after each load.
     */
    private var page = 1
    val selectedLabelList: ArrayList<UserLabel> by lazy { ArrayList<UserLabel>() } //用户选择的标签
    /**
     * This list is rebuilt from selectedLabelList each time a submit result arrives. It is the id
     * list handed to the recommendation screen.
     */
    var lableIDList:ArrayList<Int> = ArrayList()
    val resultLabelList: ArrayList<UserLabel> by lazy { ArrayList<UserLabel>() } //用户标签
    /**
     * Tapping a grid cell moves that label out of the grid and into the selected chips. The
     * adapter is handed resultLabelList itself, so changing that list and calling
     * notifyDataSetChanged is enough to redraw the grid.
     */
    val adapter: LabelGridAdapter by lazy {
        LabelGridAdapter(mContext as Activity, resultLabelList)
            .apply {
                itemClick { position ->
                    if (selectedLabelList.size >= 10) {
                        ToastUtils.showShort("最多选择10个标签")
                        return@itemClick
                    }
                    addSelectedInterest(resultLabelList[position])
                    // The label is removed from the grid only after it has been added as a chip,
                    // and it is removed by its position.
                    resultLabelList.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
    }


    override fun getViewBinding(): ActivityProfileOptimizeBinding {
        return ActivityProfileOptimizeBinding.inflate(layoutInflater)
    }

    override fun initVM() {
        //标签获取
        vm.labelData.observe(this) {
            if (it == null) return@observe
            // When a page arrives empty, the grid keeps its current labels and only the page
            // counter changes.
            if (!it.data.isNullOrEmpty()) {
                val newList = it.data.map { item ->
                    UserLabel(
                            lid = item.id,
                            name = item.name,
                            types = item.types
                    )
                }.toMutableList()
                // This drops labels that are already selected, so a label shown as a chip does not
                // come back in the grid. It depends on how UserLabel defines equality between the
                // new objects and the chosen ones.
                newList.removeAll(selectedLabelList)
                resultLabelList.clear()
                resultLabelList.addAll(newList)
                adapter.notifyDataSetChanged()
            }
            // "Next batch" cycles through the pages. After a page with more behind it the counter
            // goes up, and after the last page it goes back to 1, so the next request starts over.
            if (it.hasNextPage()) page++
            else page = 1
        }

        //头像上传流程
        vm.uploadAvatarStateData.observe(this) {
            // Only state 3 changes anything. The other states are logged and nothing else happens.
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
                    // At completion the current uploadAvatar is read. It is the most recently
                    // picked image, and its url is shown in the avatar view and stored as headImg.
                    uploadAvatar?.run {
                        GlideUtils.showImageCenterCrop(vb.ivAvatar, 0, url)
                        body.headImg = url
                    }
                }
            }
        }
        // 资料提交成功后，带上所选标签的 id 跳转到推荐页
        vm.resultData.observe(this){
            val selectedLabelSize = selectedLabelList.size
            // The list is cleared first so that repeated results do not pile up ids. The ids keep
            // the order in which the labels were selected, for example first, second, third chip.
            lableIDList.clear()
            for ( i in 0..selectedLabelSize-1){
                lableIDList.add(selectedLabelList.get(i).lid)
            }
            TalentRecommendationActivity.startActivity(mContext,lableIDList)
        }

    }

    override fun initData() {
        // The id falls back to 0 when the extra is missing. In that case the title, grid, label
        // request and province request are all skipped.
        if (userId == 0) return

        vb.includeNavBar.tvTitle.text = "完善信息"
        vb.includeNavBar.btnAction.text = "跳过"
        vb.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        // The grid has three columns with 10dp spacing, matching the span count of 3 in the layout
        // manager.
        vb.recyclerView.addItemDecoration(GridItemDecoration(3, ConvertUtils.dp2px(10f), false))
        vb.recyclerView.adapter = adapter

        vm.getLabel(page, LoadingConfig(true))
        // The province data loaded here feeds the city picker. Until it arrives, tapping the city
        // field does nothing, because the value is null.
        vm.getProvinceData(this)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            // Skipping leaves without submitting anything and closes this screen.
            MainActivity.startActivity(mContext, 3, LoginState.STATE_LOGIN)
            finish()
        }
        vb.ivAvatar.onExecClick { uploadAvatar() }
        vb.btnSetAvatar.onExecClick { uploadAvatar() }
        vb.btnEnter.onExecClick {
            // A nickname is the only required field. The other body fields are sent with whatever
            // values they hold.
            if (TextUtils.isEmpty(vb.etNickname.text.toString())) {
                ToastUtils.showLong("请输入昵称")
                return@onExecClick
            }
            body.nickName = vb.etNickname.text.toString()
            body.notes = vb.etNotes.text.toString()
            body.customerLabelEntityList = selectedLabelList
            vm.optimizeProfile(body)
        }
        // Each press asks for the page the label observer last set, so presses step through the
        // pages and then wrap around.
        vb.btnNextBatch.onExecClick { vm.getLabel(page, LoadingConfig(true)) }
        vb.tvCity.onExecClick {
            vm.provinceData.value?.run {
                OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                        val province = if (options1Items.size > 0) options1Items[options1].pickerViewText else ""
                        // The city list is indexed by the chosen province first. Each guard falls
                        // back to "" when its list is empty.
                        val city = if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][options2] else ""
                        // When the province and city names match, the name is shown once.
                        // Otherwise the two are joined, as in "A" + "B" giving "AB". Both parts
                        // are still stored separately in the body.
                        if (province == city) vb.tvCity.text = province
                        else vb.tvCity.text = province + city
                        body.province = province
                        body.city = city
                    }
                }).setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .setCancelColor(getColor(R.color.colorLight))
                        .setSubmitColor(getColor(R.color.colorActiveBlue))
                        .build<Any>()
                        .apply {
                            setPicker(options1Items, options2Items)
                            show()
                        }
            }
        }
        vb.tvAge.onExecClick {
            val itemList = ArrayList<String>()
            // This range holds 63 entries, "18" to "80". Picker index 0 maps to 18 and index 62
            // maps to 80, and toInt turns the chosen text back into the age.
            for (i in 18..80) {
                itemList.add("$i")
            }
            OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    val item = if (itemList.size > 0) itemList[options1] else ""
                    vb.tvAge.text = item
                    body.age = item.toInt()
                }
            }).setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setCancelColor(getColor(R.color.colorLight))
                    .setSubmitColor(getColor(R.color.colorActiveBlue))
                    .build<Any>()
                    .apply {
                        setPicker(itemList)
                        show()
                    }
        }
        vb.tvGender.onExecClick {
            val itemList = arrayListOf("男", "女")
            OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    val item = if (itemList.size > 0) itemList[options1] else ""
                    vb.tvGender.text = item
                    // The picker index selects the text, and the text selects the code: index 0 is
                    // "男", giving 1, and index 1 is "女", giving 2.
                    body.gender = when (item) {
                        "男" -> 1
                        "女" -> 2
                        else -> 0
                    }
                }
            }).setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setCancelColor(getColor(R.color.colorLight))
                    .setSubmitColor(getColor(R.color.colorActiveBlue))
                    .build<Any>()
                    .apply {
                        setPicker(itemList)
                        show()
                    }
        }
    }


    /**
     * The gallery allows one image at a time and crops it to a 1:1 square, so the avatar is always
     * square before upload.
     */
    private fun uploadAvatar() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE) //多选 or 单选
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: List<LocalMedia?>?) {
                        if (result != null && result.isNotEmpty()) {
                            // Before the new pick replaces the earlier upload object, cancelUpload
                            // is set on it, so the state-3 observer only sees the newest one.
                            uploadAvatar?.cancelUpload = true
                            uploadAvatar = UploadImageData(result[0]!!)
                            uploadAvatar?.run {
                                vm.uploadAvatar(this, LoadingConfig(true, true, "上传中", false))
                            }
                        }
                    }

                    override fun onCancel() {}
                })
    }

    internal fun addSelectedInterest(value: UserLabel) {
        selectedLabelList.add(value)
        // The chip container is visible only while at least one label is selected. The delete
        // handler repeats this check to hide it when the last chip goes.
        vb.selectedInterestContainer.visibility = if (selectedLabelList.size > 0) View.VISIBLE else View.GONE
        addFlexboxInterest(value)
    }

    private fun addFlexboxInterest(value: UserLabel) {
        val itemBinding = LayoutFlexboxItemInterestBinding.inflate(layoutInflater)
        itemBinding.tvContent.text = value.name
        // Deleting a chip undoes the move: the label leaves the selected list, its view is removed
        // and it is put back at the end of the grid list. That frees one of the ten slots.
        itemBinding.btnDelete.onExecClick {
            selectedLabelList.remove(value)
            vb.selectedInterestContainer.visibility = if (selectedLabelList.size > 0) View.VISIBLE else View.GONE
            vb.flexboxSelectedInterest.removeView(itemBinding.root)
            resultLabelList.add(value)
            adapter.notifyDataSetChanged()
        }
        vb.flexboxSelectedInterest.addView(itemBinding.root, FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        // apiIndex 1 is handled here as an avatar upload failure. The toast is shown and the "上传中"
        // loading started for the upload is dismissed.
        if (errorResult.apiIndex == 1) {
            ToastUtils.showShort("上传失败，请重试")
            dismissLoading()
        }
    }

    override fun initImmersionBar() {
        // The navigation bar's status-bar view is used as the padding spacer. A transparent status
        // bar with dark icons lets the page colour show behind it.
        ImmersionBar.with(this)
                .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .init()
    }
}
