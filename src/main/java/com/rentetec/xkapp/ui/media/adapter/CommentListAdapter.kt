/*
 * Shows a flat, mixed list of comments in a RecyclerView, where each dataList entry is either a
 * Comment or an Int marker that stands for an expand/collapse row. getItemViewType picks a layout
 * from the entry's type and flags, onCreateViewHolder inflates the matching binding, and convert
 * fills it based on which binding class it received. Clicks and long presses are passed to
 * ActionListener with the adapter position. Expand/collapse rows have no data of their own, so
 * they find their owner by scanning backwards through the same dataList.
 */
package com.rentetec.xkapp.ui.media.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemCommentEmptyBinding
import com.rentetec.xkapp.databinding.ItemCommentExpandCollapseBinding
import com.rentetec.xkapp.databinding.ItemCommentParentBinding
import com.rentetec.xkapp.databinding.ItemCommentSonBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils

/**
 * dataList is the same list that addData, removeData and refreshData change, so callers that share
 * it must not change it without telling the adapter.
 */
class CommentListAdapter(
    var mContext: Context,
    var dataList: ArrayList<Any>,
    private var actionListener: ActionListener? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /**
         * These are non-zero, so they cannot collide with the 0 returned by the default
         * getItemViewType, which gets the empty layout.
         */
        const val VIEW_TYPE_COMMENT_PARENT = 1001
        const val VIEW_TYPE_COMMENT_SON = 1002
        const val VIEW_TYPE_EXPAND_COLLAPSE = 1003
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vb = when (viewType) {
            VIEW_TYPE_COMMENT_PARENT -> ItemCommentParentBinding.inflate(LayoutInflater.from(mContext), parent, false)
            VIEW_TYPE_COMMENT_SON -> ItemCommentSonBinding.inflate(LayoutInflater.from(mContext), parent, false)
            VIEW_TYPE_EXPAND_COLLAPSE -> ItemCommentExpandCollapseBinding.inflate(LayoutInflater.from(mContext), parent, false)
            else -> ItemCommentEmptyBinding.inflate(LayoutInflater.from(mContext), parent, false)
        }
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The position is captured when the row is bound; after inserts or removals it stays
        // current only once the row has been bound again.
        holder.itemView.onExecClick { if (actionListener != null) actionListener!!.onItemClick(position) }
        holder.itemView.setOnLongClickListener {
            if (actionListener != null) actionListener!!.onLongClick(position)
            // Returning true consumes the long press.
            true
        }

        convert(holder.vb, position)
    }

    private fun convert(vb: ViewBinding, position: Int) {
        if (vb is ItemCommentParentBinding) {
            // The cast is safe here only because getItemViewType gives this binding to Comment
            // entries alone.
            val comment: Comment = dataList[position] as Comment
            vb.tvName.text = comment.nickName
            GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, comment.headImg)
            vb.tvContent.text = comment.content
            vb.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(comment.ct)
            vb.tvLike.text = comment.fav.toString()
            // The like button looks selected whenever follow is non-zero.
            vb.tvLike.isSelected = comment.follow != 0

            vb.tvLike.onExecClick {
                // Liking your own comment is blocked here, so the listener never receives it.
                if (comment.cid == AppKV.getInstance().userID) {
                    ToastUtils.showShort("不能给自己发的评论点赞")
                    return@onExecClick
                }
                if (actionListener != null) actionListener!!.onLikeClick(position)
            }

        } else if (vb is ItemCommentSonBinding) {
            val comment: Comment = dataList[position] as Comment
            vb.tvName.text = comment.nickName
            GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, comment.headImg)

            // The reply prefix is used only when both a reply flag and a reply nickname are
            // present; otherwise only the plain content is shown.
            vb.tvContent.text = if (comment.reply != 0 && !TextUtils.isEmpty(comment.replyNickName)) {
                String.format(mContext.getString(R.string.format_expand_comment_reply), setEmptyToBlank(comment.replyNickName), comment.content)
            } else {
                comment.content
            }

            vb.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(comment.ct)
            vb.tvLike.text = comment.fav.toString()
            vb.tvLike.isSelected = comment.follow != 0

            vb.tvLike.onExecClick {
                if (comment.cid == AppKV.getInstance().userID) {
                    ToastUtils.showShort("不能给自己发的评论点赞")
                    return@onExecClick
                }
                if (actionListener != null) actionListener!!.onLikeClick(position)
            }

        } else if (vb is ItemCommentExpandCollapseBinding) {
            // The nearest preceding top-level comment owns this expand/collapse row
            var rootComment: Comment? = null
            // Later matches overwrite earlier ones, so the closest top-level Comment before this
            // row wins; if there is none, the row is left unbound.
            dataList.subList(0, position).forEach {
                if (it is Comment && !it.isSon) {
                    rootComment = it
                }
            }

            rootComment?.let { comment ->
                if (comment.expanded) {
                    vb.btnAction.text = "收起回复"
                    vb.btnAction.setDrawableRight(R.drawable.ic_direction_up)

                } else {
                    // Two replies are counted as already visible, so a comment with 5 replies
                    // shows 3; with 1 reply the result is -1, which is shown as 0.
                    val count = setEmptyToZero(comment.son?.size) - 2

                    vb.btnAction.text = String.format(mContext.getString(R.string.format_expand_comment), if (count < 0) 0 else count)
                    vb.btnAction.setDrawableRight(R.drawable.ic_direction_down)

                }

                vb.btnAction.onExecClick {
                    if (comment.expanded) {
                        comment.collapseSonComment()
                    } else {
                        comment.expandSonComment()
                    }
                    // A full refresh is used because toggling can change which rows are shown and
                    // which view types they have, not only this row.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        when (val bean = dataList[position]) {
            is Comment -> {
                // A Comment whose show is false falls through to the default type and gets the
                // empty layout, so it stays in the list but is hidden.
                if (bean.show) {
                    return if (bean.isSon) {
                        VIEW_TYPE_COMMENT_SON
                    } else {
                        VIEW_TYPE_COMMENT_PARENT
                    }
                }
            }
            is Int -> {
                // Any Int entry, whatever its value, becomes an expand/collapse row.
                return VIEW_TYPE_EXPAND_COLLAPSE
            }
        }
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun addData(list: List<Any>?) {
        if (list.isNullOrEmpty()) return
        // The old size is the index where the new entries start, for example 10 old entries plus 4
        // new notifies positions 10 to 13.
        val preSize = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(preSize, list.size)
    }

    fun removeData(item: Any) {
        // The index must be read before removal, because afterwards the item can no longer be
        // found.
        val position = dataList.indexOf(item)
        dataList.remove(item)
        notifyItemRemoved(position)
    }

    fun refreshData(list: List<Any>?) {
        dataList.clear()
        // A null or empty list leaves the adapter empty.
        if (!list.isNullOrEmpty()) dataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Every callback receives an index into dataList, not into a list of comments only.
     */
    interface ActionListener {
        fun onItemClick(position: Int)
        fun onLongClick(position: Int)
        fun onLikeClick(position: Int)
    }

}
