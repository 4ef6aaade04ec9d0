/*
 * Screen that collects a vehicle, a mileage, a question type, text and up to nine images, then
 * submits them as a question through CreateQuestionViewModel. Picked images come back through
 * onActivityResult, replace the image list and start an upload whose state (0 to 3) initVM
 * observes. publish checks the form and either creates the question at once or, while the upload
 * state is 1 or 2, sets isCreateDelayed so the state-3 observer calls publish again. The vehicle
 * defaults to a "其它" placeholder unless the first vehicleInfoData entry matches a series from
 * getVehicleSeries. A weakly held static instance points at the activity that last ran initData.
 */
package com.rentetec.xkapp.ui.questions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import java.lang.ref.WeakReference

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.databinding.ActivityQuestionCreateBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.model.ImgUrl
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Question
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.CreateQuestionBody
import com.rentetec.xkapp.model.body.FactoryBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.QuestionTypeDialog
import com.rentetec.xkapp.ui.dialog.VehicleTypeDialog
import com.rentetec.xkapp.ui.publish.adapter.ImageGridAdapter
import com.rentetec.xkapp.ui.questions.viewmodel.CreateQuestionViewModel
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 *  提问页
 */
class CreateQuestionActivity :
    BaseActivity<CreateQuestionViewModel, ActivityQuestionCreateBinding>() {
    /**
     * Mileage text as typed in etMiles; publish rejects an empty value and otherwise sends it
     * through toInt.
     */
    private var kmContent: String? = null
    internal var selectedVehicle: VehicleSeries? = null
    internal var selectedFirstQuestion: Question? = null
    internal var selectedLastQuestion: Question? = null
    /**
     * Set once a series matched the profile vehicle and never reset, so a later series emission
     * with no match keeps the earlier selection instead of falling back to the placeholder.
     */
    private var isSuccessful: Boolean = false
    var isCarIDSelected: Int = 0
    var isCarModelSelected: Int = 0
    var isCarSeriesIdSelected: Int = 0
    var isFirst: Boolean = false
    /**
     * True while a publish is deferred behind an upload; the state-3 observer consumes it, and it
     * also hides createQuestion's own loading because showLoading is already on screen.
     */
    private var isCreateDelayed = false

    companion object {
        private const val PICTURE_LIMIT = 9
        /**
         * Held weakly so the static field alone does not keep a finished activity in memory.
         */
        private var instanceRef: WeakReference<CreateQuestionActivity>? = null
        /**
         * Reading this before initData has run, or after the activity was collected or destroyed,
         * throws instead of returning null.
         */
        var instance: CreateQuestionActivity
            get() = instanceRef?.get()
                ?: throw UninitializedPropertyAccessException("instance has not been initialized")
            set(value) {
                instanceRef = WeakReference(value)
            }
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, CreateQuestionActivity::class.java)
            //如果是activity从application启动，就需要FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The same list object backs the grid adapter and is handed to vm.upload, so changes here are
     * what both of them see.
     */
    private val uploadImageList: ArrayList<UploadImageData> by lazy {
        arrayListOf()
    }
    private val uploadImageAdapter: ImageGridAdapter by lazy {
        ImageGridAdapter(mContext, uploadImageList,
            PICTURE_LIMIT,
            object : ImageGridAdapter.ActionListener {
                override fun onAddClick() {
                    selectPicture()
                }
                // The item is flagged cancelUpload before it is removed, so the object passed to
                // vm.upload carries the flag, and then the whole grid is redrawn.
                override fun onDeleteClick(position: Int) {
                    uploadImageList[position].cancelUpload = true
                    uploadImageList.removeAt(position)
                    uploadImageAdapter.notifyDataSetChanged()
                }
            })
    }
    override fun getViewBinding() = ActivityQuestionCreateBinding.inflate(layoutInflater)

    override fun initVM() {
        // 上传状态：0 未上传，1 上传中，2 上传失败，3 上传完成
        vm.uploadStateData.observe(this) {
            when (it) {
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
                    // A publish deferred during upload or failure runs now; the flag is still true
                    // during that call, so the create request is sent with its loading hidden
                    // while the earlier showLoading stays up.
                    if (isCreateDelayed) {
                        publish()
                        isCreateDelayed = false
                    }
                }
            }
        }
        // Any emission counts as success: the activity shows a toast and closes.
        vm.createData.observe(this) {
            ToastUtils.showShort("发布成功")
            finish()
        }
        vm.getVehicleSeriesData.observe(this) {
            it?.takeIf { it.isNotEmpty() }?.apply {
                for (i in indices) {
                    // Each series' zhbSeriesId is converted to Int and compared with the first
                    // profile vehicle's id; for example, "57" matches 57, and the first match
                    // wins.
                    if (get(i).zhbSeriesId.setEmptyToZero()
                            .toInt() == vehicleInfoData.value!![0].zhbSeriesId
                    ) {
                        // Only the four ids are copied; the label shown comes from the profile's
                        // zhbSeriesName rather than from the series.
                        selectedVehicle = VehicleSeries(
                            id = get(i).id,
                            factory = get(i).factory,
                            carModelId = get(i).carModelId,
                            carSeriesId = get(i).carSeriesId
                        )
                        vb.tvCarModel.text = vehicleInfoData.value!![0].zhbSeriesName
                        isSuccessful = true
                        break
                    }
                }
                // No match means the placeholder with -1 ids. A null or empty list changes
                // nothing, so selectedVehicle can stay null and publish then asks for a vehicle.
                if (!isSuccessful) {
                    selectedVehicle = VehicleSeries(
                        id = -1,
                        factory = -1,
                        carModelId = -1,
                        carSeriesId = -1,
                        classicName = "其它",
                        seriesName = "其它"
                    )
                    vb.tvCarModel.text = "其它"
                }
            }
        }
    }

    override fun initData() {
        instance = this
        vb.includeNavBar.tvTitle.text = "提问题"
        // Three-column image grid with 10dp gaps.
        vb.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        vb.recyclerView.addItemDecoration(GridItemDecoration(3, ConvertUtils.dp2px(10f), false))
        vb.recyclerView.adapter = uploadImageAdapter
        // 获取数据
        if (vehicleInfoData.value != null && vehicleInfoData.value!!.size > 0) {
            vm.getVehicleSeries(FactoryBody())
        } else {
            selectedVehicle = VehicleSeries(
                id = -1,
                factory = -1,
                carModelId = -1,
                carSeriesId = -1,
                classicName = "其它",
                seriesName = "其它"
            )
            vb.tvCarModel.text = "其它"
        }
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick { onBackPressed() }
        vb.etMiles.setTextChangeListener {
            kmContent = it
            // The unit label next to the mileage is shown only when some text has been entered.
            vb.tvKm.visible(!TextUtils.isEmpty(it))
        }
        vb.tvCarModel.onExecClick {
            VehicleTypeDialog(this@CreateQuestionActivity, object : VehicleTypeDialog.ActionListener {
                override fun onSubmit(vehicle: VehicleSeries) {
                    // A choice from the dialog replaces either the matched vehicle or the
                    // placeholder.
                    selectedVehicle = vehicle
                    vb.tvCarModel.text = vehicle.seriesName
                }
            }).show()
        }
        vb.tvQuestionType.onExecClick {
            QuestionTypeDialog(this@CreateQuestionActivity, object : QuestionTypeDialog.ActionListener {
                // The first and last chosen items become the two question levels and all items are
                // joined with "/". For example, [A, B, C] gives first A, last C and the text
                // "A/B/C". A single item fills both fields. An empty list blanks the text but
                // keeps the earlier selections.
                override fun onSubmit(questionList: List<Question>) {
                    var questionTypeString = ""
                    questionList.forEachIndexed { index, question ->
                        if (index == 0) selectedFirstQuestion = question
                        if (index == questionList.lastIndex) selectedLastQuestion = question
                        questionTypeString += question.content.setEmptyToBlank() + if (index < questionList.lastIndex) "/" else ""
                    }
                    vb.tvQuestionType.text = questionTypeString
                }
            }).show()
        }
        vb.btnAction.onExecClick { publish() }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar() //透明状态栏，不写默认透明色
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 为选择图片的请求码
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // The picker receives the current selection, so its result is the whole new set and
            // replaces the list instead of being appended to it.
            val selectList = PictureSelector.obtainMultipleResult(data)
            val newList = selectList.map { UploadImageData(it) }
            // 如果已经选择的图片和新选择的图片一样，则更新已经上传的信息
            uploadImageList.forEach {
                // 如果已经有要上传的图片，则取消上传
                it.cancelUpload = true
                // A re-picked image with the same localMedia id keeps its url and isUploaded, so
                // publish can still include it. Every old object is flagged cancelled whether or
                // not it was picked again.
                newList.find { newItem -> newItem.localMedia.id == it.localMedia.id }?.also { item ->
                    item.url = it.url
                    item.isUploaded = it.isUploaded
                }
            }
            uploadImageList.clear()
            uploadImageList.addAll(newList)
            uploadImageAdapter.notifyDataSetChanged()
            // The whole new list is uploaded with no loading UI.
            vm.upload(uploadImageList, LoadingConfig(false, false))
        }
    }

    override fun onDestroy() {
        uploadImageList.forEach {
            it.cancelUpload = true
        }
        // The instance is cleared only if it still points here, so a newer activity's reference
        // survives this one being destroyed.
        if (instanceRef?.get() === this) instanceRef = null
        super.onDestroy()
    }

    fun publish() {
        val content = vb.etContent.text.toString().trim()
        val miles = kmContent.setEmptyToBlank()
        // The checks run in order and only the first failure is shown; the text must be at least
        // 15 characters after trimming.
        when {
            selectedVehicle == null -> {
                ToastUtils.showShort("请选择车型")
            }
            TextUtils.isEmpty(miles) -> {
                ToastUtils.showShort("请输入行驶里程")
            }
            selectedFirstQuestion == null || selectedLastQuestion == null -> {
                ToastUtils.showShort("请选择问题类型")
            }
            TextUtils.isEmpty(content) -> {
                ToastUtils.showShort("请输入内容")
            }
            content.length < 15 -> {
                ToastUtils.showShort("内容不少于15字")
            }
            else -> {
                val uploadState = vm.uploadStateData.value
                // A null state (no upload yet), 0 or 3 lets creation go ahead.
                if (uploadState != 1 && uploadState != 2) {
                    // 未开始上传或上传完成后
                    vm.createQuestion(CreateQuestionBody().apply {
                        // With the placeholder vehicle, carType is -1.
                        carType = selectedVehicle?.carSeriesId.setEmptyToZero()
                        distance = miles.toInt()
                        questionTypeFirst = selectedFirstQuestion?.id.setEmptyToZero()
                        questionType = selectedLastQuestion?.id.setEmptyToZero()
                        this.content = content
                        // Only images with isUploaded set are sent, together with their picked
                        // height and width; images not uploaded are left out without a message.
                        uploadImageList.forEach {
                            if (it.isUploaded) {
                                picUrls.add(ImgUrl(it.url, it.localMedia.height, it.localMedia.width))
                            }
                        }
                    }, LoadingConfig(show = !isCreateDelayed, loadingText = "创建中"))
                } else {
                    // 上传中或上传失败后则不允许同时上传
                    isCreateDelayed = true
                    showLoading("创建中")
                }
            }
        }
    }

    /**
     * 选择图片列表
     */
    fun selectPicture() {
        // The gallery opens only when fewer than nine images are held. The current ones are
        // preselected and the picker cap is also nine, so the total cannot exceed nine.
        if (uploadImageList.size < PICTURE_LIMIT) {
            val selectedList: ArrayList<LocalMedia> = arrayListOf()
            uploadImageList.forEach {
                selectedList.add(it.localMedia)
            }
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(PICTURE_LIMIT)
                .isCompress(true)
                .minimumCompressSize(100)
                .selectionData(selectedList)// 是否传入已选图片
                .forResult(188)
        } else {
            ToastUtils.showShort("最多只能上传${PICTURE_LIMIT}张照片")
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Errors tagged apiIndex 1 re-run the upload over the whole current list; other indexes
        // are ignored here.
        when (errorResult.apiIndex) {
            1 -> {
                vm.upload(uploadImageList, LoadingConfig(false, false))
            }
        }
    }
}
