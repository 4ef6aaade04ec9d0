/*
 * Shows a mixed list in which QABean entries are drawn as Q&A cards and String entries as year
 * headers. getItemViewType picks the layout from each element's runtime class, and convert checks
 * both the item and the binding type before filling the view. Row, like and remove taps report an
 * adapter position to the ActionListener, which makes the actual change. The data methods edit the
 * shared dataList in place and notify RecyclerView, so outside edits to that list need a matching
 * notify call.
 */
package com.rentetec.xkapp.ui.profile.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemQaImageBinding
import com.rentetec.xkapp.databinding.ItemYearLabelBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.SpannableStringUtils

/**
 * Q&A列表适配器
 */

class ProfileQAListAdapter(
    var mContext: Activity,
    var dataList: ArrayList<Any>,
    private val removable: Boolean = false,
    private var actionListener: ActionListener? = null
) :
    RecyclerView.Adapter<BaseViewHolder>() {
    interface ActionListener {
        fun onItemClick(position: Int)

        fun onLikeClick(position: Int);
        /**
         * The empty default body lets listeners for lists built without removable leave out remove
         * handling.
         */
        fun onRemoveClick(position: Int) {

        }
    }

    companion object {
        const val VIEW_TYPE_QA = 1001
        const val VIEW_TYPE_YEAR_LABEL = 1002
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any type other than VIEW_TYPE_QA inflates a year label, including the default type
        // returned for unknown elements.
        var vb: ViewBinding = when (viewType) {
            VIEW_TYPE_QA -> {
                ItemQaImageBinding.inflate(LayoutInflater.from(mContext), parent, false)
            }

            else -> {
                ItemYearLabelBinding.inflate(LayoutInflater.from(mContext), parent, false)
            }
        }
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The click reports the position captured when the row was bound, which is why inserts
        // further down rebind the rows they shift.
        holder.itemView.onExecClick {
            actionListener?.onItemClick(position)
        }
        convert(holder.vb, position)
    }

    private fun convert(vb: ViewBinding, position: Int) {
        var item = dataList[position]
        if (item is QABean) {
            if (vb is ItemQaImageBinding) {
                // Month and day are split by a newline, so a ct that falls on March 7 gives
                // "03\n07". Splitting that yields ["03", "07"], and the month part is passed to
                // the span helper along with the full text.
                val date = TimeUtils.millis2String(item.ct, "MM\ndd")
                val dateList = date.split("\n")
                vb.tvDate.text = SpannableStringUtils.getSpanString(
                    mContext,
                    android.R.color.black,
                    date,
                    dateList[0]
                )
                // TextUtils.isEmpty is true for both null and "", and either hides the text view.
                if (TextUtils.isEmpty(item.content)) {
                    vb.tvContent.visibility = View.GONE
                } else {
                    vb.tvContent.text = item.content
                    vb.tvContent.visibility = View.VISIBLE
                }
                vb.includeQaFooter.tvReadCount.text = item.views.setEmptyAndNegativeToZero().toString()
                vb.includeQaFooter.tvLikeCount.text = item.likes.setEmptyAndNegativeToZero().toString()
                vb.includeQaFooter.tvLikeCount.isSelected = item.ifLike

                // The remove button appears only when the adapter was built with removable set to
                // true.
                vb.includeQaFooter.btnRemove.visibility = if (removable) View.VISIBLE else View.GONE
                vb.includeQaFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                vb.includeQaFooter.btnRemove.onExecClick {
                    actionListener?.onRemoveClick(position)
                }
                // This local shadows the adapter's dataList and holds only the picture entries.
                val dataList = item.picUrls
                //是否显示图片区域
                if (!dataList.isNullOrEmpty()) {
                    // All three slots are reset first because a recycled view may still show an
                    // earlier item's images. INVISIBLE, unlike GONE, keeps each slot's layout
                    // space.
                    vb.clImage.visibility = View.VISIBLE
                    vb.ivImage1.visibility = View.INVISIBLE
                    vb.ivImage2.visibility = View.INVISIBLE
                    vb.ivImage3.visibility = View.INVISIBLE
                    // Only indexes 0 to 2 are drawn, and an entry with an empty url leaves its
                    // slot invisible. For example, urls [a, "", c] show the first and third slots.
                    for ((index, value) in dataList.withIndex()) {
                        if (!TextUtils.isEmpty(value.url)) {
                            when (index) {
                                0 -> {
                                    GlideUtils.showImageCenterCrop(
                                        vb.ivImage1,
                                        R.drawable.ic_default_cover,
                                        value.url
                                    )
                                    vb.ivImage1.visibility = View.VISIBLE
                                }

                                1 -> {
                                    GlideUtils.showImageCenterCrop(
                                        vb.ivImage2,
                                        R.drawable.ic_default_cover,
                                        value.url
                                    )
                                    vb.ivImage2.visibility = View.VISIBLE
                                }

                                2 -> {
                                    GlideUtils.showImageCenterCrop(
                                        vb.ivImage3,
                                        R.drawable.ic_default_cover,
                                        value.url
                                    )
                                    vb.ivImage3.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                } else {
                    vb.clImage.visibility = View.GONE
                }
            }
        } else if (item is String) {
            if (vb is ItemYearLabelBinding) {
                // The year-label layout's root is a text view that takes the string directly.
                vb.root.text = item
            }
        }

    }

    /**
     * Elements that are neither a QABean nor a String fall back to the default type.
     * onCreateViewHolder gives them a year label, which convert then leaves unfilled.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        return if (item is QABean) {
            VIEW_TYPE_QA
        } else if (item is String) {
            VIEW_TYPE_YEAR_LABEL
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * 刷新数据
     */
    fun refreshData(list: List<Any>?) {
        // A null or empty list leaves the adapter empty.
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun addData(list: List<Any>?) {
        if (!list.isNullOrEmpty()) {
            // The size before adding is the first inserted index. For example, 10 rows plus 5 new
            // ones notifies positions 10 to 14.
            val size = dataList.size
            dataList.addAll(list)
            notifyItemRangeInserted(size, list.size)
        }
    }

    /**
     * 插入单个数据
     */
    fun addSingleData(item: Any) {
        val size = dataList.size
        dataList.add(item)
        notifyItemInserted(size)
    }

    /**
     * 插入单个数据
     */
    fun addSingleData(item: Any, position: Int) {
        // For example, inserting at 2 into 5 rows gives 6 rows, and positions 3 to 5 (a count of
        // 3) are rebound.
        dataList.add(position, item)
        notifyItemInserted(position)
        // Rows below shift down, so they are bound again with their new positions.
        notifyItemRangeChanged(position + 1, dataList.size - position - 1)
    }

    /**
     * 删除数据
     */
    fun removeData(item: Any) {
        // remove matches by equals and drops only the first match. The whole list is refreshed
        // because the removed index is not tracked here.
        dataList.remove(item)
        notifyDataSetChanged()
    }

    /**
     * 删除数据
     */
    fun removeDatas(list: List<Any>?) {
        if (!list.isNullOrEmpty()) {
            // removeAll drops every element equal to any element of list. Nothing is notified for
            // null or empty input.
            dataList.removeAll(list)
            notifyDataSetChanged()
        }
    }

}
