/*
 * Extension functions that drive the media release screen: initView picks the video or image
 * layout and wires the grids, the text watcher and the label observers; initData loads topics and
 * applies any preset club or channel; initClick connects the labels and button to pickers, topic
 * insertion and release; release validates the text and hands it to the video or image helper.
 * Club and channel choices live in the view model's LiveData, written by picker callbacks or
 * presets and read by both the label observers and release. contentBuilder is shared between the
 * text watcher, which reformats into it, and release, which scans it for topics.
 */
package com.rentetec.xkapp.ui.community.release

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.data.remote.topic.TopicRepository
import com.rentetec.xkapp.util.StringUtils
import com.rentetec.xkapp.util.bind
import com.rentetec.xkapp.util.hide
import com.rentetec.xkapp.util.show
import com.rentetec.xkapp.util.toast

fun ReleaseMediaActivity.release() {
    binding?.run {
        val content = etContent.text.toString()
        // warn keeps a message only when nothing is submitted; each successful submit returns from
        // the function, so the toast at the end is skipped.
        val warn = when {
            content.isEmpty() -> "标题为空"
            else -> {
                val club = viewModel.clubLiveData.value
                // A missing club is sent as id 0.
                val clubId = club?.id ?: 0
                var channelId = 0
                var topicId = viewModel.topicLiveData.value ?: ""
                var topicList = ""
                // The channel is read only while its row is visible; otherwise channelId stays 0
                // even if a channel is stored in the view model.
                if (layoutChannel.visibility == View.VISIBLE) {
                    val channel = viewModel.channelLiveData.value
                    channelId = channel?.id ?: 0
                }
                // Join the topics found in the content into a comma separated list
                val matchers = StringUtils.findTopics(contentBuilder, content, true)
                if (matchers != null) {
                    for (tip in matchers) {
                        topicList += ",$tip"
                    }
                    // Each tip is prefixed with a comma, so the first character is dropped: tips a
                    // and b give ",a,b" and then "a,b". With no tips the list stays empty.
                    if (topicList.isNotEmpty()) {
                        topicList = topicList.substring(1)
                    }
                }
                when {
                    ReleaseMediaHelper.isVideo(this@release) -> {
                        when {
                            // A video whose retriever yields no metadata is not submitted and
                            // falls through to the video error warning.
                            VideoReleaseHelper.retriever(this@release).metadata != null -> {
                                VideoReleaseHelper.submit(
                                    this@release,
                                    content,
                                    topicId,
                                    channelId,
                                    clubId,
                                    topicList
                                )
                                return
                            }
                            else -> "视频错误"
                        }
                    }
                    else -> {
                        when {
                            // Images are submitted only when gallerySelection has items; otherwise
                            // the select-images warning is shown.
                            gallerySelection.items.isNotEmpty() -> {
                                ImageReleaseHelper.submit(
                                    this@release,
                                    content,
                                    topicId,
                                    channelId,
                                    clubId,
                                    topicList
                                )
                                return
                            }
                            else -> "请选择图片"
                        }
                    }
                }
            }
        }
        this@release.toast(warn)
    }
}

internal fun ReleaseMediaActivity.initClick() {
    // Inserts the tapped name wrapped in # with a trailing space at the cursor, or at position 0
    // when the selection cannot be read.
    gallerySelection.setOnTopicClickListener { view, i, name ->
        binding?.etContent?.text?.insert(
            binding?.etContent?.selectionStart ?: 0,
            "#${name.name}# "
        )
    }
    binding?.run {
        // Inserts a single # at the cursor; the text watcher then reformats the text.
        tvHashtag.bind {
            etContent.text?.insert(etContent.selectionStart, "#")
        }

        // The picker opens with the current club preselected, and its callback writes the choice
        // back into clubLiveData, which the observer in initView turns into the label text.
        tvClub.bind {
            viewModel.clubLiveData.value?.let { uploadManager.setSelected(it) }
            uploadManager.setCallback { viewModel.clubLiveData.value = it }
            uploadManager.show(supportFragmentManager, "SelectCarClubFragment")
        }

        // Same flow as the club picker, through channelLiveData and mediaManager.
        tvChannel.bind {
            viewModel.channelLiveData.value?.let { u -> mediaManager.setSelected(u) }
            mediaManager.setCallback { viewModel.channelLiveData.value = it }
            mediaManager.show(supportFragmentManager, "SelectChannelFragment")
        }

        btnRelease.bind {
            release()
        }

        // This listener appends the topic to the end of the text, without a trailing space, rather
        // than at the cursor.
        gallerySelection.setOnTopicClickListener { view, i, mTopic ->
            etContent.text.insert(etContent.length(), "#" + mTopic.name + "#")
        }
    }
}

