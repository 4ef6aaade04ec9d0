/*
 * Lets the user build an article from a title, a cover image and an ordered list of text blocks,
 * images and videos, and then publish it. Each picked item is uploaded through the view model as
 * soon as it is chosen. Three LiveData upload states report progress as 0 to 3. publish() checks
 * the input. If any upload is unfinished, it sets isPublishDelayed and returns, and the state
 * observers call it again when the last upload completes. It then turns contentList, the chosen
 * labels, topics, site and car club into one CreateMediaBody. errorResult retries failed uploads
 * using one failure counter shared by all three uploads.
 */
package com.rentetec.xkapp.ui.publish.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.databinding.FragmentPublishArticleBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToWu
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.ArticleContentText
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.MediaArticleEntity
import com.rentetec.xkapp.model.SiteInfo
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.UploadVideoData
import com.rentetec.xkapp.model.VideoData
import com.rentetec.xkapp.model.body.CreateMediaBody
import com.rentetec.xkapp.model.body.LabelEntity
import com.rentetec.xkapp.model.body.TopicEntity
import com.rentetec.xkapp.model.constant.RequestCode
import com.rentetec.xkapp.ui.base.BaseFragment
import com.rentetec.xkapp.ui.carclub.SelectCarClubActivity
import com.rentetec.xkapp.ui.dialog.MessageLiteDialog
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.ui.publish.SelectLabelActivity
import com.rentetec.xkapp.ui.publish.SelectLocationActivity
import com.rentetec.xkapp.ui.publish.SelectTopicActivity
import com.rentetec.xkapp.ui.publish.adapter.ArticleContentEditAdapter
import com.rentetec.xkapp.ui.publish.viewmodel.PublishArticleViewModel
import com.rentetec.xkapp.ui.videoedit.VideoTrimActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.CacheUtil
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.rentetec.xkapp.widget.divider.LinearItemDecoration
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File

/**
 * Editor screen for one article. contentList and selectedTopicList are handed to the adapter,
 * which edits the same lists, so changes made here and in the adapter are seen by both.
 */
class PublishArticleFragment : BaseFragment<PublishArticleViewModel, FragmentPublishArticleBinding>() {

