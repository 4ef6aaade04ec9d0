/*
 * Shows a profile's works as a RecyclerView list that mixes Media posts with plain String entries
 * used as year headings. getItemViewType picks one of six layouts from the entry's class, its
 * media type and its file count. onCreateViewHolder inflates the matching view binding and keeps
 * it on the holder, and convert then dispatches on that binding's class to fill dates, titles,
 * counters and images. Clicks on a row, its like counter and its remove button go to an optional
 * ActionListener with the position captured at bind time. dataList is shared with whoever passed
 * it in, and each mutation helper changes it in place and then notifies RecyclerView.
 */
package com.rentetec.xkapp.ui.profile.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemWorksImageOneBinding
import com.rentetec.xkapp.databinding.ItemWorksImageThreeBinding
import com.rentetec.xkapp.databinding.ItemWorksImageTwoBinding
import com.rentetec.xkapp.databinding.ItemWorksTextBinding
import com.rentetec.xkapp.databinding.ItemWorksVideoBinding
import com.rentetec.xkapp.databinding.ItemYearLabelBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.SpannableStringUtils

/**
 * dataList is held by reference, so changes made here show up in the caller's ArrayList and the
 * other way round. A change made outside this class without a notify call leaves RecyclerView out
 * of step. removable only decides whether the footer's remove button is shown.
 */
