/*
 * Shows a sliding-up dialog that lets the user pick a service province and then a city, and
 * reports both through ActionListener. initData wires the two adapters, then loads the province
 * list remotely and prepends a "全部" province. It preselects the province and city from
 * itemProvince and itemCity. Clicking a province rebuilds the city column from that province's
 * citys, and clicking a city submits both names and closes the dialog. Selection lives in the
 * beans' selected flags plus selectedProvince and selectedCity.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getServicesProvinceCityList
import com.rentetec.xkapp.databinding.DialogLevel2Binding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.IsCity
import com.rentetec.xkapp.model.ServiceProvinceCityBean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * @description 服务省市二级选择弹窗
 */
class ServiceProvinceCityDialog(
    context: Context,
    private val actionListener: ActionListener? = null,
    private val itemProvince: String = "",
    private var itemCity: String = ""
) : BaseSlidingUpDialog<DialogLevel2Binding>(context) {

    /**
     * Called once, with the city name first and the province name second.
     */
    interface ActionListener { 
        fun onSubmit(city: String, province: String) 
    }
    
    /**
     * Set by a province click or by the initial load, and required to be non-null before a city
     * click can submit.
     */
    private var selectedProvince: ServiceProvinceCityBean? = null
    private var selectedCity: IsCity? = null
    
    private val provinceList by lazy {
        ArrayList<ServiceProvinceCityBean>()
    }
    private val provinceAdapter by lazy {
        ProvinceCityAdapter(context, provinceList)
    }

    private val cityList by lazy {
        ArrayList<IsCity>()
    }
    private val cityAdapter by lazy {
        CityAdapter(context, cityList, itemCity)
    }

    /**
     * Position of the preselected province, used to scroll the province column. It stays 0 when
     * itemProvince is empty or matches no province.
     */
    private var index = 0 

    override fun initData() {
        provinceAdapter.itemClick { position ->
            provinceList.forEach { it.selected = false }
            // Clicks index into provinceList, the list the adapter was built with, so refreshData
            // must keep that list filled.
            selectedProvince = provinceList[position]
            selectedProvince?.selected = true
            provinceAdapter.notifyDataSetChanged()
            
            selectedProvince?.let {
                // A fresh list is built so the "全部" entry added below is not put into the
                // province's own citys.
                val cities = ArrayList<IsCity>()
                // 复制该省的城市列表
                provinceList[position].citys.forEach { cities.add(it) }
                
                // The synthetic "全部" province already starts with a "全部" city, so no second one is
                // added for it.
                if (cities.firstOrNull()?.city != "全部") {
                    cities.add(0, IsCity("全部", "", false))
                }
                cityAdapter.refreshData(cities)
            }
        }
        
        cityAdapter.itemClick { position ->
            cityList.forEach { it.selected = false }
            selectedCity = cityList[position]
            selectedCity?.selected = true
            cityAdapter.notifyDataSetChanged()
            
            // 选中城市后立即回调并关闭
            if (selectedProvince != null && selectedCity != null) {
                // The "全部" city of a real province carries an empty second field, while the one
                // under the "全部" province carries "全部".
                actionListener?.onSubmit(selectedCity!!.city, selectedProvince!!.province)
                dismiss()
            }
        }
        
        vb.tvTitle.text = "选择省市"
        // Spacing of 5, 10 and 15 dp, converted to pixels for the item decorations.
        val decoration2 = ConvertUtils.dp2px(5F)
        val decoration = ConvertUtils.dp2px(10F)
        val left = ConvertUtils.dp2px(15F)

        vb.recyclerView1st.addItemDecoration(LinearItemDecorationVerticalDIY(left, decoration, decoration2, decoration))
        vb.recyclerView1st.layoutManager = LinearLayoutManager(context)
        vb.recyclerView1st.adapter = provinceAdapter

        vb.recyclerView2nd.addItemDecoration(LinearItemDecorationVerticalDIY(decoration2, decoration, left, decoration))
        vb.recyclerView2nd.layoutManager = LinearLayoutManager(context)
        vb.recyclerView2nd.adapter = cityAdapter

        // 加载服务省市数据
        vb.recyclerView1st.getServicesProvinceCityList { list ->
            vb.llContent.isVisible = list.isNotEmpty()
            if (list.isNotEmpty()) {
                // The prepended "全部" province is selected only when no province was passed in.
                list.add(0, ServiceProvinceCityBean(arrayListOf(IsCity("全部", "全部", false)), "全部", itemProvince == ""))
                
                val temp = ArrayList<IsCity>()
                // This branch runs only when itemProvince is empty, so the city column shows just
                // the single "全部" entry.
                if (list[0].selected) {
                    selectedProvince = list[0]
                    list[0].citys.forEach { temp.add(it) }
                } else {
                    list.forEachIndexed { i, bean ->
                        if (itemProvince == bean.province) {
                            index = i
                            // The leading "全部" city is highlighted when no city was passed in.
                            temp.add(IsCity("全部", "", itemCity == ""))
                            bean.selected = true
                            selectedProvince = bean
                            bean.citys.forEach { city ->
                                if (city.city == itemCity) city.selected = true
                                temp.add(city)
                            }
                        }
                    }
                }
                
                provinceAdapter.refreshData(list)
                cityAdapter.refreshData(temp)
                // Scrolls so a preselected province further down the list is visible.
                vb.recyclerView1st.scrollToPosition(index)
            }
        }
    }

    override fun initListener() {
        vb.btnClose.onExecClick { dismiss() }
    }

    /**
     * Returns the dialog so calls can be chained.
     */
    fun setTitle(title: String): ServiceProvinceCityDialog {
        vb.tvTitle.text = title
        return this
    }

    // 内部 Adapter 实现
    class ProvinceCityAdapter(context: Context, dataList: ArrayList<ServiceProvinceCityBean>) : BaseAdapter<ItemInfoSelectBinding, ServiceProvinceCityBean>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: ServiceProvinceCityBean, position: Int) {
            vb.root.text = t.province.setEmptyToBlank()
            vb.root.isSelected = t.selected
        }
    }

    class CityAdapter(context: Context, dataList: ArrayList<IsCity>, private val cityName: String = "") : BaseAdapter<ItemInfoSelectBinding, IsCity>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: IsCity, position: Int) {
            vb.root.text = t.city.setEmptyToBlank()
            // An item is highlighted if its blank-normalised name equals the city name fixed at
            // construction or its selected flag is set.
            vb.root.isSelected = cityName == t.city.setEmptyToBlank() || t.selected
        }
    }
}
