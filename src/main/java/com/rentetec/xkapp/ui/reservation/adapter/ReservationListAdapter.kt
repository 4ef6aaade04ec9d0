/*
 * Fills one item layout with reservation records of three kinds, picking fields and format string
 * by each item's runtime type. The adapter works on the list object the caller passes in. The
 * refresh, add and remove methods change that list in place and then tell the RecyclerView exactly
 * which rows changed, so the caller's list and the displayed rows stay in step.
 */
package com.rentetec.xkapp.ui.reservation.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.TimeUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemReservationBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToWu
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.ReservationMaintenance
import com.rentetec.xkapp.model.ReservationReplacement
import com.rentetec.xkapp.model.ReservationTestDrive
import com.rentetec.xkapp.ui.base.BaseViewHolder

class ReservationListAdapter : RecyclerView.Adapter<BaseViewHolder> {
    var mContext: Activity
    /**
     * This is the caller's own list, so every mutation below also changes it for the caller. Items
     * that are none of the three reservation types match no branch in convert and leave the row's
     * views as they were.
     */
    var dataList: ArrayList<Any>
    private var actionListener: ActionListener? = null

    constructor(context: Activity, dataList: ArrayList<Any>, actionListener: ActionListener? = null) : super() {
        mContext = context
        this.dataList = dataList
        this.actionListener = actionListener
    }

    interface ActionListener {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vb = ItemReservationBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.onExecClick{

        }
        convert(holder.vb, position)
    }

    private fun convert(vb: ViewBinding, position: Int) {
        val item = dataList[position]
        // Only ItemReservationBinding is matched, and it is the only binding onCreateViewHolder
        // inflates.
        when (vb) {
            is ItemReservationBinding -> {
                if (item is ReservationMaintenance) {
                    // ct is read as epoch milliseconds and formatted with the library's default
                    // pattern.
                    vb.tvTime.text = "预约时间：${TimeUtils.millis2String(item.ct)}"
                    vb.tvContact.text = "${item.name} ${item.phone}"
                    vb.tvCity.text = "${item.provinceName.setEmptyToBlank()} ${item.cityName.setEmptyToBlank()}"
                    // The arguments must stay in the order of the placeholders in
                    // format_reservation_info_maintenance. Mileage is passed as it is, while the
                    // text fields go through setEmptyToWu.
                    vb.tvInfo.text = String.format(
                        mContext.getString(R.string.format_reservation_info_maintenance),
                        item.mileage,
                        item.time.setEmptyToWu(),
                        item.serviceName.setEmptyToWu(),
                        item.model.setEmptyToWu(),
                        item.plate.setEmptyToWu()
                    )
                    // Only this branch writes tvTag. The tag shows as selected when status equals
                    // 1.
                    vb.tvTag.isSelected = item.status == 1
                    vb.tvTag.visibility = View.VISIBLE
                } else if (item is ReservationReplacement) {
                    vb.tvTime.text = "预约时间：${TimeUtils.millis2String(item.ct)}"
                    vb.tvContact.text = "${item.name} ${item.phone}"
                    vb.tvCity.text = "${item.provinceName.setEmptyToBlank()} ${item.cityName.setEmptyToBlank()}"
                    vb.tvInfo.text = String.format(
                        mContext.getString(R.string.format_reservation_info_replacement),
                        item.mileage,
                        item.buyDate.setEmptyToWu(),
                        item.dealerName.setEmptyToWu(),
                        item.model.setEmptyToWu(),
                        item.plate.setEmptyToWu(),
                        item.modelNewName.setEmptyToWu()
                    )
                } else if (item is ReservationTestDrive) {
                    vb.tvTime.text = "预约时间：${TimeUtils.millis2String(item.ct)}"
                    // Test drive records supply mobile, while the other two types supply phone.
                    vb.tvContact.text = "${item.name} ${item.mobile}"
                    vb.tvCity.text = "${item.provinceName.setEmptyToBlank()} ${item.cityName.setEmptyToBlank()}"
                    vb.tvInfo.text = String.format(
                        mContext.getString(R.string.format_reservation_info_test_drive),
                        TimeUtils.millis2String(item.driveTime, "yyyy-MM-dd"),
                        item.dealerName.setEmptyToWu(),
                        item.modelName.setEmptyToWu()
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Replaces all rows with the given items, and null or empty input leaves the list empty.
     * notifyDataSetChanged is used because every position may have changed.
     */
    fun refreshData(medias: List<Media>?) {
        dataList.clear()
        if (medias != null && medias.isNotEmpty()) {
            dataList.addAll(medias)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends items and reports the range starting at the old size. For example, adding 3 items to
     * 5 notifies positions 5 to 7. Null or empty input returns without notifying.
     */
    fun addData(medias: List<Any>?) {
        if (medias.isNullOrEmpty()) return
        val startIndex = dataList.size
        dataList.addAll(medias)
        notifyItemRangeInserted(startIndex, medias.size)
    }

    fun addSingleData(item: Any) {
        val startIndex = dataList.size
        dataList.add(item)
        notifyItemInserted(startIndex)
    }

    /**
     * position must lie between 0 and the current size. Otherwise ArrayList.add throws before any
     * notification is sent.
     */
    fun addSingleData(item: Any, position: Int) {
        dataList.add(position, item)
        notifyItemInserted(position)
    }

    fun removeData(item: Any) {
        // The index is taken before removal so that the notification names the row's old position.
        // With duplicates, indexOf and remove both act on the first match.
        val position = dataList.indexOf(item)
        dataList.remove(item)
        notifyItemRemoved(position)
    }
}