    companion object {

        private const val ARG_PRESET_TOPIC = "arg_preset_topic"
        private const val ARG_PRESET_CAR_CLUB_ID = "arg_preset_car_club_id"
        private const val UPLOAD_RETRY_LIMIT = 3

        /**
         * The topic and car club id are stored only in the arguments Bundle, and the lazy
         * properties below read them back on first use.
         */
        fun newInstance(topic: Topic?, selectedCarClubId: Int): PublishArticleFragment {
            val args = Bundle().apply {
                putSerializable(ARG_PRESET_TOPIC, topic)
                putInt(ARG_PRESET_CAR_CLUB_ID, selectedCarClubId)
            }
            return PublishArticleFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Also read by the adapter. addTopicContent adds a topic only if the list does not already
     * contain it, and publish sends each entry as a TopicEntity.
     */
    private val selectedTopicList: ArrayList<Topic> by lazy {
        ArrayList()
    }

    private val presetTopic: Topic? by lazy {
        arguments?.get(ARG_PRESET_TOPIC) as? Topic
    }
    /**
     * getInt returns 0 when the key is missing, so this is null only when the fragment has no
     * arguments at all.
     */
    private val defaultCarClubId: Int? by lazy {
        arguments?.getInt(ARG_PRESET_CAR_CLUB_ID, 0)
    }

    /**
     * Set when publish() is called while an upload is still running or has failed. While it is
     * set, each upload observer calls publish() again once isUploading() is false. It is cleared
     * when the request is sent, or when errorResult stops retrying.
     */
    private var isPublishDelayed: Boolean = false
    // Failed uploads in a row, retried up to UPLOAD_RETRY_LIMIT times
    private var uploadFailures = 0
    /**
     * Stays null until the label screen returns, and then each result replaces the whole list.
     */
    private var selectedLabelList: ArrayList<Label>? = null

    /**
     * Holds only the latest batch of picked images, because onActivityResult clears it first. A
     * retry therefore resends only that batch, while earlier batches remain in contentList.
     */
    private val uploadImageList: ArrayList<UploadImageData> by lazy {
        ArrayList()
    }
    private var uploadVideoData: UploadVideoData? = null
    /**
     * Replaced on every new cover pick. The previous value is flagged with cancelUpload before it
     * is replaced.
     */
    var uploadCover: UploadImageData? = null

    /**
     * Starts with one empty text block. Item order here becomes the 1-based idx of each entry in
     * the published body.
     */
    val contentList: ArrayList<Any> by lazy {
        arrayListOf(ArticleContentText())
    }

    /**
     * A value of 0 means no car club. publish() then leaves clueId unset.
     */
    var selectedCarClubId: Int = 0
        private set

    private var selectedSite: SiteInfo? = null

    /**
     * Built lazily, so mContext must be an Activity the first time initData uses it. Typing a
     * topic inside a text block opens the topic picker.
     */
    val adapter: ArticleContentEditAdapter by lazy {
        ArticleContentEditAdapter(
            mContext as Activity,
            contentList,
            selectedTopicList,
            object : ArticleContentEditAdapter.ActionListener {
                override fun onContentInputTopic() {
                    requestSelectTopic()
                }
            })
    }

    /**
     * The three observers behave the same way. States 0, 1 and 2 are only logged, and only state 3
     * (completed) can trigger a deferred publish.
     */
    override fun initVM() {
        // Upload states: 0 none, 1 uploading, 2 failed, 3 completed
        vm.uploadCoverStateData.observe(this) {
            when (it) {
                0 -> {
                    LogUtil.e(">>>uploadCoverStateData is UploadData.STATE_NONE")
                }

                1 -> {
                    LogUtil.e(">>>uploadCoverStateData is UploadData.STATE_UPLOADING")
                }

                2 -> {
                    LogUtil.e(">>>uploadCoverStateData is UploadData.STATE_FAILED")
                }

                3 -> {
                    LogUtil.e(">>>uploadCoverStateData is UploadData.STATE_COMPLETED")
                    // The counter is shared, so the completion of any one upload resets the retry
                    // count for all of them.
                    uploadFailures = 0
                    // isUploading() checks all three states. If the cover finishes while images
                    // are still at 1, nothing happens yet, and the upload that finishes last
                    // triggers publish.
                    if (isPublishDelayed && !isUploading()) {
                        publish()
                    }
                }
            }
        }
        vm.uploadImageStateData.observe(this) {
            when (it) {
                0 -> {
                    LogUtil.e(">>>uploadImageStateData is UploadData.STATE_NONE")
                }

                1 -> {
                    LogUtil.e(">>>uploadImageStateData is UploadData.STATE_UPLOADING")
                }

                2 -> {
                    LogUtil.e(">>>uploadImageStateData is UploadData.STATE_FAILED")
                }

                3 -> {
                    LogUtil.e(">>>uploadImageStateData is UploadData.STATE_COMPLETED")
                    uploadFailures = 0
                    if (isPublishDelayed && !isUploading()) {
                        publish()
                    }
                }
            }
        }
        vm.uploadVideoStateData.observe(this) {
            when (it) {
                0 -> {
                    LogUtil.e(">>>uploadVideoStateData is UploadData.STATE_NONE")
                }

                1 -> {
                    LogUtil.e(">>>uploadVideoStateData is UploadData.STATE_UPLOADING")
                }

                2 -> {
                    LogUtil.e(">>>uploadVideoStateData is UploadData.STATE_FAILED")
                }

                3 -> {
                    LogUtil.e(">>>uploadVideoStateData is UploadData.STATE_COMPLETED")
                    uploadFailures = 0
                    if (isPublishDelayed && !isUploading()) {
                        publish()
                    }
                }
            }
        }
        // Runs after a successful publish. It deletes the cached video directory, shows a toast
        // and finishes the host activity.
        vm.publishData.observe(this) {
            CacheUtil.deleteDir(File(CacheUtil.getVideoCacheDir(mContext)))
            ToastUtils.showShort("发布成功")
            mContext.finish()
        }
    }

    override fun initData() {
        vb.recyclerView.addItemDecoration(
            LinearItemDecoration(
                ConvertUtils.dp2px(10f),
                false,
                false
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = adapter

        // A preset topic always joins selectedTopicList. Its text is inserted only into a text
        // block that currently has focus.
        presetTopic?.let {
            addTopicContent(it)
        }
        // Values below 1 leave selectedCarClubId at 0, meaning no club.
        if (defaultCarClubId!! >= 1) {
            selectedCarClubId = defaultCarClubId!!
        }
    }

    override fun initListener() {
        // The cover picker allows one image, compressed. The preview uses compressPath, and the
        // upload starts at once.
        vb.btnEditCover.onExecClick {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .minimumCompressSize(100)
                .isCompress(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (!result.isNullOrEmpty()) {
                            // Flags the previous cover upload as cancelled before the new one
                            // replaces it, so a late result belongs to an object that is no longer
                            // used.
                            uploadCover?.cancelUpload = true
                            uploadCover = UploadImageData(result[0])
                            uploadCover?.let { data ->
                                GlideUtils.showImageCenterCrop(
                                    vb.ivCover,
                                    0,
                                    uploadCover!!.localMedia.compressPath
                                )
                                vm.uploadCover(data, LoadingConfig(false, false))
                            }
                        }

                    }

                    override fun onCancel() {

                    }
                })
        }
        // Shows one dialog for every menu entry whose paramCode is "black_list_rule". It does
        // nothing if the menu value is null or empty.
        vb.bannedRules.onExecClick {
            if (getOpenMenuValue.value.isNullOrEmpty().not()) {
                getOpenMenuValue.value!!.forEachIndexed { _, openMenuBean ->
                    if (openMenuBean.paramCode == "black_list_rule") {
                        MessageLiteDialog(
                            mContext,
                            openMenuBean.paramValue
                        ).show()
                    }
                }
            }
        }
        vb.btnLocation.onExecClick {
            // REQ_CODE_SELECT_LOCATION is matched in onActivityResult to read the chosen site.
            SelectLocationActivity.startActivityForResult(this, RequestCode.REQ_CODE_SELECT_LOCATION)
        }
    }

    // A failed upload also counts as unfinished, so publishing waits for it
    private fun isUploading(): Boolean {
        // States 0 (none) and 3 (completed) count as idle, so an upload that never started does
        // not hold publishing back.
        return vm.uploadCoverStateData.value == 1
                || vm.uploadCoverStateData.value == 2
                || vm.uploadImageStateData.value == 1
                || vm.uploadImageStateData.value == 2
                || vm.uploadVideoStateData.value == 1
                || vm.uploadVideoStateData.value == 2
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 188 is the request code that selectVideoOrPicture passes to forResult.
            188 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val mediaList = PictureSelector.obtainMultipleResult(data)
                    if (mediaList.isNotEmpty()) {
                        val media = mediaList[0]
                        // Only the first item's MIME type is checked. A video there goes to
                        // trimming, and the trimmed result arrives later in handleEvent.
                        if (PictureMimeType.isHasVideo(media.mimeType)) {
                            // The trailing 1 comes back as VideoData.requestCode, and handleEvent
                            // only accepts that value.
                            VideoTrimActivity.startActivity(
                                mContext,
                                media.realPath,
                                1
                            )
                        } else if (PictureMimeType.isHasImage(media.mimeType)) {
                            // Every selected item in mediaList is wrapped as UploadImageData, and
                            // the batch is uploaded together.
                            uploadImageList.clear()
                            uploadImageList.addAll(mediaList.map {
                                UploadImageData(it)
                            })
                            vm.uploadContentImage(uploadImageList, LoadingConfig(false, false))
                            // Inserts the images followed by a new focused text block after the
                            // focused row. For example, with focusPosition 0 and two images, the
                            // images go to rows 1 and 2 and the new text block to row 3.
                            val newList = ArrayList<Any>()
                            newList.addAll(uploadImageList)
                            newList.add(ArticleContentText(requestFocus = true))
                            val position = adapter.focusPosition
                            adapter.addMultipleData(newList, position + 1)
                        }
                    }
                }
            }

            RequestCode.REQ_CODE_SELECT_TOPIC -> {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedTopic = data?.getSerializableExtra("extra_topic") as? Topic
                    selectedTopic?.let {
                        addTopicContent(it)
                    }
                }
            }

