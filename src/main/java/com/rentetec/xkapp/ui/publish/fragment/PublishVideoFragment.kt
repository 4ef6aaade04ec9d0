/*
 * Builds a video post from free text, one trimmed video, a location, labels, topics and a car
 * club, then sends it through the view model. A picked video goes to the trim screen, comes back
 * as an event in handleEvent, and starts an upload at once. The upload state observer runs a
 * publish that was put off while the upload was still pending. Topics live both in
 * selectedTopicList and as highlighted text in the edit box: refreshEditText re-syncs the two
 * after every change, and isRefreshingText stops the "#" filter from firing during that rewrite.
 */
package com.rentetec.xkapp.ui.publish.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.databinding.FragmentPublishVideoBinding
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToWu
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.SiteInfo
import com.rentetec.xkapp.model.Topic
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
import com.rentetec.xkapp.ui.publish.viewmodel.PublishVideoViewModel
import com.rentetec.xkapp.ui.videoedit.VideoTrimActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.CacheUtil
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File
import java.util.ArrayList

class PublishVideoFragment : BaseFragment<PublishVideoViewModel, FragmentPublishVideoBinding>() {

    companion object {
        private const val ARG_PRESET_TOPIC = "arg_preset_topic"
        private const val ARG_PRESET_CAR_CLUB_ID = "arg_preset_car_club_id"

        /**
         * The topic (which may be null) and the car club id go into the arguments, which
         * presetTopic and defaultCarClubId read lazily, so a re-created fragment keeps them.
         */
        fun newInstance(topic: Topic?, selectedCarClubId: Int): PublishVideoFragment {
            val fragment = PublishVideoFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_PRESET_TOPIC, topic)
            bundle.putInt(ARG_PRESET_CAR_CLUB_ID, selectedCarClubId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Topics whose text is in the edit box, kept in insertion order. addTopicContent skips one
     * that is already present by Topic equality, refreshEditText drops entries whose text is gone,
     * and publish sends each one as a TopicEntity.
     */
    private val selectedTopicList by lazy {
        java.util.ArrayList<Topic>()
    }

    // 预置话题
    private val presetTopic by lazy {
        // arguments?.get returns Any?, so the is-check gives null when the argument is absent or
        // is not a Topic.
        val obj = arguments?.get(ARG_PRESET_TOPIC)
        if (obj is Topic) obj else null
    }
    /**
     * Gives 0 when the key is absent; initData treats any value below 1 as no preset club.
     */
    private val defaultCarClubId by lazy {
        arguments?.getInt(ARG_PRESET_CAR_CLUB_ID, 0)
    }
    /**
     * The video being uploaded. Non-null is the last precondition publish checks; handleEvent
     * replaces it and btnDelete clears it, and each of them first sets cancelUpload on the old
     * instance.
     */
    var uploadVideoData: UploadVideoData? = null
    private var selectedLabelList: ArrayList<Label>? = null
    private var selectedSite: SiteInfo? = null
    /**
     * 0 means no car club, and publish only sets clueId when this is non-zero.
     */
    private var selectedCarClubId: Int = 0

    /**
     * 刷新输入框文本时为true，此时不拦截"#"
     */
    private var isRefreshingText = false

    /**
     * Runs on every insertion. A lone "#" typed by the user opens the topic picker and is dropped
     * by returning "", because the topic text arrives later through addTopicContent. Returning
     * null keeps the input as it is. setText in refreshEditText also passes the whole text through
     * this filter, so the flag stops a text that is only "#" from reopening the picker.
     */
    private val topicFilter by lazy {
        InputFilter { source, start, end, dest, dstart, dend ->
            if (!isRefreshingText && source.toString() == "#") {
                requestSelectTopic()
                return@InputFilter ""
            }
            return@InputFilter null
        }
    }

    override fun lazyLoadData() {

    }

    override fun initData() {
        // addTopicContent calls refreshEditText, which calls setText; here that happens before the
        // filters are installed below.
        presetTopic?.let { addTopicContent(it) }
        // For example, a preset id of 5 makes selectedCarClubId 5, while 0 or a negative id leaves
        // it at 0.
        if (defaultCarClubId!! >= 1) {
            selectedCarClubId = defaultCarClubId!!
        }

        vb.run {
            // The topic filter runs before the 300-character limit, the same limit that
            // addTopicContent clamps the cursor to.
            etContent.filters = arrayOf(topicFilter, InputFilter.LengthFilter(300))

        }
    }

    override fun initVM() {
        vm.run {
            // 上传状态：0 未上传，1 上传中，2 上传失败，3 上传完成
            uploadStateData.observe(this@PublishVideoFragment) {
                when (it) {
                    2 -> {
                        LogUtil.e("--->UploadData.STATE_FAILED")
                    }
                    1 -> {
                        LogUtil.e("--->UploadData.STATE_UPLOADING")
                    }
                    3 -> {
                        LogUtil.e("--->UploadData.STATE_COMPLETED")
                        if (isPublishDelayed) {
                            publish()
                            isPublishDelayed = false
                        }
                    }
                    0 -> {
                        LogUtil.e("--->UploadData.STATE_NONE")
                    }
                }
            }

            // Every emission is treated as success: the video cache directory is deleted, then the
            // host activity finishes.
            publishData.observe(this@PublishVideoFragment) {
                CacheUtil.deleteDir(File(CacheUtil.getVideoCacheDir(mContext)))
                ToastUtils.showShort("发布成功")
                mContext.finish()
            }

        }
    }

    override fun initListener() {
        vb.run {
            // 监听输入框文本，用来增删除话题内容
            etContent.addTextChangedListener(watcher)
            // On key down for delete, most of a topic under the cursor is removed first. Returning
            // false leaves the key unconsumed, so the default deletion then takes the character
            // before the cursor, here the topic's leading "#".
            etContent.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    removeTopicByCursorIndex()
                }
                return@setOnKeyListener false
            }

            // Searches the open-menu list for the "black_list_rule" entry and shows its paramValue
            // in a dialog; nothing happens when the list is null or empty.
            bannedRules.onExecClick {
                val value = getOpenMenuValue.value
                if (!value.isNullOrEmpty()) {
                    getOpenMenuValue.value!!.forEachIndexed { _, menu ->
                        if (menu.paramCode == "black_list_rule") {
                            MessageLiteDialog(mContext, menu.paramValue).show()
                        }
                    }
                }
            }

            btnLocation.onExecClick {
                SelectLocationActivity.startActivityForResult(this@PublishVideoFragment, RequestCode.REQ_CODE_SELECT_LOCATION)
            }
            btnAddVideo.onExecClick {
                selectVideo()
            }

            // Hides the preview and marks the running upload as cancelled; with uploadVideoData
            // null, publish will refuse with "请上传视频".
            btnDelete.onExecClick {
                videoContainer.visibility = View.GONE
                uploadVideoData?.cancelUpload = true
                uploadVideoData = null
            }


        }


    }

