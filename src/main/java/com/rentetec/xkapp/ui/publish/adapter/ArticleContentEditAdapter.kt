package com.rentetec.xkapp.ui.publish.adapter

import android.app.Activity
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemArticleImageEditBinding
import com.rentetec.xkapp.databinding.ItemArticleTextEditBinding
import com.rentetec.xkapp.databinding.ItemArticleVideoEditBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.ArticleContentText
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.UploadVideoData
import com.rentetec.xkapp.utils.SpannableStringUtils

/**
 * The article editor: a list of text blocks (ArticleContentText), pictures (UploadImageData) and
 * videos (UploadVideoData), edited in place. The list is the fragment's own, so the fragment reads
 * what was typed from its items. A typed "#" is dropped and asks the fragment for a topic; the
 * chosen topics are shown in blue, and a topic whose text is deleted leaves selectedTopicList.
 */
class ArticleContentEditAdapter(
    private val mContext: Activity,
    private val dataList: ArrayList<Any>,
    private val selectedTopicList: ArrayList<Topic>,
    private val actionListener: ActionListener? = null
) : RecyclerView.Adapter<ArticleContentEditAdapter.Holder>() {

    interface ActionListener {
        /** A "#" was typed in a text block: the fragment opens the topic picker. */
        fun onContentInputTopic()
    }

    class Holder(val vb: ViewBinding) : RecyclerView.ViewHolder(vb.root) {
        var watcher: TextWatcher? = null
    }

    /** Index of the text block that has (or last had) focus; new pictures go after it. */
    var focusPosition: Int = 0
        private set

    /** The field of the text block that last had focus, for showing the keyboard. */
    var lastEditText: EditText? = null
        private set

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = when (dataList[position]) {
        is UploadImageData -> TYPE_IMAGE
        is UploadVideoData -> TYPE_VIDEO
        else -> TYPE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(mContext)
        return when (viewType) {
            TYPE_IMAGE -> Holder(ItemArticleImageEditBinding.inflate(inflater, parent, false))
            TYPE_VIDEO -> Holder(ItemArticleVideoEditBinding.inflate(inflater, parent, false))
            else -> Holder(ItemArticleTextEditBinding.inflate(inflater, parent, false).also {
                setUpText(it.etContent)
            })
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val vb = holder.vb) {
            is ItemArticleTextEditBinding -> bindText(holder, vb, dataList[position] as ArticleContentText)
            is ItemArticleImageEditBinding -> {
                val item = dataList[position] as UploadImageData
                Glide.with(mContext).load(item.localMedia.realPath).centerCrop().into(vb.ivImage)
                vb.btnRemove.onExecClick { removeAt(holder.bindingAdapterPosition) }
            }
            is ItemArticleVideoEditBinding -> {
                val item = dataList[position] as UploadVideoData
                Glide.with(mContext).load(item.localVideo.coverPath).centerCrop().into(vb.ivVideoCover)
                vb.btnRemove.onExecClick { removeAt(holder.bindingAdapterPosition) }
            }
        }
    }

    /** Inserts items at position (clamped to the list) and shows them. */
    fun addMultipleData(list: List<Any>, position: Int) {
        val at = position.coerceIn(0, dataList.size)
        dataList.addAll(at, list)
        notifyItemRangeInserted(at, list.size)
    }

    /** Listeners that stay with the field for its whole life; the item is looked up when they run. */
    private fun setUpText(et: EditText) {
        et.filters = arrayOf(InputFilter { source, _, _, _, dstart, _ ->
            if (source.toString() == "#") {
                (et.tag as? ArticleContentText)?.cursorIndex = dstart
                actionListener?.onContentInputTopic()
                ""
            } else null
        })
        et.setOnFocusChangeListener { _, hasFocus ->
            val item = et.tag as? ArticleContentText ?: return@setOnFocusChangeListener
            if (hasFocus) {
                dataList.forEach { (it as? ArticleContentText)?.hasFocus = false }
                focusPosition = dataList.indexOf(item).coerceAtLeast(0)
                lastEditText = et
                item.cursorIndex = et.selectionStart
            }
            item.hasFocus = hasFocus
        }
        // Delete on an empty block removes it (unless it must stay) and moves to the block above.
        et.setOnKeyListener { _, keyCode, event ->
            val item = et.tag as? ArticleContentText
            if (item != null && keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                item.isRemovable() && dataList.count { it is ArticleContentText } > 1
            ) {
                val index = dataList.indexOf(item)
                val previous = (index - 1 downTo 0).firstOrNull { dataList[it] is ArticleContentText }
                removeAt(index)
                previous?.let {
                    (dataList[it] as ArticleContentText).apply {
                        requestFocus = true
                        selectionEnd = true
                    }
                    notifyItemChanged(it)
                }
                true
            } else false
        }
    }

    private fun bindText(holder: Holder, vb: ItemArticleTextEditBinding, item: ArticleContentText) {
        val et: EditText = vb.etContent
        holder.watcher?.let { et.removeTextChangedListener(it) }
        et.tag = item
        val topics = selectedTopicList.map { it.topic }.filter { item.text.contains(it) }
        et.setText(SpannableStringUtils.getSpanStringAll(mContext, R.color.colorActiveBlue, item.text, topics))
        et.setTypeface(null, if (item.bold == 1) Typeface.BOLD else Typeface.NORMAL)
        if (item.hasFocus || item.requestFocus) {
            val cursor = if (item.selectionEnd) item.text.length else item.cursorIndex
            et.requestFocus()
            et.setSelection(cursor.coerceIn(0, et.length()))
            item.requestFocus = false
            item.selectionEnd = false
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.text = s?.toString().orEmpty()
                item.cursorIndex = et.selectionStart
                dropDeletedTopics()
            }
        }
        holder.watcher = watcher
        et.addTextChangedListener(watcher)
    }

    /** Forgets the chosen topics whose text is in no text block any more. */
    private fun dropDeletedTopics() {
        val texts = dataList.filterIsInstance<ArticleContentText>().map { it.text }
        selectedTopicList.removeAll { topic -> texts.none { it.contains(topic.topic) } }
    }

    private fun removeAt(position: Int) {
        if (position !in dataList.indices) return
        dataList.removeAt(position)
        notifyItemRemoved(position)
        if (focusPosition >= dataList.size) focusPosition = (dataList.size - 1).coerceAtLeast(0)
        dropDeletedTopics()
    }

    private companion object {
        const val TYPE_TEXT = 0
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
    }
}
