package com.rentetec.xkapp.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over [dataList] (the caller's list, changed in place): each row is inflated from
 * the binding class given as first type argument and filled by [convert]. [itemClick] sets what a
 * tap on a row does (it gets the row's position).
 */
abstract class BaseAdapter<VB : ViewBinding, T>(
    val mContext: Context,
    val dataList: ArrayList<T>
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var onItemClick: ((Int) -> Unit)? = null

    abstract fun convert(vb: VB, t: T, position: Int)

    fun itemClick(onItemClick: (Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val bindingClass = typeArgumentOf<VB>(this, BaseAdapter::class.java, 0)
        val vb = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, LayoutInflater.from(mContext), parent, false) as ViewBinding
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onItemClick?.invoke(current)
        }
        @Suppress("UNCHECKED_CAST")
        convert(holder.vb as VB, dataList[position], position)
    }

    /** Replaces the rows with [list] (none when null). */
    fun refreshData(list: List<T>?) {
        if (list !== dataList) {
            val rows = list?.toList() ?: emptyList()
            dataList.clear()
            dataList.addAll(rows)
        }
        notifyDataSetChanged()
    }

    /** Appends [list] to the rows. */
    fun addData(list: List<T>?) {
        if (list.isNullOrEmpty()) return
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Appends one row. */
    fun addData(t: T) {
        dataList.add(t)
        notifyItemInserted(dataList.size - 1)
    }

    /** Removes the row holding [t]. */
    fun removeData(t: T) {
        if (dataList.remove(t)) notifyDataSetChanged()
    }
}