    /**
     * Each branch acts only on RESULT_OK, so a cancelled picker keeps the earlier selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These request codes must match the startActivityForResult calls: location, labels,
        // topic and car club.
        when (requestCode) {
            RequestCode.REQ_CODE_SELECT_LOCATION -> {
                // 选择位置
                if (resultCode == Activity.RESULT_OK) {
                    // A missing or non-SiteInfo extra leaves selectedSite null, and the button
                    // goes back to "添加位置".
                    selectedSite = data?.getSerializableExtra("extra_selected_site") as? SiteInfo
                    selectedSite?.let {
                        vb.btnLocation.text = it.address.setEmptyToWu()
                    } ?: run {
                        vb.btnLocation.text = "添加位置"
                    }
                }
            }
            RequestCode.REQ_CODE_SELECT_LABEL -> {
                // 选择标签
                if (resultCode == Activity.RESULT_OK) {
                    val selectedLabel = data?.getSerializableExtra("extra_label_list")
                    // The unchecked cast assumes the elements are Label. The new list replaces the
                    // old one, and the container is rebuilt from scratch and hidden when the list
                    // is empty.
                    selectedLabelList = if (selectedLabel is ArrayList<*>) {
                        selectedLabel as ArrayList<Label>
                    } else {
                        null
                    }

                    LogUtil.e(">>>PublishArticle: $selectedLabelList")

                    vb.labelContainer.let { container ->
                        container.removeAllViews()
                        container.visibility = if (selectedLabelList.isNullOrEmpty()) View.GONE else View.VISIBLE
                        selectedLabelList?.let {
                            it.forEach {
                                // One 12sp TextView with the label icon is added per label, in
                                // list order.
                                val qAtSpan = TextView(mContext)
                                qAtSpan.text = it.name
                                qAtSpan.textSize = 12f
                                qAtSpan.setTextColor(mContext.getColor(R.color.colorLight))
                                qAtSpan.compoundDrawablePadding = ConvertUtils.dp2px(1f)
                                qAtSpan.setDrawableLeft(R.drawable.ic_label)
                                val layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                                container.addView(qAtSpan, layoutParams)
                            }
                        }
                    }

                }
            }
            RequestCode.REQ_CODE_SELECT_TOPIC -> {
                // 选择话题
                if (resultCode == Activity.RESULT_OK) {
                    val selectedTopic = data?.getSerializableExtra("extra_topic")
                    // Only a Topic result is inserted at the cursor; anything else is ignored.
                    val topic = if (selectedTopic is Topic) {
                        selectedTopic
                    } else {
                        null
                    }
                    topic?.let {
                        addTopicContent(it)
                    }
                }
            }

            RequestCode.REQ_CODE_SELECT_CAR_CLUB -> {
                // 选择车友会
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra gives 0 before setEmptyAndNegativeToZero is applied, and the
                    // host is told through refreshCarClub only when it is a PublishActivity.
                    selectedCarClubId = data?.getIntExtra("extra_selected_car_club_id", 0).setEmptyAndNegativeToZero()
                    (activity as? PublishActivity)?.refreshCarClub()
                }
            }

        }
    }

    /**
     * Inserts the topic text at the cursor and moves the cursor past it. For example, with text
     * "hello", cursor 2 and topic "#car", the result is "he#carllo" with the cursor at 6. A cursor
     * below 0 or at the end or beyond appends instead. The cursor is clamped to 300 because
     * setText passes through the length filter, and any setSelection exception for an out-of-range
     * index is swallowed.
     */
    fun addTopicContent(topic: Topic) {
        if (!selectedTopicList.contains(topic)) {
            selectedTopicList.add(topic)
        }
        var currentSelectStart = vb.etContent.selectionStart
        // 在光标处插入话题
        val newTitle = vb.etContent.text.toString().let {
            if (currentSelectStart < 0 || currentSelectStart >= it.length) {
                return@let it + topic.topic
            } else {
                return@let it.substring(0, currentSelectStart) + topic.topic + it.substring(currentSelectStart)
            }
        }
        refreshEditText(newTitle)

        currentSelectStart = (currentSelectStart + topic.topic.length)
        if (currentSelectStart > 300) {
            currentSelectStart = 300
        }
        try {
            vb.etContent.setSelection(currentSelectStart)
        } catch (e: Throwable) {
        }

    }


