/*
 * Builds the screen for writing and publishing a text status with up to nine pictures, topics,
 * labels, a location and a car club id. Topics are tracked in selectedTopicList and highlighted in
 * the editor by refreshEditText, which runs after every edit through the watcher. Typing "#" opens
 * the topic picker. Picker results come back through onActivityResult and fill the shared
 * selection fields. Pictures start uploading as soon as they are chosen. publish() either sends
 * the body at once or, while an upload is running or has failed, sets isPublishDelayed and lets
 * the upload-state observer call it again when the state reaches 3.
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
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.databinding.FragmentPublishStatusBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToWu
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.MediaArticleEntity
import com.rentetec.xkapp.model.SiteInfo
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.UploadImageData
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
import com.rentetec.xkapp.ui.publish.adapter.ImageGridAdapter
import com.rentetec.xkapp.ui.publish.viewmodel.PublishStatusViewModel
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.utils.GlideEngine
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.PictureSelectorUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.rentetec.xkapp.widget.divider.GridItemDecoration
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 发布状态
 */
class PublishStatusFragment :
    BaseFragment<PublishStatusViewModel, FragmentPublishStatusBinding>() {

    /**
     * PICTURE_LIMIT caps the pictures and also sets the grid width to PICTURE_LIMIT / 3 columns.
     * UPLOAD_RETRY_LIMIT is how many automatic upload retries errorResult makes before giving up.
     */
    companion object {
        private const val ARG_PRESET_TOPIC = "arg_preset_topic"
        private const val ARG_PRESET_CAR_CLUB_ID = "arg_preset_car_club_id"
        private const val PICTURE_LIMIT = 9
        private const val UPLOAD_RETRY_LIMIT = 3

        /**
         * Arguments are read lazily by presetTopic and defaultCarClubId. A null topic is stored as
         * null and simply produces no preset topic.
         */
        fun newInstance(topic: Topic?, selectedCarClubId: Int): PublishStatusFragment {
            val fragment = PublishStatusFragment()
            val args = Bundle()
            args.putSerializable(ARG_PRESET_TOPIC, topic)
            args.putInt(ARG_PRESET_CAR_CLUB_ID, selectedCarClubId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 预设话题
     */
    private val presetTopic by lazy { arguments?.get(ARG_PRESET_TOPIC) as? Topic? }

    /**
     * 默认车友会id
     */
    private val defaultCarClubId by lazy { arguments?.getInt(ARG_PRESET_CAR_CLUB_ID, 0) }

    /**
     * 图片未上传完成时是否延迟发布
     */
    private var isPublishDelayed = false

    /**
     * Failed uploads in a row, retried up to UPLOAD_RETRY_LIMIT times
     */
    private var uploadFailures = 0

    /**
     * 上传图片的集合
     */
    internal val uploadImageList by lazy { ArrayList<UploadImageData>() }

    /**
     * 上传图片的adapter
     */
    internal val uploadImageAdapter: ImageGridAdapter by lazy {
        // The adapter works on the same uploadImageList instance the fragment edits. Every change
        // to the list must therefore be followed by a notify call.
        ImageGridAdapter(
            mContext as Activity,
            uploadImageList,
            PICTURE_LIMIT,
            object : ImageGridAdapter.ActionListener {
                override fun onAddClick() {
                    selectPicture()
                }

                override fun onDeleteClick(position: Int) {
                    // The item is flagged cancelUpload before it is removed from the list. The
                    // flag stays on the object even after it leaves the list.
                    uploadImageList[position].cancelUpload = true
                    uploadImageList.removeAt(position)
                    uploadImageAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * 选择标签对象
     */
    private var selectedLabelList: ArrayList<Label>? = null

    /**
     * 地址
     */
    private var selectedSite: SiteInfo? = null

    /**
     * 话题集合对象
     */
    private val selectedTopicList by lazy { CopyOnWriteArrayList<Topic>() }

    /**
     * 车友会id
     */
    var selectedCarClubId: Int = 0
        /**
         * Other classes can read the chosen club id but can only change it through a picker result
         * or initData.
         */
        private set

    /**
     * 刷新输入框文本时为true，此时不拦截"#"
     */
    private var isRefreshingText = false

    /**
     * Returning "" swallows a typed "#" and opens the topic picker instead, so a topic is only
     * ever entered through the picker. Returning null keeps the input unchanged. The check
     * compares the whole source, so pasted text such as "#a#" passes through. isRefreshingText
     * lets setText inside refreshEditText bypass the interception.
     */
    private val topicFilter by lazy {
        InputFilter { source, _, _, _, _, _ ->
            if (!isRefreshingText && source.toString() == "#") {
                requestSelectTopic()
                ""
            } else null
        }
    }

    /**
     * The states are 0 none, 1 uploading, 2 failed and 3 completed, as the log lines show. Only
     * state 3 acts: it clears the retry counter and resumes a publish that was deferred while the
     * upload was running.
     */
    override fun initVM() {
        vm.uploadStateData.observe(this) {
            when (it) {
                0 -> LogUtil.e("--->UploadData.STATE_NONE")
                1 -> LogUtil.e("--->UploadData.STATE_UPLOADING")
                2 -> LogUtil.e("--->UploadData.STATE_FAILED")
                3 -> {
                    LogUtil.e("--->UploadData.STATE_COMPLETED")
                    uploadFailures = 0
                    if (isPublishDelayed) {
                        publish()
                    }
                }
            }
        }
        // Any value posted for a publish result is treated as success, and the host activity is
        // closed.
        vm.publishData.observe(this) {
            ToastUtils.showShort("发布成功")
            mContext.finish()
        }
    }

    override fun lazyLoadData() {

    }

    /**
     * The grid uses PICTURE_LIMIT / 3 = 3 columns. The same span count is passed to the divider so
     * spacing lines up with the columns.
     */
    override fun initData() {
        /*
         * 照片列表
         */
        vb.recyclerView.layoutManager = GridLayoutManager(mContext, PICTURE_LIMIT / 3)
        vb.recyclerView.addItemDecoration(
            GridItemDecoration(
                PICTURE_LIMIT / 3,
                ConvertUtils.dp2px(10f),
                true
            )
        )
        vb.recyclerView.adapter = uploadImageAdapter

        presetTopic?.let { addTopicContent(it) }

        // Only ids of 1 or more are taken from the arguments. Otherwise selectedCarClubId stays 0,
        // which publish() treats as "no club".
        if (defaultCarClubId!! >= 1) {
            selectedCarClubId = defaultCarClubId!!
        }

        // The topic filter sits ahead of the 300-character limit, so a "#" is consumed before any
        // length check. 300 is also the cap addTopicContent uses when clamping the cursor.
        vb.etContent.filters = arrayOf(topicFilter, InputFilter.LengthFilter(300))
    }

    override fun initListener() {
        vb.etContent.addTextChangedListener(watcher)
        // The listener returns false, so the normal delete still runs after
        // removeTopicByCursorIndex has trimmed a topic. The two steps together remove the whole
        // topic.
        vb.etContent.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DEL
            ) {
                removeTopicByCursorIndex()
            }
            false
        }

        // A separate dialog is shown for every menu entry whose paramCode is "black_list_rule".
        // Nothing happens when the menu value is null or empty.
        vb.bannedRules.onExecClick {
            getOpenMenuValue.value?.let { openMenu ->
                if (openMenu.isNotEmpty()) {
                    for (item in openMenu) {
                        if (item.paramCode == "black_list_rule") {
                            val messageDialog = MessageLiteDialog(mContext, item.paramValue)
                            messageDialog.show()
                        }
                    }
                }
            }

        }

        /*
         * 禁止父scrollview 抢滑动事件
         */
        vb.etContent.setOnTouchListener { v, event ->
            if (v === vb.etContent) {
                // Only when the text is taller than maxLines does the editor claim the gesture, so
                // it can scroll internally. The claim is released on ACTION_UP so the parent can
                // scroll again afterwards.
                if (vb.etContent.lineCount > vb.etContent.maxLines) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves normal touch handling, such as cursor placement, to the
            // EditText.
            false
        }

        /*
         * 选择位置
         */
        vb.btnLocation.onExecClick {
            SelectLocationActivity.startActivityForResult(this, RequestCode.REQ_CODE_SELECT_LOCATION)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 188 matches forResult(188) in selectPicture. The RequestCode constants match the
            // topic, car club, location and label requests.
            188 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the full new selection, not just additions. The old list
                    // is replaced entirely. Old items whose localMedia id appears again pass their
                    // url and isUploaded to the new object. Every old object is flagged cancelled.
                    val localMediaList = PictureSelector.obtainMultipleResult(data)
                    val newUploadImageList = localMediaList.map { UploadImageData(it) }
                    uploadImageList.forEach {
                        it.cancelUpload = true
                        val image = newUploadImageList.firstOrNull { media ->
                            media.localMedia.id == it.localMedia.id
                        }
                        image?.url = it.url
                        image?.isUploaded = it.isUploaded
                    }
                    uploadImageList.clear()
                    uploadImageList.addAll(newUploadImageList)
                    uploadImageAdapter.notifyDataSetChanged()
                    // Upload starts on the rebuilt list with a LoadingConfig whose first two
                    // arguments are false.
                    vm.upload(uploadImageList, LoadingConfig(false, false))
                }
            }
            RequestCode.REQ_CODE_SELECT_TOPIC -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        // Only a Topic extra is used. Any other or missing extra is ignored.
                        val topic = it.getSerializableExtra("extra_topic") as? Topic?
                        topic?.let { topic -> addTopicContent(topic) }
                    }
                }
            }
            RequestCode.REQ_CODE_SELECT_CAR_CLUB -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The returned id passes through setEmptyAndNegativeToZero, and the activity
                    // is asked to refresh its club display.
                    selectedCarClubId = data?.getIntExtra(
                        "extra_selected_car_club_id", 0
                    ).setEmptyAndNegativeToZero()
                    (activity as? PublishActivity)?.refreshCarClub()
                }
            }
            RequestCode.REQ_CODE_SELECT_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null or missing site puts the button back to its default text.
                    selectedSite =
                        data?.getSerializableExtra("extra_selected_site") as? SiteInfo?
                    selectedSite?.let { site ->
                        vb.btnLocation.text = site.address.setEmptyToWu()
                    } ?: kotlin.run {
                        vb.btnLocation.text = "添加位置"
                    }
                }
            }
            RequestCode.REQ_CODE_SELECT_LABEL -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Each result rebuilds the label row from scratch. The row is cleared, hidden
                    // when the list is null or empty, and given one 12sp TextView with the label
                    // icon per label.
                    selectedLabelList =
                        data?.getSerializableExtra("extra_label_list") as? ArrayList<Label>?
                    vb.labelContainer.removeAllViews()
                    vb.labelContainer.visibility =
                        if (selectedLabelList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    selectedLabelList?.forEach { item ->
                        val textView = TextView(mContext).apply {
                            text = item.name
                            textSize = 12f
                            setTextColor(mContext.getColor(R.color.colorLight))
                            compoundDrawablePadding = ConvertUtils.dp2px(1f)
                            setDrawableLeft(R.drawable.ic_label)
                        }

                        vb.labelContainer.addView(
                            textView,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 在光标处添加话题
     */
    fun addTopicContent(topic: Topic) {
        // Topics are kept without duplicates, but the text itself can hold the same topic more
        // than once.
        if (!selectedTopicList.contains(topic)) {
            selectedTopicList.add(topic)
        }
        val selection = vb.etContent.selectionStart
        val topicString = vb.etContent.text.toString()
        // Example: with text "abc", cursor 1 and topic "#x#", the result is "a#x#bc". When the
        // cursor is at the end (3) or unset, the topic is appended instead.
        val finalTopicString =
            if (selection >= 0 && selection < topicString.length) {
                "${topicString.substring(0, selection)}${topic.topic}${
                    topicString.substring(
                        selection
                    )
                }"
            } else {
                "${topicString}${topic.topic}"
            }
        refreshEditText(finalTopicString)
        // The cursor moves to just after the inserted topic, capped at 300 to match the length
        // filter. If the filter cut the text shorter, setSelection can throw, and that exception
        // is swallowed.
        var selectIndex = selection + topic.topic.length
        if (selectIndex > 300) {
            selectIndex = 300
        }
        try {
            vb.etContent.setSelection(selectIndex)
        } catch (e: Throwable) {
        }
    }


    /**
     * 按删除键时，光标位于已选话题内则删除该话题
     * （保留首字符，由删除键本身删掉）
     */
    fun removeTopicByCursorIndex() {
        // When the cursor lies inside or right after any occurrence of a selected topic, every
        // character but the first is deleted. The key's own delete then removes the first one.
        // Example: in "a#car#" with cursor 6, topic "#car#" is found at 1, so begin is 2 and end
        // is 6. Characters 2..6 are deleted, leaving "a#", and the key removes the "#".
        if (selectedTopicList.isNotEmpty()) {
            val selection = vb.etContent.selectionStart
            val topicString = vb.etContent.text.toString()
            val startIndex = selection - 1
            // The deletion fires the watcher, and refreshEditText removes topics from this list
            // mid-loop. CopyOnWriteArrayList iterates over a snapshot, so that removal does not
            // throw.
            for (item in selectedTopicList) {
                var index = 0
                while ((topicString.indexOf(item.topic, index).also { index = it } != -1)) {
                    val indexBegin = index + 1
                    val indexEnd = index + item.topic.length
                    index += item.topic.length
                    if (startIndex + 1 in indexBegin..indexEnd) {
                        vb.etContent.editableText.delete(indexBegin, indexEnd)
                    }
                }
            }
        }
    }

    /**
     * 刷新输入框，selectedTopicList用来标注服务器的话题对象
     *
     * 规则：
     * 复制粘贴输入框的#我是测试#，但是不是选择的话题对象，所以我们不应该把它标注为话题
     */
    fun refreshEditText(value: String) {
        // A topic is dropped once its text no longer appears anywhere in the value. A pasted
        // look-alike that was never picked is never added, so it stays unhighlighted.
        val deleteList = arrayListOf<Topic>()
        selectedTopicList.forEach {
            if (value.contains(it.topic).not()) {
                deleteList.add(it)
            }
        }
        selectedTopicList.removeAll(deleteList)

        // The cursor is saved before setText, because setText moves it. It is restored afterwards,
        // and the try block absorbs an index beyond the new length.
        val cursorIndex = vb.etContent.selectionStart
        val topicList =
            selectedTopicList.map { it.topic }
        val spanString =
            SpannableStringUtils.getSpanStringAll(mContext, R.color.colorActiveBlue, value, topicList)
        // The flag stops topicFilter from treating the reset text as a typed "#".
        isRefreshingText = true
        vb.etContent.setText(spanString)
        isRefreshingText = false
        try {
            vb.etContent.setSelection(cursorIndex)
        } catch (e: Throwable) {
        }
    }

    /**
     * 图片上传失败时重新上传. After UPLOAD_RETRY_LIMIT retries the upload is left failed (2), a
     * deferred publish ends with the error, and the next publish starts the upload again.
     */
    override fun errorResult(errorResult: ErrorResult) {
        // Only apiIndex 1 is handled here and treated as an upload failure. Example with a limit
        // of 3: failures 1, 2 and 3 each restart the upload. The 4th resets the counter, marks
        // state 2 and shows the error message.
        when (errorResult.apiIndex) {
            1 ->
                if (++uploadFailures <= UPLOAD_RETRY_LIMIT) vm.upload(uploadImageList, LoadingConfig(false, false))
                else {
                    uploadFailures = 0
                    vm.uploadStateData.value = 2
                    if (isPublishDelayed) {
                        isPublishDelayed = false
                        // The loading shown by the deferred publish is dismissed here, since the
                        // observer will not reach state 3 to continue.
                        dismissLoading()
                    }
                    ToastUtils.showShort(errorResult.errorMsg)
                }
        }
    }

    /**
     * 显示键盘
     */
    fun showKeyboard() {
        KeyboardUtils.showSoftInput(vb.etContent)
    }

    /**
     * 请求选择话题
     */
    fun requestSelectTopic() {
        SelectTopicActivity.startActivityForResult(this, RequestCode.REQ_CODE_SELECT_TOPIC)
    }

    /**
     * 请求选择标签
     */
    fun requestSelectLabel() {
        SelectLabelActivity.startActivityForResult(this, RequestCode.REQ_CODE_SELECT_LABEL)
    }

    /**
     * 请求选择车友会
     */
    fun requestSelectCarClub() {
        // The current club id is passed to the picker along with the request code.
        SelectCarClubActivity.startActivityForResult(this, selectedCarClubId, RequestCode.REQ_CODE_SELECT_CAR_CLUB)
    }

    /**
     * 请求选择车友会
     */
    fun requestSelectCarClubNew(selectedCarClubIdNew:Int) {
        // Same as requestSelectCarClub, but the id is supplied by the caller instead of
        // selectedCarClubId.
        SelectCarClubActivity.startActivityForResult(this, selectedCarClubIdNew, RequestCode.REQ_CODE_SELECT_CAR_CLUB)
    }

    /**
     * 发布
     */
    fun publish() {
        // Checks use trimmed text. Example: "  abc " becomes "abc", whose length of 3 fails the
        // five-character minimum.
        val content = vb.etContent.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容")
            return
        }
        if(content.length < 5){
            ToastUtils.showShort("内容不少于5个字")
            return
        }
        // 图片上传中或上传失败时，等待上传完成后再发布
        if (vm.uploadStateData.value == 1
            || vm.uploadStateData.value == 2
        ) {
            // An upload left failed (2) starts again.
            if (vm.uploadStateData.value == 2) vm.upload(uploadImageList, LoadingConfig(false, false))
            // Publishing stops here and the loading text stays up. The state-3 observer calls
            // publish() again, and this time it passes the check.
            isPublishDelayed = true
            showLoading("发布中")
            return
        }
        // A deferred publish already shows its own loading, so the view model is told not to show
        // another one.
        val wasDelayed = isPublishDelayed
        isPublishDelayed = false
        val body = CreateMediaBody(types = 2)
        selectedSite?.let {
            body.city = it.city
            body.province = it.province
            body.address = it.address
        }
        body.title = content
        // Only uploaded pictures are sent. idx keeps list position plus one, so a skipped picture
        // leaves a gap. For example, three pictures with the second not uploaded give idx 1 and 3.
        uploadImageList.forEachIndexed { index, item ->
            if (item.isUploaded) {
                body.mediaArticleEntityList.add(
                    MediaArticleEntity(
                        idx = index + 1, types = 2,
                        content = item.url,
                        width = item.localMedia.width, height = item.localMedia.height
                    )
                )
            }
        }
        selectedLabelList?.forEach { item ->
            body.labelEntityList.add(LabelEntity(item.id))
        }
        selectedTopicList.forEach { item ->
            body.topicEntityList.add(TopicEntity(item.id, item.topic, item.types))
        }
        // 0 means no club, and clueId is then left unset.
        if (selectedCarClubId != 0) {
            body.clueId = selectedCarClubId
        }
        vm.publish(body, LoadingConfig(show = !wasDelayed, loadingText = "发布中"))
    }

    /**
     * 选择图片
     */
    fun selectPicture() {
        // The current pictures are passed in as preselected, and the picker allows PICTURE_LIMIT
        // in total. Its result replaces the whole list through request code 188.
        if (uploadImageList.size < PICTURE_LIMIT) {
            val selectionData = ArrayList<LocalMedia>()
            uploadImageList.forEach {
                selectionData.add(it.localMedia)
            }
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .setPictureStyle(PictureSelectorUtils.getWeChatStyle(mContext))// 动态自定义相册主题
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(PICTURE_LIMIT)
                .minimumCompressSize(100)
                .isCompress(true)
                .selectionData(selectionData)
                .forResult(188)
        } else {
            ToastUtils.showShort("最多只能上传${PICTURE_LIMIT}张照片")
        }
    }

    /**
     * 插入话题
     */
    fun insertEditTextTopic(value: CharSequence) {
        // Inserts at the cursor, or appends when the cursor is at or past the end. The cursor is
        // moved after the inserted value, and an out-of-range index, for example after truncation
        // by the length filter, is ignored.
        val selection = vb.etContent.selectionStart
        val editable = vb.etContent.text!!
        if (selection >= 0 && selection < editable.length) {
            editable.insert(selection, value)
        } else {
            editable.append(value)
        }
        try {
            vb.etContent.setSelection(selection + value.length)
        } catch (e: Throwable) {
        }
    }

    /**
     * 在光标所在处插入文字
     */
    fun insertEditTextContent(value: CharSequence) {
        val selection = vb.etContent.selectionStart
        val editable = vb.etContent.text!!
        if (selection >= 0 && selection < editable.length) {
            editable.insert(selection, value)
        } else {
            editable.append(value)
        }
        try {
            vb.etContent.setSelection(selection + value.length)
        } catch (e: Throwable) {
        }
    }

    /**
     * 删除光标前面的文字
     */
    fun deleteEditTextContent() {
        // Removes the single character before the cursor. Nothing happens on empty text or with
        // the cursor at 0. Unlike the delete key, it does not trim whole topics.
        val string = vb.etContent.text
        if (string == null || string.isEmpty()) {
            return
        }

        val selection = vb.etContent.selectionStart
        if (selection <= 0) {
            return
        }
        vb.etContent.editableText.delete(selection - 1, selection)
    }

    /**
     * 输入监听：刷新字数并重新标注话题
     */
    internal val watcher: TextWatcher by lazy {
        // The watcher detaches itself while refreshEditText calls setText. Otherwise
        // afterTextChanged would fire again for its own update and loop.
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                vb.etContent.removeTextChangedListener(watcher)
                refreshEditText(s.toString())
                vb.etContent.addTextChangedListener(watcher)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            /**
             * The counter shows the untrimmed length, at most 300 because of the length filter.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                vb.tvCount.text = String.format(
                    getString(R.string.format_input_count_300),
                    s.toString().length
                )
            }
        }
    }

    /**
     * Every picture still in the list is flagged cancelled before the fragment is destroyed.
     */
    override fun onDestroy() {
        uploadImageList.forEach {
            it.cancelUpload = true
        }
        super.onDestroy()
    }

    /**
     * Page start and end are reported in pairs under the same page name, on resume and on pause.
     */
    override fun onResume() {
        super.onResume()
        BaiduStatisticsUtils.onPageStart(mContext, "发布动态")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(mContext, "发布动态")
    }
}