internal fun ReleaseMediaActivity.initData() {
    // The loading indicator is hidden in the callback whether or not the load succeeded; the list
    // is used only on success and is assumed non-null then.
    showLoading()
    TopicRepository.load(lifecycleScope) { success, msg, list ->
        hideLoading()
        if (success) {
            gallerySelection.setData(list!!)
        }
    }
    // A preset club replaces any selection and makes the club label unclickable, so it cannot be
    // changed.
    if (ReleaseMediaHelper.presetClub(this) != null) {
        viewModel.clubLiveData.value = ReleaseMediaHelper.presetClub(this)
        binding?.tvClub?.isClickable = false
    }
    if (ReleaseMediaHelper.presetChannel(this) != null) {
        // A preset channel is locked the same way and also loses the label's compound drawables.
        viewModel.channelLiveData.value = ReleaseMediaHelper.presetChannel(this)
        binding?.tvChannel?.isClickable = false
        binding?.tvChannel?.setCompoundDrawables(null, null, null, null)
    }
}

internal fun ReleaseMediaActivity.initView() {
    binding?.run {
        // Only one layout is shown and only the matching helper is initialised; release later
        // takes the same branch through isVideo.
        if (ReleaseMediaHelper.isVideo(
                this@initView
            )
        ) {
            layoutVideo.show()
            layoutImage.hide()
            VideoReleaseHelper.init(this@initView)
        } else {
            layoutVideo.hide()
            layoutImage.show()
            ImageReleaseHelper.init(this@initView)
        }
    }
    binding?.run {
        recyclerviewImage.adapter = mediaAdapter
        // Selected media are laid out four per row.
        recyclerviewImage.layoutManager =
            GridLayoutManager(this@initView, 4, RecyclerView.VERTICAL, false)

        recyclerView.adapter = gallerySelection
        // Topics are laid out two per row, with vertical scrolling turned off for this grid.
        recyclerView.layoutManager = object : GridLayoutManager(
            this@initView, 2, RecyclerView.VERTICAL, false
        ) {
            override fun canScrollVertically(): Boolean = false
        }

        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(st: Editable) {
            }

            override fun beforeTextChanged(
                chart: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(chart: CharSequence, start: Int, before: Int, count: Int) {
                // Detach while reformatting so that setText does not re-enter this watcher
                etContent.removeTextChangedListener(this)
                val s = etContent.text.toString()
                // formatTopics rebuilds contentBuilder from the raw text, and setText then
                // replaces the text with it, which would move the cursor, so the position is saved
                // in index first and restored afterwards.
                StringUtils.formatTopics(contentBuilder, s)
                index = etContent.selectionStart
                etContent.setText(contentBuilder)
                // The counter shows the current length against 50, for example 12/50; it does not
                // itself cut the text.
                tvCount.text = "${etContent.text.length}/50"
                etContent.setSelection(index)
                etContent.addTextChangedListener(this)
            }
        })
        // A null club or channel shows placeholder text instead of a name.
        viewModel.clubLiveData.observe(this@initView) {
            it?.let {
                binding?.tvClub?.text = it.name
            } ?: run {
                binding?.tvClub?.text = "选择车友会"
            }
        }
        viewModel.channelLiveData.observe(this@initView) {
            it?.let {
                binding?.tvChannel?.text = it.name
            } ?: run {
                binding?.tvChannel?.text = "未选择"
            }
        }
    }
}