    /**
     * Scans every occurrence of each selected topic with indexOf, resuming after each match, and
     * stops at the first one whose range holds the cursor.
     */
    fun removeTopicByCursorIndex() {
        if (selectedTopicList.isEmpty()) {
            return
        }

        val cursorIndex = vb.etContent.selectionStart
        val value = vb.etContent.text.toString()

        selectedTopicList.forEach {
            var start = 0
            while (true) {
                val index = value.indexOf(it.topic, start)
                if (index == -1) {
                    break
                }
                val topicEnd = index + it.topic.length
                // The range starts one character after the topic's start. For "ab#car" with cursor
                // 6, index 2 gives the range 3..6, and delete(3, 6) leaves "ab#". A cursor at 2,
                // just before the "#", does not match.
                val startIndex = index + 1
                val endIndex = topicEnd
                if (startIndex <= cursorIndex && cursorIndex <= endIndex) {
                    vb.etContent.editableText.delete(startIndex, endIndex)
                    return
                }
                start = topicEnd
            }
        }

    }


    /**
     * Prunes the list first, so that only topics still in the text get highlighted. For example,
     * with topics [#a, #b] and the value "x #b", #a is dropped.
     */
    fun refreshEditText(value: String) {
        // 自己移除已经被删除的话题
        val removeList = arrayListOf<Topic>()
        selectedTopicList.forEach {
            if (!value.contains(it.topic)) {
                removeList.add(it)
            }
        }
        selectedTopicList.removeAll(removeList)

        // setText resets the cursor, so its position is saved here and restored afterwards; an
        // exception is swallowed when the saved position lies past the new text.
        val currentCusorPostion = vb.etContent.selectionStart
        isRefreshingText = true
        // Every occurrence of the remaining topic strings is colored colorActiveBlue.
        vb.etContent.setText(SpannableStringUtils.getSpanStringAll(mContext, R.color.colorActiveBlue, value, selectedTopicList.map {
            return@map it.topic
        }))
        isRefreshingText = false
        try {
            vb.etContent.setSelection(currentCusorPostion)
        } catch (e: Throwable) {
        }

    }

