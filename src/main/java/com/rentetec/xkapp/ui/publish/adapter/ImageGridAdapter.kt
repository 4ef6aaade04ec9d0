/*
 * Shows the picked images in a grid followed by one trailing add cell, and hides any cell whose
 * position reaches limit. getItemViewType picks out the footer by its position. onCreateViewHolder
 * inflates a separate binding for it, and convert checks the binding type to either load the image
 * or wire up the add button. Item clicks, long clicks, add taps and delete taps are passed out by
 * position, through the lambdas set with itemClick and itemLongClick and through ActionListener.
 */
package com.rentetec.xkapp.ui.publish.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.util.WeakHashMap
import com.rentetec.xkapp.databinding.GridItemAddBinding
import com.rentetec.xkapp.databinding.GridItemImageBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils

class ImageGridAdapter(
    var mContext: Activity,
    var dataList: ArrayList<UploadImageData>,
    val limit: Int = 9,
    private var actionListener: ActionListener? = null,
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var itemClick: ((position: Int) -> Unit)? = null
    private var itemLongClick: ((position: Int) -> Unit)? = null
    /**
     * Holds the height a view had before it was collapsed to zero, so it can be restored when the
     * view is rebound to a visible position; the keys are weak, so views the recycler drops are
     * not held here.
     */
    private val collapsedHeights = WeakHashMap<View, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vb = if (viewType == VIEW_TYPE_FOOTER) GridItemAddBinding.inflate(LayoutInflater.from(mContext), parent, false)
        else GridItemImageBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The handlers are replaced on every bind and capture the position bound at that moment.
        holder.itemView.onExecClick {
            itemClick?.invoke(position)
        }
        holder.itemView.setOnLongClickListener {
            itemLongClick?.invoke(position)
            true
        }
        // Cells at or past limit are collapsed and gone; with limit 9 and 9 images, itemCount is
        // 10 and the footer at position 9 is hidden, so the add button disappears.
        if (position >= limit) {
            val layoutParams = holder.itemView.layoutParams
            // A zero height is not saved, so collapsing a view that is already collapsed keeps its
            // original height on record.
            if (layoutParams.height != 0) collapsedHeights[holder.itemView] = layoutParams.height
            layoutParams.height = 0
            holder.itemView.layoutParams = layoutParams
            holder.itemView.visibility = View.GONE
        } else {
            // Only views collapsed earlier get a saved height back; the others keep their inflated
            // layout height.
            collapsedHeights.remove(holder.itemView)?.let { height ->
                val layoutParams = holder.itemView.layoutParams
                layoutParams.height = height
                holder.itemView.layoutParams = layoutParams
            }
            holder.itemView.visibility = View.VISIBLE
        }

        convert(holder.vb, position)
    }

    private fun convert(vb: ViewBinding, position: Int) {
        if (vb is GridItemAddBinding) {
            //底部添加事件
            println("GridItemAddBinding: ${dataList.size}; $position")
            vb.btnAdd.onExecClick {
                actionListener?.onAddClick()
            }
        } else if (vb is GridItemImageBinding) {
            //图片
            println("GridItemImageBinding: ${dataList.size}; $position")
            // Image cells only occur at positions below dataList.size, so this index is in range.
            GlideUtils.showImageCenterCrop(vb.ivImage, 0, dataList[position].localMedia.realPath)

            vb.btnDelete.onExecClick {
                actionListener?.onDeleteClick(position)
            }
        }
    }

    /**
     * One extra slot for the add footer, so an empty list still shows the footer at position 0.
     */
    override fun getItemCount(): Int = dataList.size + 1

    override fun getItemViewType(position: Int): Int {
        // The last position, which equals dataList.size, is the footer: 3 images give positions 0
        // to 2 as images and 3 as the footer. Every other position gets RecyclerView's default
        // type 0.
        return if (position == itemCount - 1) {
            VIEW_TYPE_FOOTER // 返回自定义的底部视图类型
        } else {
            super.getItemViewType(position) // 返回默认的视图类型
        }
    }

    //item点击事件
    fun itemClick(itemClick: (position: Int) -> Unit) {
        this.itemClick = itemClick
    }

    //item长按事件
    fun itemLongClick(itemLongClick: (position: Int) -> Unit) {
        this.itemLongClick = itemLongClick
    }

    interface ActionListener {
        //添加点击
        fun onAddClick()

        //删除点击
        fun onDeleteClick(position: Int)
    }

    companion object {
        const val VIEW_TYPE_FOOTER = 1001
    }
}
