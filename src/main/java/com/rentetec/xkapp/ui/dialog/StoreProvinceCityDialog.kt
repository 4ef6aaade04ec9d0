/*
 * Bottom-sheet dialog that picks a store province and then one of its cities for the given factory
 * value. On setup it fetches the province list into the first list, and a tap on a province
 * fetches that province's cities into the second list. A tap on a city marks it and, once both a
 * province and a city are held, passes the pair to the ActionListener and closes the dialog.
 * Selection state is kept both in the two fields and in each item's selected flag, which the
 * adapters draw.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getStoreCity
import com.rentetec.xkapp.api.request.getStoreProvince
import com.rentetec.xkapp.databinding.DialogLevel2Binding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.StoreCity
import com.rentetec.xkapp.model.StoreProvince
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * 省市选择弹窗
 */
class StoreProvinceCityDialog(context: Context, val factory: Int, private val actionListener: ActionListener? = null) : BaseSlidingUpDialog<DialogLevel2Binding>(context) {

    /**
     * Set only by a province tap and null until then, which keeps a city tap from submitting.
     */
    private var selectedProvince: StoreProvince? = null

    private var selectedCity: StoreCity? = null

    private val provinceList by lazy { arrayListOf<StoreProvince>() }
    private val provinceAdapter by lazy { ProvinceAdapter(context, provinceList) }
    private val cityList by lazy { arrayListOf<StoreCity>() }
    private val cityAdapter by lazy { CityAdapter(context, cityList) }


    override fun initData() {
        // Clears every flag before marking the tapped row so only one province shows as selected;
        // the click position indexes provinceList, the same list handed to the adapter.
        provinceAdapter.itemClick {
            provinceList.forEach { it.selected = false }
            selectedProvince = provinceList[it]
            selectedProvince?.selected = true
            provinceAdapter.notifyDataSetChanged()
            selectedProvince?.run {
                // Cities are requested with the factory and the tapped province's id, and the
                // result replaces the second list's contents.
                vb.recyclerView2nd.getStoreCity(factory, provinceId) { list ->
                    cityAdapter.refreshData(list)
                }
            }
        }
        cityAdapter.itemClick {
            cityList.forEach { it.selected = false }
            selectedCity = cityList[it]
            selectedCity?.selected = true
            cityAdapter.notifyDataSetChanged()
            // Submits only when a province is also held, then closes the dialog.
            if (selectedProvince != null && selectedCity != null) {
                actionListener?.onSubmit(selectedProvince!!, selectedCity!!)
                dismiss()
            }
        }

        vb.tvTitle.text = "选择省市"
        val topMargin = ConvertUtils.dp2px(5f)
        val itemMargin = ConvertUtils.dp2px(10f)
        val bottomMargin = ConvertUtils.dp2px(15f)
        // The first list gets the 15dp and 5dp values in the opposite positions from the second
        // list.
        vb.recyclerView1st.addItemDecoration(LinearItemDecorationVerticalDIY(bottomMargin, itemMargin, topMargin, itemMargin))
        vb.recyclerView1st.layoutManager = LinearLayoutManager(context)
        vb.recyclerView1st.adapter = provinceAdapter
        vb.recyclerView2nd.addItemDecoration(LinearItemDecorationVerticalDIY(topMargin, itemMargin, bottomMargin, itemMargin))
        vb.recyclerView2nd.layoutManager = LinearLayoutManager(context)
        vb.recyclerView2nd.adapter = cityAdapter
        vb.recyclerView1st.getStoreProvince(factory) {
            // An empty province result hides the whole content area and leaves the adapter
            // untouched.
            vb.llContent.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                provinceAdapter.refreshData(it)
            }
        }
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    fun setTitle(title: String): StoreProvinceCityDialog {
        vb.tvTitle.text = title
        return this
    }

    class ProvinceAdapter(context: Context, dataList: ArrayList<StoreProvince>) : BaseAdapter<ItemInfoSelectBinding, StoreProvince>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: StoreProvince, position: Int) {
            // The row's selected state mirrors the item flag set in the click handlers.
            vb.root.text = t.provinceName.setEmptyToBlank()
            vb.root.isSelected = t.selected
        }
    }

    class CityAdapter(context: Context, dataList: ArrayList<StoreCity>) : BaseAdapter<ItemInfoSelectBinding, StoreCity>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: StoreCity, position: Int) {
            vb.root.text = t.cityName.setEmptyToBlank()
            vb.root.isSelected = t.selected
        }
    }

    interface ActionListener {
        fun onSubmit(province: StoreProvince, city: StoreCity)
    }

}