    val watcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the length of the whole current text in the 300-character counter format.
                vb.tvCount.text = String.format(getString(R.string.format_input_count_300), s.toString().length)
            }

            override fun afterTextChanged(s: Editable?) {
                // refreshEditText calls setText, which would fire this watcher again and recurse,
                // so the watcher is detached around the call.
                vb.etContent.removeTextChangedListener(watcher)
                refreshEditText(s.toString())
                vb.etContent.addTextChangedListener(watcher)
            }

        }
    }


    /**
     * Errors tagged apiIndex 1 restart the upload of the current video with loading hidden; other
     * error indexes are not handled here.
     */
    override fun errorResult(errorResult: ErrorResult) {
        if (errorResult.apiIndex == 1) {
            uploadVideoData?.let {
                vm.upload(it, LoadingConfig(false, false))
            }
        }
    }

    fun showKeyboard() {
        KeyboardUtils.showSoftInput(vb.etContent)
    }

    fun requestSelectTopic() {
        SelectTopicActivity.startActivityForResult(this, RequestCode.REQ_CODE_SELECT_TOPIC)
    }

    fun requestSelectLabel() {
        SelectLabelActivity.startActivityForResult(this, RequestCode.REQ_CODE_SELECT_LABEL)
    }


    fun requestSelectCarClub() {
        // Opens the picker with the current selection; requestSelectCarClubNew opens it with a
        // caller-given id instead. Both results land in the REQ_CODE_SELECT_CAR_CLUB branch.
        SelectCarClubActivity.startActivityForResult(this, selectedCarClubId, RequestCode.REQ_CODE_SELECT_CAR_CLUB)
    }
    fun requestSelectCarClubNew(selectedCarClubIdNew : Int) {
        SelectCarClubActivity.startActivityForResult(this, selectedCarClubIdNew, RequestCode.REQ_CODE_SELECT_CAR_CLUB)
    }

    fun getSelectedCarClubId(): Int {
        return selectedCarClubId
    }
    // 是否需要等待发布
    private var isPublishDelayed = false

    /**
     * Checks run in order: trimmed text non-empty, at least 5 characters, then a video present.
     * State 1 or 2 defers publishing until the observer sees 3. Any other state, including 0 or
     * null, builds and sends the request immediately.
     */
    fun publish() {
        val str = vb.etContent.text.toString().trim()
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("请输入内容")
            return
        }
        if(str.length  < 5){
            ToastUtils.showShort("内容不少于5个字")
            return
        }

        if (uploadVideoData == null) {
            ToastUtils.showShort("请上传视频")
            return
        }

        val uploadState = vm.uploadStateData.value
        // 上传中或上传失败时，等上传完成后再发布
        if (uploadState == 1 || uploadState == 2) {
            isPublishDelayed = true
            showLoading("发布中")
        } else {


            val body = CreateMediaBody(types = 1)
            selectedSite?.let {
                body.city = it.city
                body.province = it.province
                body.address = it.address
            }

            uploadVideoData?.let {
                body.cover = it.coverUrl
                // The cover size comes from the local video, converted by setEmptyToZero.
                body.coverWidth = it.localVideo.coverWidth.setEmptyToZero()
                body.coverHeight = it.localVideo.coverHeight.setEmptyToZero()
            }
            body.title = str

            body.video = uploadVideoData?.videoUrl
            selectedLabelList?.let {
                it.forEach {
                    body.labelEntityList.add(LabelEntity(it.id))
                }
            }
            selectedTopicList.forEach {
                body.topicEntityList.add(TopicEntity(it.id, it.topic, it.types))
            }

            // The car club id goes out as clueId only when one is selected.
            if (selectedCarClubId != 0) {
                body.clueId = selectedCarClubId
            }

            if(!TextUtils.isEmpty(body.video)) {
                // The local duration is divided by 1000 and sent as a string, so 15000 becomes
                // "15".
                body.duration = (uploadVideoData?.localVideo?.duration.setEmptyToZero() / 1000).toString()
            }

            // When called from the observer, isPublishDelayed is still true, so show is false
            // because the dialog from the deferred call is already up.
            vm.publish(body, LoadingConfig(show = !isPublishDelayed, loadingText = "发布中"))
        }

    }

    /**
     * Picks a single video and returns on selection. The real path goes to VideoTrimActivity with
     * code 2, and the trimmed result comes back as an event to handleEvent, not through
     * onActivityResult.
     */
    fun selectVideo() {

        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .isWeChatStyle(true)
            .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)

            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        val localMedia = result[0]
                        val videoPath = localMedia.realPath
                        VideoTrimActivity.startActivity(mContext, videoPath, 2)
                    }
                }

                override fun onCancel() {

                }

            })

    }

    override fun handleEvent(msg: EventMessage) {
        // 视频编辑界面选择视频
        if (msg.code == EventCode.RECEIVE_VIDEO_DATA && msg.obj != null && msg.obj is VideoData) {
            val videoData = msg.obj as VideoData
            if (videoData.requestCode == 2) {
                LogUtil.e(">>>PublishVideoFragment:videoPath: ${videoData.videoPath}")
                LogUtil.e(">>>PublishVideoFragment:coverPath: ${videoData.coverPath}")
                LogUtil.e(">>>PublishVideoFragment:duration: ${MyTimeUtils.getTimeStr2(videoData.duration.toInt() / 1000)}")
                LogUtil.e(">>>PublishVideoFragment:requestCode: ${videoData.requestCode}")

                GlideUtils.showImageCenterCrop(vb.ivCover, 0, videoData.coverPath)
                // The duration shown is videoData.duration divided by 1000 and formatted by
                // getTimeStr2, the same value logged above.
                vb.tvVideoDuration.text = MyTimeUtils.getTimeStr2(videoData.duration.toInt() / 1000)
                vb.videoContainer.visibility = View.VISIBLE
                // The old upload is flagged as cancelled before it is replaced. The new upload
                // starts at once with loading hidden, and its progress reaches the uploadStateData
                // observer.
                uploadVideoData?.cancelUpload = true
                uploadVideoData = UploadVideoData(localVideo = videoData)
                uploadVideoData?.let {
                    vm.upload(it, LoadingConfig(false, false))
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page tracking starts here and is ended in onPause under the same page name.
        BaiduStatisticsUtils.onPageStart(mContext, "发布视频")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(mContext, "发布视频")
    }
}
