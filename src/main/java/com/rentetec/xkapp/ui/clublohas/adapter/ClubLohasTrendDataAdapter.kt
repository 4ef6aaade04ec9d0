/*
 * RecyclerView adapter for the content blocks of an activity trend, where each block is either an
 * image URL or a text string held in the same str field. getItemViewType maps the data type to one
 * of two view types, onCreateViewHolder inflates the matching binding, and convert dispatches on
 * the binding class to fill it. The adapter owns dataList and changes it in place through
 * refreshData, addData, addSingleData and removeData, each followed by a matching notify call.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rentetec.xkapp.databinding.ItemClubLohasTrendImageBinding
import com.rentetec.xkapp.databinding.ItemClubLohasTrendTextBinding
import com.rentetec.xkapp.model.ClubLohasTrendData
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import java.util.ArrayList

/**
 * Club乐活 活动点滴 RV Adapter
 */
class ClubLohasTrendDataAdapter(var mContext: Activity, var dataList: ArrayList<ClubLohasTrendData>) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /** 图片 */
        const val VIEW_TYPE_IMAGE = 1001
        /** 文字 */
        const val VIEW_TYPE_TEXT = 1002
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var vb: ViewBinding
        // Any view type other than VIEW_TYPE_IMAGE inflates the text layout.
        if (viewType == VIEW_TYPE_IMAGE) {
            vb = ItemClubLohasTrendImageBinding.inflate(LayoutInflater.from(mContext), parent, false)
        } else {
            vb = ItemClubLohasTrendTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
        }
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder.vb, position)
    }

    private fun convert(vb: ViewBinding, position: Int) {
        val trendData = dataList[position]
        // Branches on the binding class inflated in onCreateViewHolder, so the filled layout is
        // the one chosen for this holder's view type.
        when (vb) {
            is ItemClubLohasTrendTextBinding -> {
                //文本
                vb.tvContent.text = trendData.str
            }
            is ItemClubLohasTrendImageBinding -> {
                // 图片
                GlideUtils.showImageDynamicCrop(vb.ivContent, 0, trendData.str)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val cd = dataList[position]
        // 类型 2 为图片，其余按文字显示
        val type = cd.type
        return if (type == ClubLohasTrendData.TYPE_IMAGE) {
            VIEW_TYPE_IMAGE
        } else {
            VIEW_TYPE_TEXT
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * 刷新数据
     */
    fun refreshData(list: List<ClubLohasTrendData>?) {
        // Clearing first means a null or empty list leaves the adapter empty rather than
        // unchanged.
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * 增加数据
     */
    fun addData(list: List<ClubLohasTrendData>?) {
        if (!list.isNullOrEmpty()) {
            // The old size is the first new index; with 5 items and 3 added, rows 5 to 7 are
            // reported as inserted.
            val i = dataList.size
            dataList.addAll(list)
            notifyItemRangeInserted(i, list.size)
        }
    }

    /**
     * 在list后面追加少量单个数据
     *
     * @param trendData 点滴数据
     */
    fun addSingleData(trendData: ClubLohasTrendData) {
        val i = dataList.size
        dataList.add(trendData)
        notifyItemInserted(i)
    }

    /**
     * 在list指定位置插入单个数据
     *
     * @param trendData 点滴数据
     * @param index    下标位置
     */
    fun addSingleData(trendData: ClubLohasTrendData, index: Int) {
        // index must lie between 0 and the current size inclusive, or add throws
        // IndexOutOfBoundsException.
        dataList.add(index, trendData)
        notifyItemInserted(index)
    }

    /**
     * 移除数据
     */
    fun removeData(trendData: ClubLohasTrendData) {
        // Removes only the first element equal to trendData; if none matches, the list is
        // unchanged but a full refresh still runs.
        dataList.remove(trendData)
        notifyDataSetChanged()
    }
}
