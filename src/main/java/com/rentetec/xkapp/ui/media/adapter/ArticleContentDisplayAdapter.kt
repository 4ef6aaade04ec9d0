/*
 * Renders a list of MediaArticleEntity rows in a RecyclerView as image, video or text items.
 * getItemViewType maps each entity's types value to one of three view-type constants,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the binding to
 * convert, which picks the branch by binding class. Video rows attach to the player object stored
 * on their entity, so the same player returns when a row is bound again; recycling pauses it and
 * release() frees all of them. Topics set through setupTopicList decide whether text rows get
 * topic spans, and each list-changing method pairs its edit of dataList with the matching notify
 * call.
 */
package com.rentetec.xkapp.ui.media.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemArticleImageDisplayBinding
import com.rentetec.xkapp.databinding.ItemArticleTextDisplayBinding
import com.rentetec.xkapp.databinding.ItemArticleVideoDisplayBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.MediaArticleEntity
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.ui.media.VideoFullscreenActivity
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.SpannableStringUtils
import com.rentetec.xkapp.widget.VideoPlayer
import com.google.android.exoplayer2.MediaItem

// 文章内容类型
class ArticleContentDisplayAdapter(
    private var mContext: Activity,
    private var dataList: ArrayList<MediaArticleEntity>,
    private var actionListener: ActionListener? = null
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * onCreateViewHolder maps any value other than IMAGE or VIDEO to the text binding, so an
     * entity type that getItemViewType doesn't recognise (the base method returns 0) is shown as a
     * text row.
     */
    companion object {
        const val VIEW_TYPE_IMAGE = 1001
        const val VIEW_TYPE_VIDEO = 1002
        const val VIEW_TYPE_TEXT = 1003
    }

    /**
     * Stay null until itemClick or itemLongClick registers them, and until then taps do nothing.
     */
    private var itemClick: ((position: Int) -> Unit)? = null
    private var itemLongClick: ((position: Int) -> Unit)? = null

    // 当前话题列表
    private val topicList: ArrayList<Topic> by lazy {
        ArrayList()
    }

    fun getMContext(): Activity {
        return mContext
    }

    fun setMContext(mContext: Activity) {
        this.mContext = mContext
    }

    fun getDataList(): ArrayList<MediaArticleEntity> {
        return dataList
    }

    /**
     * The list reference is swapped without any notify call, so the caller has to refresh the view
     * itself.
     */
    fun setDataList(dataList: ArrayList<MediaArticleEntity>) {
        this.dataList = dataList
    }

    /**
     * The topics are copied into the adapter's own list, so the caller's list isn't kept; text
     * rows already on screen change only when they are bound again.
     */
    fun setupTopicList(list: List<Topic>) {
        topicList.clear()
        if (list.isNotEmpty()) {
            topicList.addAll(list)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 泛型对应的基类，通用
        val headSettingsViewBiding: ViewBinding = when (viewType) {
            VIEW_TYPE_IMAGE -> {
                ItemArticleImageDisplayBinding.inflate(LayoutInflater.from(mContext), parent, false)
            }

            VIEW_TYPE_VIDEO -> {
                ItemArticleVideoDisplayBinding.inflate(LayoutInflater.from(mContext), parent, false)
            }

            else -> {
                ItemArticleTextDisplayBinding.inflate(LayoutInflater.from(mContext), parent, false)
            }
        }

        // The binding is kept on the holder as vb, which convert and onViewRecycled use to tell
        // the row kinds apart.
        return BaseViewHolder(headSettingsViewBiding, headSettingsViewBiding.root)
    }

    /**
     * Each click lambda captures the position as it was at bind time, and the long-click returns
     * true so the press is consumed.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.onExecClick {
            itemClick?.invoke(position)
        }
        holder.itemView.setOnLongClickListener {
            itemLongClick?.invoke(position)
            true
        }
        convert(holder, holder.vb, position)
    }

    private fun convert(helper: BaseViewHolder, item: ViewBinding, position: Int) {
        when (item) {
            is ItemArticleImageDisplayBinding -> {
                val data = dataList[position]

                // The row width is the screen width less 30dp, and the height keeps the source
                // aspect ratio: with a 1080px screen at 3x density, 1080 − 90 = 990, and an
                // 800×600 item gives 990 / 800 × 600 = 742.5, truncated to 742.
                val screenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30f)
                val hight = (screenWidth.toDouble() / data.width * data.height).toInt()
                val params = item.ivImage.layoutParams
                params.width = screenWidth
                params.height = hight
                item.ivImage.layoutParams = params

                // Here content serves as the image source, while text rows display it as text and
                // video rows pass it to the fullscreen screen.
                GlideUtils.showImageFitCenter(
                    item.ivImage,
                    0,
                    (data.content.setEmptyToBlank())
                )
            }

            is ItemArticleVideoDisplayBinding -> {
                val data = dataList[position]
                //  圆角
                item.roundLayout.setRadius(ConvertUtils.dp2px(10f))

                val screenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30f)
                val hight = (screenWidth.toDouble() / data.width * data.height).toInt()

                val params = item.roundLayout.layoutParams
                params.width = screenWidth
                params.height = hight
                item.roundLayout.layoutParams = params


                // The fullscreen button is found by id inside the row; the !! throws if the layout
                // lacks it.
                val imageView = helper.itemView.findViewById<ImageView>(R.id.exo_fullscreen_button)!!
                // Holders are reused, so the old listener is cleared before a new one bound to
                // this row's content is set.
                imageView.setOnClickListener(null)
                imageView.onExecClick {
                    // The inline player is paused so that it doesn't keep playing behind the
                    // fullscreen screen.
                    item.videoView.player?.pause()
                    VideoFullscreenActivity.startActivity(
                        mContext, data.content
                    )
                }

                // Only a VideoPlayer instance is attached, and a row whose entity has no player
                // shows none.
                data.videoPlayer?.let {
                    if (it is VideoPlayer) {
                        item.videoView.player = it.player
                        // 设置视频路径
                        val mediaItem = MediaItem.fromUri(it.url)
                        // The media item is set and prepared only when the player does not already hold it.
                        if (it.player.currentMediaItem != mediaItem) {
                            it.player.setMediaItem(mediaItem)
                            it.player.prepare()
                        }
                    }
                }
            }

            is ItemArticleTextDisplayBinding -> {
                val data = dataList[position]

                // Only the first topic's status is checked, and spans are built only when it
                // equals 1; otherwise the plain content is shown.
                if (topicList.isNotEmpty() && topicList.first().status == 1) {
                    val htmlSpSpan =
                        SpannableStringUtils.getSpanTopicAll(
                            mContext,
                            R.color.colorActiveBlue,
                            data.content,
                            topicList
                        )
                    item.tvContent.text = htmlSpSpan
                } else {
                    item.tvContent.text = data.content
                }
                // LinkMovementMethod makes clickable spans react to taps, and the transparent
                // highlight hides the coloured background a pressed span would get.
                item.tvContent.movementMethod = LinkMovementMethod.getInstance()
                item.tvContent.highlightColor = Color.TRANSPARENT

                //  设置字体样式
                when (data.styles) {
                    0 -> {
                        item.tvContent.typeface =
                            Typeface.defaultFromStyle(Typeface.NORMAL)//设置字体样式为正常
                    }

                    1 -> {
                        item.tvContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)//粗体
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.vb is ItemArticleVideoDisplayBinding) {
            //  视频项的播放器暂停
            // The position can be -1 once the holder is detached, so the player attached to the
            // recycled view is paused directly.
            holder.vb.videoView.player?.pause()
        }
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // 根据 position 获取 item 类型
        val item = dataList[position]
        // Values are compared with the entity's TYPE_ constants, and an unknown value falls back
        // to the base adapter's view type.
        return when (item.types) {
            MediaArticleEntity.TYPE_VIDEO -> VIEW_TYPE_VIDEO
            MediaArticleEntity.TYPE_PICTURE -> VIEW_TYPE_IMAGE
            MediaArticleEntity.TYPE_TEXT -> VIEW_TYPE_TEXT
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    // 刷新数据
    fun refreshData(list: List<MediaArticleEntity>?) {
        // A null or empty list leaves the adapter empty, and the whole list is redrawn.
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    // 多个数据刷新到适配器中
    fun addMultipleData(list: List<MediaArticleEntity>?) {
        if (!list.isNullOrEmpty()) {
            // The start index is taken before adding: with 5 rows and 3 new ones, rows 5 to 7 are
            // reported as inserted.
            val position = dataList.size
            dataList.addAll(list)
            notifyItemRangeInserted(position, list.size)
        }
    }

    // 在尾部添加
    fun addSingleData(item: MediaArticleEntity) {
        val position = dataList.size
        dataList.add(item)
        notifyItemInserted(position)
    }

    // 指定位置添加
    fun addSingleData(item: MediaArticleEntity, position: Int) {
        // position must lie between 0 and the current size, or the add throws; with 10 rows after
        // the add and position 3, rows 4 to 9 (6 rows) are rebound.
        dataList.add(position, item)
        notifyItemInserted(position)
        // Rows below shift down, so they are bound again with their new positions.
        notifyItemRangeChanged(position + 1, dataList.size - position - 1)
    }

    // 删除指定数据
    fun removeData(item: MediaArticleEntity) {
        // indexOf uses equals and finds the first match, and remove deletes that same first match.
        val position = dataList.indexOf(item)
        dataList.remove(item)
        notifyItemRemoved(position)
    }

    //  item点击事件
    fun itemClick(itemClick: (position: Int) -> Unit) {
        // Replaces any earlier handler, which onBindViewHolder then calls with the bound position.
        this.itemClick = itemClick
    }

    //  item长按事件
    fun itemLongClick(itemLongClick: (position: Int) -> Unit) {
        this.itemLongClick = itemLongClick
    }

    // 释放资源
    fun release() {
        // Only video entities whose player is a VideoPlayer are touched; playback is stopped, the
        // player is released and then cleared from the entity, so afterwards those entries hold no
        // player.
        dataList.forEach {
            when (it.types) {
                MediaArticleEntity.TYPE_VIDEO -> {
                    //  视频释放资源
                    it.videoPlayer?.let { videoPlayer ->
                        if (videoPlayer is VideoPlayer) {
                            videoPlayer.player.playWhenReady = false
                            videoPlayer.player.release()
                            videoPlayer.player = null
                        }
                    }
                }
            }
        }
    }

    interface ActionListener {
        fun onAddClick()
        fun onDeleteClick(position: Int)
    }
}