class WorksListAdapter(
    var mContext: Activity,
    var dataList: ArrayList<Any>,
    private val removable: Boolean = false,
    private var actionListener: ActionListener? = null,
) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /**
         * These are the view type ids returned by getItemViewType. onCreateViewHolder matches the
         * first five explicitly and sends every other value to the year-label layout, including
         * VIEW_TYPE_YEAR_LABEL and the base adapter's default 0.
         */
        const val VIEW_TYPE_IMAGE_1 = 1001
        const val VIEW_TYPE_IMAGE_2 = 1002
        const val VIEW_TYPE_IMAGE_3 = 1003
        const val VIEW_TYPE_VIDEO = 1004
        const val VIEW_TYPE_TEXT = 1005
        const val VIEW_TYPE_YEAR_LABEL = 1006
    }

    /**
     * Each callback receives the position the row had when it was last bound, not a freshly
     * looked-up position.
     */
    interface ActionListener {

        fun onItemClick(position: Int)

        /**
         * This method has an empty default body, so a listener for a list created with removable
         * false can leave it out. onItemClick and onLikeClick must always be implemented.
         */
        fun onRemoveClick(position: Int) {}

        fun onLikeClick(position: Int)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vb =
            when (viewType) {
                VIEW_TYPE_IMAGE_1 -> ItemWorksImageOneBinding.inflate(
                    LayoutInflater.from(mContext),
                    parent,
                    false
                )
                VIEW_TYPE_IMAGE_2 -> ItemWorksImageTwoBinding.inflate(
                    LayoutInflater.from(mContext),
                    parent,
                    false
                )
                VIEW_TYPE_IMAGE_3 -> ItemWorksImageThreeBinding.inflate(
                    LayoutInflater.from(mContext),
                    parent,
                    false
                )
                VIEW_TYPE_VIDEO -> ItemWorksVideoBinding.inflate(
                    LayoutInflater.from(mContext),
                    parent,
                    false
                )
                VIEW_TYPE_TEXT -> ItemWorksTextBinding.inflate(
                    LayoutInflater.from(mContext),
                    parent,
                    false
                )
                else -> ItemYearLabelBinding.inflate(
                    LayoutInflater.from(mContext),
                    parent,
                    false
                )
            }
        // The holder keeps the binding so that convert can tell which layout it got by checking
        // the binding's class rather than the view type.
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A new click handler is set on every bind and replaces the one from the row's previous
        // content, so the captured position always matches the latest bind.
        holder.itemView.onExecClick {
            actionListener?.onItemClick(position)
        }
        convert(holder.vb, position)
    }


    /**
     * Does nothing when the entry and the binding disagree. A String only fills a year-label
     * binding, and a Media only fills the five work layouts.
     */
    private fun convert(vb: ViewBinding, position: Int) {
        val item = dataList[position]

        // Non-Media entries are Strings used as year headings, and the year-label root view
        // receives the string directly.
        if (item !is Media) {
            if (item is String && vb is ItemYearLabelBinding) {
                vb.root.text = item
            }
            return
        }

        when (vb) {
            is ItemWorksImageOneBinding -> {
                // The date is formatted as month and day on two lines. For example, a timestamp on
                // 15 March gives "03\n15", and its month part "03" is passed to getSpanString
                // together with the full text and black as the color.
                val timeStr = TimeUtils.millis2String(item.ct, "MM\ndd")
                val firstTimeStr = timeStr.split("\n")[0]
                vb.tvDate.text = SpannableStringUtils.getSpanString(
                    mContext,
                    android.R.color.black,
                    timeStr,
                    firstTimeStr,
                )

                // Both branches set visibility because holders are recycled. Without the GONE
                // branch, a row with an empty title could still show the previous row's title.
                if (!TextUtils.isEmpty(item.title)) {
                    vb.tvContent.text = item.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }

                vb.includeWorksFooter.tvCommentCount.text = item.comment.toString()
                vb.includeWorksFooter.tvLikeCount.text = item.fav.toString()

                // Any non-zero mediaLike counts as liked. The selected state is written in both
                // cases, so a recycled row never keeps a stale state.
                val liked = item.mediaLike != 0
                vb.includeWorksFooter.tvLikeCount.isSelected = liked

                vb.includeWorksFooter.btnRemove.isVisible = removable

                // The like and remove handlers are registered again on each bind so that they
                // report this bind's position. The remove button can only be tapped when it is
                // visible, which means removable is true.
                vb.includeWorksFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                vb.includeWorksFooter.btnRemove.onExecClick {
                    actionListener?.onRemoveClick(position)
                }

                // Picture posts show their first file and articles show their cover.
                // getItemViewType only sends a picture post here when it has exactly one file, so
                // index 0 exists.
                when (item.types) {
                    Media.TYPE_USER_PICTURE,
                    Media.TYPE_OFFICIAL_PICTURE_TEXT,
                    -> {
                        if (item.mediaFileEntityList.isNullOrEmpty().not()) {
                            GlideUtils.showImageCenterCrop(
                                vb.ivImage1,
                                R.drawable.ic_default_cover,
                                item.mediaFileEntityList!![0].url
                            )
                        }
                    }
                    Media.TYPE_USER_ARTICLE,
                    Media.TYPE_OFFICIAL_ARTICLE,
                    -> {
                        GlideUtils.showImageCenterCrop(
                            vb.ivImage1,
                            R.drawable.ic_default_cover,
                            item.cover
                        )
                    }
                }
            }
            is ItemWorksImageTwoBinding -> {
                // The date, title, counters and footer are bound the same way as in the one-image
                // layout; only the image part differs.
                val timeStr = TimeUtils.millis2String(item.ct, "MM\ndd")
                val firstTimeStr = timeStr.split("\n")[0]
                vb.tvDate.text = SpannableStringUtils.getSpanString(
                    mContext,
                    android.R.color.black,
                    timeStr,
                    firstTimeStr,
                )

                if (!TextUtils.isEmpty(item.title)) {
                    vb.tvContent.text = item.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }

                vb.includeWorksFooter.tvCommentCount.text = item.comment.toString()
                vb.includeWorksFooter.tvLikeCount.text = item.fav.toString()

                val liked = item.mediaLike != 0
                vb.includeWorksFooter.tvLikeCount.isSelected = liked

                vb.includeWorksFooter.btnRemove.isVisible = removable

                vb.includeWorksFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                vb.includeWorksFooter.btnRemove.onExecClick {
                    actionListener?.onRemoveClick(position)
                }

                // Fills ivImage1 and ivImage2 from the first two files. For picture posts,
                // getItemViewType sends only two-file lists here, and the index check would skip
                // any extra files.
                item.mediaFileEntityList?.forEachIndexed { index, mediaFileEntityResponse ->
                    if (index <= 1) {
                        val iv = arrayOf<ImageView>(vb.ivImage1, vb.ivImage2)[index]
                        GlideUtils.showImageCenterCrop(
                            iv,
                            R.drawable.ic_default_cover,
                            mediaFileEntityResponse.url
                        )
                    }
                }
            }
            is ItemWorksImageThreeBinding -> {
                val timeStr = TimeUtils.millis2String(item.ct, "MM\ndd")
                val firstTimeStr = timeStr.split("\n")[0]
                vb.tvDate.text = SpannableStringUtils.getSpanString(
                    mContext,
                    android.R.color.black,
                    timeStr,
                    firstTimeStr,
                )

                if (!TextUtils.isEmpty(item.title)) {
                    vb.tvContent.text = item.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }

                vb.includeWorksFooter.tvCommentCount.text = item.comment.toString()
                vb.includeWorksFooter.tvLikeCount.text = item.fav.toString()

                val liked = item.mediaLike != 0
                vb.includeWorksFooter.tvLikeCount.isSelected = liked

                vb.includeWorksFooter.btnRemove.isVisible = removable

                vb.includeWorksFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                vb.includeWorksFooter.btnRemove.onExecClick {
                    actionListener?.onRemoveClick(position)
                }

                // Uses the same scheme with three slots. A post with five files, for example,
                // loads files 0, 1 and 2 and skips 3 and 4, because getItemViewType sends every
                // list of three or more files to this layout.
                item.mediaFileEntityList?.forEachIndexed { index, mediaFileEntityResponse ->
                    if (index <= 2) {
                        val iv = arrayOf<ImageView>(
                            vb.ivImage1,
                            vb.ivImage2,
                            vb.ivImage3
                        )[index]
                        GlideUtils.showImageCenterCrop(
                            iv,
                            R.drawable.ic_default_cover,
                            mediaFileEntityResponse.url
                        )
                    }
                }
            }
            is ItemWorksVideoBinding -> {
                val timeStr = TimeUtils.millis2String(item.ct, "MM\ndd")
                val firstTimeStr = timeStr.split("\n")[0]
                vb.tvDate.text = SpannableStringUtils.getSpanString(
                    mContext,
                    android.R.color.black,
                    timeStr,
                    firstTimeStr,
                )

                if (!TextUtils.isEmpty(item.title)) {
                    vb.tvContent.text = item.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }

                vb.includeWorksFooter.tvCommentCount.text = item.comment.toString()
                vb.includeWorksFooter.tvLikeCount.text = item.fav.toString()

                val liked = item.mediaLike != 0
                vb.includeWorksFooter.tvLikeCount.isSelected = liked

                vb.includeWorksFooter.btnRemove.isVisible = removable

                vb.includeWorksFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                vb.includeWorksFooter.btnRemove.onExecClick {
                    actionListener?.onRemoveClick(position)
                }

                // Video rows show only the cover image, never the files in mediaFileEntityList.
                GlideUtils.showImageCenterCrop(
                    vb.ivImage1,
                    R.drawable.ic_default_cover,
                    item.cover
                )
            }
            is ItemWorksTextBinding -> {
                // Text rows have no image and bind only the date, title and footer, which they
                // share with the other layouts.
                val timeStr = TimeUtils.millis2String(item.ct, "MM\ndd")
                val firstTimeStr = timeStr.split("\n")[0]
                vb.tvDate.text = SpannableStringUtils.getSpanString(
                    mContext,
                    android.R.color.black,
                    timeStr,
                    firstTimeStr,
                )

                if (!TextUtils.isEmpty(item.title)) {
                    vb.tvContent.text = item.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }

                vb.includeWorksFooter.tvCommentCount.text = item.comment.toString()
                vb.includeWorksFooter.tvLikeCount.text = item.fav.toString()

                val liked = item.mediaLike != 0
                vb.includeWorksFooter.tvLikeCount.isSelected = liked

                vb.includeWorksFooter.btnRemove.isVisible = removable

                vb.includeWorksFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                vb.includeWorksFooter.btnRemove.onExecClick {
                    actionListener?.onRemoveClick(position)
                }
            }
        }
    }

    /**
     * Strings become year labels, and Media entries are sorted by types and, for pictures, by file
     * count. For example, a user picture with two files gives VIEW_TYPE_IMAGE_2, and one with no
     * files gives VIEW_TYPE_TEXT.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        if (item is Media) {
            return when (item.types) {
                Media.TYPE_USER_PICTURE,
                Media.TYPE_OFFICIAL_PICTURE_TEXT,
                -> {
                    // layout depends on how many media files there are
                    if (item.mediaFileEntityList.isNullOrEmpty())
                        VIEW_TYPE_TEXT
                    else
                    when (item.mediaFileEntityList!!.size) {
                        0 -> VIEW_TYPE_TEXT
                        1 -> VIEW_TYPE_IMAGE_1
                        2 -> VIEW_TYPE_IMAGE_2
                        else -> VIEW_TYPE_IMAGE_3
                    }
                }
                // Articles always use the one-image layout, whatever their file list holds,
                // because convert shows their cover there.
                Media.TYPE_USER_ARTICLE,
                Media.TYPE_OFFICIAL_ARTICLE,
                -> {
                    VIEW_TYPE_IMAGE_1
                }
                Media.TYPE_USER_VIDEO,
                Media.TYPE_OFFICIAL_VIDEO,
                -> {
                    VIEW_TYPE_VIDEO
                }
                else -> super.getItemViewType(position)
            }
        } else if (item is String) {
            return VIEW_TYPE_YEAR_LABEL
        }
        // Any other entry class, and any Media type not listed above, gets the base adapter's
        // default view type 0. onCreateViewHolder turns that value into a year-label row, which
        // convert leaves unfilled.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Replaces the whole list, and null or empty input leaves it empty. Because dataList is the
     * caller's list, the clear empties that list too. The full notify redraws every row and
     * refreshes all captured positions.
     */
    fun refreshData(datas: List<Any>?) {
        dataList.clear()
        if (!datas.isNullOrEmpty())
            dataList.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows, so no bound row changes position. For example, 10 rows plus
     * 5 new ones gives notifyItemRangeInserted(10, 5). Null or empty input does nothing and sends
     * no notification.
     */
    fun addData(datas: List<Any>?) {
        if (!datas.isNullOrEmpty()) {
            val startPos = dataList.size
            dataList.addAll(datas)
            notifyItemRangeInserted(startPos, datas.size)
        }
    }

    /**
     * Appends one entry at an index equal to the old size, so no existing row shifts.
     */
    fun addSingleData(data: Any) {
        val startPos = dataList.size
        dataList.add(data)
        notifyItemInserted(startPos)
    }

    fun addSingleData(data: Any, position: Int) {
        // position must be in the range 0..size, or ArrayList.add throws before any notify call.
        // For example, inserting at 2 into four rows gives five rows; the changed range then
        // starts at 3 with a count of 5 - 2 - 1 = 2, which covers rows 3 and 4.
        dataList.add(position, data)
        notifyItemInserted(position)
        // Rows below shift down, so they are bound again with their new positions.
        notifyItemRangeChanged(position + 1, dataList.size - position - 1)
    }

    /**
     * Removes only the first entry equal to data. If nothing matches, the list stays the same but
     * the full refresh still runs, and that refresh rebinds every row so the positions captured by
     * click handlers stay correct.
     */
    fun removeData(data: Any) {
        dataList.remove(data)
        notifyDataSetChanged()
    }

    /**
     * removeAll drops every entry equal to any element of datas, which can remove several rows at
     * once; this is why a full refresh is used. Null or empty input sends no notification.
     */
    fun removeDatas(datas: List<Any>?) {
        if (!datas.isNullOrEmpty()) {
            dataList.removeAll(datas)
            notifyDataSetChanged()
        }
    }

}