            RequestCode.REQ_CODE_SELECT_LABEL -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Replaces the previous label list, and the label row is rebuilt from scratch.
                    // An empty result hides the row.
                    selectedLabelList = data?.getSerializableExtra("extra_label_list") as ArrayList<Label>
                    LogUtil.e(">>>PublishArticle: " + selectedLabelList)
                    vb.labelContainer.removeAllViews()
                    vb.labelContainer.visibility = if (selectedLabelList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    selectedLabelList?.forEach {
                        vb.labelContainer.addView(TextView(mContext).apply {
                            text = it.name
                            textSize = 12f
                            setTextColor(mContext.getColor(R.color.colorLight))
                            compoundDrawablePadding = ConvertUtils.dp2px(1f)
                            setDrawableLeft(R.drawable.ic_label)
                        }, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        ))
                    }
                }
            }

            RequestCode.REQ_CODE_SELECT_CAR_CLUB -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra or null data gives 0 through getIntExtra's default, and the
                    // value then passes through setEmptyAndNegativeToZero. The host
                    // PublishActivity is asked to refresh its car club display.
                    selectedCarClubId = (data?.getIntExtra("extra_selected_car_club_id", 0)).setEmptyAndNegativeToZero()
                    (activity as? PublishActivity)?.apply {
                        this.refreshCarClub()
                    }
                }
            }

            RequestCode.REQ_CODE_SELECT_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A result without a site clears selectedSite and puts back the default button
                    // text.
                    selectedSite = data?.getSerializableExtra("extra_selected_site") as? SiteInfo
                    if (selectedSite != null) {
                        vb.btnLocation.text = selectedSite!!.address.setEmptyToWu()
                    } else {
                        vb.btnLocation.text = "添加位置"
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {

    }

    /**
     * Shows the keyboard for the text field the adapter last tracked, if there is one.
     */
    fun showKeyboard() {
        adapter.lastEditText?.let {
            KeyboardUtils.showSoftInput(it)
        }
    }

    fun onKeyboardShow() {

    }

    fun onKeyboardHide() {

    }

    /**
     * Flips bold between 1 and 0 on every focused text block. The value is sent as styles in
     * publish().
     */
    fun toggleTextBold() {
        for (i in contentList.indices) {
            val any = contentList[i]
            if (any is ArticleContentText) {
                if (any.hasFocus) {
                    any.bold = if (any.bold == 1) 0 else 1
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Only focused text blocks receive the topic text.
     */
    fun addTopicContent(topic: Topic) {
        if (!selectedTopicList.contains(topic)) {
            selectedTopicList.add(topic)
        }
        for (i in contentList.indices) {
            val any = contentList[i]
            if (any is ArticleContentText) {
                if (any.hasFocus) {
                    val text = any.text
                    // Insert at the cursor, or append when the cursor is outside the text
                    any.text = if (any.cursorIndex >= 0 && any.cursorIndex < text.length) {
                        // For example, with text "abcd", cursor 2 and topic text "xyz", the result
                        // is "abxyzcd" and the cursor moves to 5.
                        text.substring(0, any.cursorIndex) + topic.topic + text.substring(any.cursorIndex)
                    } else {
                        text + topic.topic
                    }
                    // This tests the original text length again, so it repeats the branch taken
                    // above. With cursor 4 on "abcd" the text is appended and the cursor becomes
                    // 7.
                    any.cursorIndex = if (any.cursorIndex >= 0 && any.cursorIndex < text.length) {
                        any.cursorIndex + topic.topic.length
                    } else {
                        any.text.length
                    }
                    adapter.notifyItemChanged(i)
                }

            }
        }
    }

    /**
     * Receives the trimmed video from VideoTrimActivity and ignores events with any other request
     * code.
     */
    override fun handleEvent(msg: EventMessage) {
        if (msg.code == EventCode.RECEIVE_VIDEO_DATA) {
            if (msg.obj != null && msg.obj is VideoData) {
                val videoData = msg.obj as VideoData
                if (videoData.requestCode == 1) {
                    LogUtil.e(">>>videoPath: ${videoData.videoPath}")
                    LogUtil.e(">>>coverPath: ${videoData.coverPath}")
                    LogUtil.e(">>>coverWidth: ${videoData.coverWidth}")
                    LogUtil.e(">>>coverHeight: ${videoData.coverHeight}")
                    // duration is divided by 1000 before formatting, so it is treated as
                    // milliseconds.
                    LogUtil.e(">>>duration: ${MyTimeUtils.getTimeStr2(videoData.duration.toInt() / 1000)}")
                    LogUtil.e(">>>requestCode: ${videoData.requestCode}")
                    // Replaces any earlier video reference, so a retry resends only the latest
                    // video. The upload starts before the video row and a new focused text block
                    // are inserted after the focused row.
                    uploadVideoData = UploadVideoData(videoData)
                    uploadVideoData?.let { data ->
                        vm.uploadContentVideo(data, LoadingConfig(false, false))
                        val newList = arrayListOf<Any>(data, ArticleContentText(requestFocus = true))
                        val position = adapter.focusPosition
                        adapter.addMultipleData(newList, position + 1)
                    }
                }
            }
        }
    }

    // Retries the upload whose request failed: 1 cover, 2 content images, 3 content video. After
    // UPLOAD_RETRY_LIMIT retries that upload is left failed (2), a deferred publish ends with the
    // error, and the next publish starts the failed uploads again.
    override fun errorResult(errorResult: ErrorResult) {
        // Because of the &&, the counter grows only for apiIndex 1 to 3. With a limit of 3,
        // failures 1, 2 and 3 are retried and the 4th marks the upload failed. Other apiIndex
        // values skip this block and match no branch below.
        if (errorResult.apiIndex in 1..3 && ++uploadFailures > UPLOAD_RETRY_LIMIT) {
            uploadFailures = 0
            // apiIndex minus 1 selects the state: index 0 is cover, 1 is images, 2 is video.
            listOf(vm.uploadCoverStateData, vm.uploadImageStateData, vm.uploadVideoStateData)[errorResult.apiIndex - 1].value = 2
            if (isPublishDelayed) {
                isPublishDelayed = false
                // Closes the loading dialog that a deferred publish() opened with showLoading.
                dismissLoading()
            }
            ToastUtils.showShort(errorResult.errorMsg)
            return
        }
        // Resends the stored data. If nothing was stored, for example when no video was ever
        // picked, no request is made.
        when (errorResult.apiIndex) {
            1 -> {
                uploadCover?.apply {
                    vm.uploadCover(this, LoadingConfig(false, false))
                }
            }

            2 -> {
                if (uploadImageList.isNotEmpty()) {
                    vm.uploadContentImage(uploadImageList, LoadingConfig(false, false))
                }
            }

            3 -> {
                uploadVideoData?.apply {
                    vm.uploadContentVideo(this, LoadingConfig(false, false))
                }
            }
        }
    }

    fun requestSelectTopic() {
        SelectTopicActivity.startActivityForResult(this, RequestCode.REQ_CODE_SELECT_TOPIC)
    }

    fun requestSelectLabel() {
        SelectLabelActivity.startActivityForResult(this, RequestCode.REQ_CODE_SELECT_LABEL)
    }

    /**
     * Opens the car club picker with the current selection preselected. The result is read in
     * onActivityResult.
     */
    fun requestSelectCarClub() {
        SelectCarClubActivity.startActivityForResult(
            this,
            selectedCarClubId,
            RequestCode.REQ_CODE_SELECT_CAR_CLUB
        )
    }

    /**
     * Same as requestSelectCarClub, but the caller supplies the id to preselect.
     */
    fun requestSelectCarClubNew(selectedCarClubIdNew: Int) {
        SelectCarClubActivity.startActivityForResult(
            this,
            selectedCarClubIdNew,
            RequestCode.REQ_CODE_SELECT_CAR_CLUB
        )
    }

    /**
     * The checks run in order: title present, title length, cover chosen, uploads idle. Each
     * failing check shows a toast and returns, and the first two bring the keyboard back to the
     * title.
     */
    fun publish() {
        val title = vb.etTitle.text.toString().trim()
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题")
            KeyboardUtils.showSoftInput(vb.etTitle)
            return
        }

        // The length counts characters after trim, so a title of 4 or 31 characters is rejected.
        if (title.length !in 5..30) {
            ToastUtils.showShort("标题限5-30个字")
            KeyboardUtils.showSoftInput(vb.etTitle)
            return
        }

        if (uploadCover == null) {
            ToastUtils.showShort("请上传封面")
            vb.scrollView.smoothScrollTo(0, 0)
            return
        }

        if (isUploading()) {
            // Publishing is deferred rather than refused. The upload observers call publish()
            // again once nothing is uploading, and the title and cover checks above run again
            // then.
            // An upload left failed (2) starts again through the retry in errorResult.
            if (vm.uploadCoverStateData.value == 2) errorResult(ErrorResult(apiIndex = 1))
            if (vm.uploadImageStateData.value == 2) errorResult(ErrorResult(apiIndex = 2))
            if (vm.uploadVideoStateData.value == 2) errorResult(ErrorResult(apiIndex = 3))
            // The return below leaves this flag set and the loading dialog open until an observer
            // calls publish() again or errorResult gives up.
            isPublishDelayed = true
            showLoading("发布中")
            return
        }

        // types = 3 is the type of the whole body. Inside the list, types 3, 2 and 1 mark text,
        // image and video entries.
        val body = CreateMediaBody(types = 3)
        body.title = title
        selectedSite?.let {
            body.city = it.city
            body.province = it.province
            body.address = it.address
        }
        // cover is the uploaded URL. Width and height come from the local file through
        // setEmptyToZero.
        uploadCover?.let {
            body.cover = it.url
            body.coverWidth = it.localMedia.width.setEmptyToZero()
            body.coverHeight = it.localMedia.height.setEmptyToZero()
        }
        if (contentList.isNotEmpty()) {
            // idx is the position in contentList plus 1, counted over all rows. If a row matches
            // no type it is skipped, but its number is still used up.
            contentList.forEachIndexed { index, any ->
                val entity = when (any) {
                    is ArticleContentText -> {
                        MediaArticleEntity(idx = index + 1, types = 3, content = any.text, styles = any.bold)
                    }

                    is UploadImageData -> {
                        MediaArticleEntity(
                            idx = index + 1,
                            types = 2,
                            content = any.url,
                            width = any.localMedia.width,
                            height = any.localMedia.height
                        )
                    }

                    is UploadVideoData -> {
                        MediaArticleEntity(
                            idx = index + 1,
                            types = 1,
                            content = any.videoUrl,
                            width = any.localVideo.coverWidth,
                            height = any.localVideo.coverHeight,
                            cover = any.coverUrl
                        )
                    }

                    else -> null
                }
                if (entity != null) {
                    body.mediaArticleEntityList.add(entity)
                }
            }
        }
        selectedLabelList?.forEach {
            body.labelEntityList.add(
                LabelEntity(
                    id = it.id
                )
            )
        }
        selectedTopicList.forEach {
            body.topicEntityList.add(TopicEntity(id = it.id, types = it.types, topic = it.topic))
        }
        if (selectedCarClubId != 0) {
            body.clueId = selectedCarClubId
        }
        // A deferred publish already showed a loading dialog, so it passes false as the first
        // LoadingConfig argument. A direct publish passes true.
        vm.publish(body, LoadingConfig(!isPublishDelayed, false, "发布中"))
        isPublishDelayed = false
    }

    /**
     * Allows up to 9 images or videos. Request code 188 routes the result to the matching branch
     * in onActivityResult.
     */
    fun selectVideoOrPicture() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())
            .isWeChatStyle(true)
            .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(9)
            .minimumCompressSize(100)
            .isCompress(true)
            .forResult(188)
    }

    override fun onResume() {
        super.onResume()
        // Marks the page as started for statistics. onPause sends the matching end call with the
        // same page name.
        BaiduStatisticsUtils.onPageStart(mContext, "发布文章")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(mContext, "发布文章")
    }
}
