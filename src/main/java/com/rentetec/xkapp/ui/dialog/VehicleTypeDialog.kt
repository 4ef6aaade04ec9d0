/*
 * Shows a sliding-up dialog with three linked lists (factory, category, vehicle series), where
 * picking an item in one list refills the next. initData picks a starting factory, sets up the
 * three RecyclerViews, then loads series through getVehicleType. It groups them per factory by
 * classicName into VehicleCategory entries, adds a fallback category to each factory and runs
 * refreshCategory, which calls refreshVehicle. Until the user taps, the preselection follows the
 * first entry of vehicleInfoData. After a tap, the shared instance fields isCarModelSelected,
 * isCarSeriesIdSelected, isCarIDSelected and isFirst decide it. Tapping a series closes the dialog
 * and passes that series to ActionListener.onSubmit.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getVehicleType
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.databinding.DialogLevel3Binding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.VehicleCategory
import com.rentetec.xkapp.model.VehicleFactory
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.ui.questions.CreateQuestionActivity.Companion.instance
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

/**
 * actionListener may be null, in which case choosing a series only closes the dialog.
 */
class VehicleTypeDialog(context: Context, private val actionListener: ActionListener? = null)
    : BaseSlidingUpDialog<DialogLevel3Binding>(context) {

    override fun initData() {
        vb.tvTitle.text = "选择车型"
        //RecyclerView的间隔分割
        val itemPaddingH1 = ConvertUtils.dp2px(5f)
        val itemPaddingV1 = ConvertUtils.dp2px(10f)
        val itemPaddingV2 = ConvertUtils.dp2px(15f)

        //按已有车辆信息选中厂家，未匹配时默认选中第一个
        if(!instance.isFirst){
            // While isFirst is false no user choice exists yet, so the factory is matched against
            // the factory field of the first vehicleInfoData entry.
            var firstSelected = false
            for (i in factoryList.indices) {
                // With vehicleInfoData holding one entry whose factory is 1, only the entry with
                // id 1 (index 1) becomes selected and isCarModelSelected becomes 1.
                val isVehicle = vehicleInfoData.value != null && vehicleInfoData.value!!.size > 0 && vehicleInfoData.value!![0].factory == factoryList[i].id
                factoryList[i].selected = isVehicle
                if (factoryList[i].selected) {
                    firstSelected = true
                    instance.isCarModelSelected = i
                }
            }
            // If nothing matched, the first factory is highlighted and isCarModelSelected
            // points to it.
            if (!firstSelected) {
                factoryList[0].selected = true
                instance.isCarModelSelected = 0
            }
        }else{
            // Once the user has chosen, the stored isCarModelSelected index alone decides which
            // factory is highlighted.
            for (i in factoryList.indices) {
                factoryList[i].selected = i == instance.isCarModelSelected
            }
        }

        // The outer columns get the wider 15dp padding on their outside edge, so the three lists
        // together read as one panel.
        vb.recyclerView1st.addItemDecoration(
            LinearItemDecorationVerticalDIY(itemPaddingV2, itemPaddingV1, itemPaddingH1,itemPaddingV1)
        )
        vb.recyclerView1st.layoutManager = LinearLayoutManager(context)
        vb.recyclerView1st.adapter = factoryAdapter

        vb.recyclerView2nd.addItemDecoration(
            LinearItemDecorationVerticalDIY(itemPaddingH1, itemPaddingV1, itemPaddingH1,itemPaddingV1)
        )
        vb.recyclerView2nd.layoutManager = LinearLayoutManager(context)
        vb.recyclerView2nd.adapter = categoryAdapter

        vb.recyclerView3rd.addItemDecoration(
            LinearItemDecorationVerticalDIY(itemPaddingH1, itemPaddingV1, itemPaddingV2,itemPaddingV1)
        )
        vb.recyclerView3rd.layoutManager = LinearLayoutManager(context)
        vb.recyclerView3rd.adapter = vehicleAdapter

        // The fetch finishes after the adapters are attached, so the category and vehicle lists
        // stay empty until this callback fills factoryList and cascades the selection.
        getVehicleType(vb.root) { t ->
            vb.llContent.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
            for (f in factoryList) {
                //按车型（厂家）分区分装
                val fVehicleList = arrayListOf<VehicleSeries>().apply {
                    // Each series goes to the factory whose id equals its factory field. Series
                    // whose factory matches neither hard-coded id are dropped.
                    t.forEach { if (it.factory == f.id) this.add(it) }
                }
                //按车系分类
                val categoryMap = mutableMapOf<String, ArrayList<VehicleSeries>>()
                // Series are grouped by classicName, so two series with the same name but
                // different classicId end up in one category.
                fVehicleList.forEach { fv ->
                    categoryMap[fv.classicName]?.add(fv) ?: let {
                        categoryMap[fv.classicName] = arrayListOf(fv)
                    }
                }
                //每区内车系添加至LIST
                for ((k, v) in categoryMap) {
                    val category = VehicleCategory().apply {
                        this.name = k//车系名称
                        this.factoryId = f.id//厂家ID
                        // The category takes its classicId from the first series in its group.
                        this.classicId = v[0].classicId//车系分类ID
                        this.vehicleList.addAll(v)
                    }
                    f.categoryList.add(category)
                }
                //其它 假车系
                val category = VehicleCategory().apply {
                    // The extra category is always added last, so size - 1 in refreshCategory
                    // points to it. Its one series uses -1 for its ids.
                    this.name = "其它"
                    this.factoryId = f.id
                    this.vehicleList.add(
                        VehicleSeries(-1, f.id, -1, -1, "其它", "其它")
                    )
                }
                f.categoryList.add(category)
            }
            // This depends on isCarModelSelected being 0 or 1, the only indices factoryList has.
            refreshCategory(factoryList[instance.isCarModelSelected])
        }
    }

    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
    }

    class FactoryAdapter(context: Context, dataList: ArrayList<VehicleFactory>)
        : BaseAdapter<ItemInfoSelectBinding, VehicleFactory>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: VehicleFactory, position: Int) {
            vb.root.text = t.name.setEmptyToBlank()
            vb.root.isSelected = t.selected
        }
    }

    /**
     * These two factories are fixed, so no factory list is loaded from the server. Factory id 2
     * starts out selected, and initData overwrites that flag.
     */
    private val factoryList: ArrayList<VehicleFactory> by lazy { arrayListOf( VehicleFactory(2,"风光",true),
        VehicleFactory(1,"小康")) }
    private val factoryAdapter: FactoryAdapter by lazy {
        FactoryAdapter(context, factoryList).apply {
            itemClick { position ->
                factoryList.forEach { it.selected = false }
                // Exactly one factory stays selected before the columns to the right are rebuilt
                // from its categories.
                factoryList[position].selected = true
                notifyDataSetChanged()
                refreshCategory(factoryList[position])
                instance.isCarModelSelected = position
                // Setting isFirst makes later refreshes follow the stored choices instead of
                // vehicleInfoData.
                instance.isFirst = true
            }
        }
    }

    class CategoryAdapter(context: Context, dataList: ArrayList<VehicleCategory>)
        : BaseAdapter<ItemInfoSelectBinding, VehicleCategory>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: VehicleCategory, position: Int) {
            vb.root.text = t.name.setEmptyToBlank()
            vb.root.isSelected = t.selected
        }
    }

    private val categoryList: ArrayList<VehicleCategory> by lazy { arrayListOf<VehicleCategory>() }
    private val categoryAdapter: CategoryAdapter by lazy {
        CategoryAdapter(context, categoryList).apply {
            itemClick { position ->
                categoryList.forEach { it.selected = false }
                categoryList[position].selected = true
                notifyDataSetChanged()
                // The classicId is stored before refreshVehicle runs, so a reopened dialog can
                // restore this category.
                instance.isCarSeriesIdSelected = categoryList[position].classicId
                refreshVehicle(categoryList[position])
                instance.isFirst = true
            }
        }
    }

    class VehicleAdapter(context: Context, dataList: ArrayList<VehicleSeries>)
        : BaseAdapter<ItemInfoSelectBinding, VehicleSeries>(context, dataList) {
        override fun convert(vb: ItemInfoSelectBinding, t: VehicleSeries, position: Int) {
            vb.root.text = t.seriesName.setEmptyToBlank()
            vb.root.isSelected = t.selected
        }
    }

    private val vehicleList: ArrayList<VehicleSeries> by lazy { arrayListOf<VehicleSeries>() }
    private val vehicleAdapter: VehicleAdapter by lazy {
        VehicleAdapter(context, vehicleList).apply {
            itemClick { position ->
                vehicleList.forEach { it.selected = false }
                // The series id is saved before dismiss, and the listener receives the tapped
                // series after the dialog has closed.
                vehicleList[position].selected = true
                instance.isCarIDSelected = vehicleList[position].id
                instance.isFirst = true
                dismiss()//关闭此对话框
                actionListener?.onSubmit(vehicleList[position])
            }
        }
    }

    fun setTitle(title:String):VehicleTypeDialog{
        // This returns the dialog itself so the call can be chained after construction.
        this.vb.tvTitle.text = title
        return this
    }

    /**
     * 刷新子车系
     */
    fun refreshCategory(selectedFactory: VehicleFactory){
        // A factory with no categories leaves the category and vehicle lists showing whatever they
        // held before.
        selectedFactory.categoryList.forEach { it.selected = false }
        if (selectedFactory.categoryList.isNotEmpty()) {
            // Index choice example: with saved vehicle info and no user pick, the matching
            // classicId wins, else index 0. Without saved info, the last entry (the fallback
            // category) wins. A non-null but empty value also falls to the last entry.
            var index = if(vehicleInfoData.value!=null){
                //判断选择下标，非首次选择时按已有车辆信息默认选中
                when {
                    vehicleInfoData.value!!.size>0 && !instance.isFirst->{
                        var search = 0
                        for (i in selectedFactory.categoryList.indices){
                            if (vehicleInfoData.value!![0].carSeriesCategoryId.setEmptyAndNegativeToZero() == selectedFactory.categoryList[i].classicId) {
                                search = i
                                break
                            }
                        }
                        search
                    }
                    else->if(vehicleInfoData.value.isNullOrEmpty()) selectedFactory.categoryList.size - 1 else 0
                }
            }else{
                selectedFactory.categoryList.size - 1
            }
            // After a user pick, the stored category id overrides the computed index. Because
            // there is no break, the last matching category wins.
            if(instance.isFirst){
                for (i in selectedFactory.categoryList.indices){
                    if (instance.isCarSeriesIdSelected == selectedFactory.categoryList[i].classicId) {
                        index = i
                    }
                }
            }
            selectedFactory.categoryList[index].selected = true
            // The adapter is given this factory's own list, so later selected flags set on these
            // objects stay on the factory.
            categoryAdapter.refreshData(selectedFactory.categoryList)
            refreshVehicle(selectedFactory.categoryList[index])
        }
    }

    /**
     * 刷新车型品牌
     */
    fun refreshVehicle(selectedCategory:VehicleCategory){
        // Only one path marks a series. With saved info and no user pick, it is the first series
        // whose zhbSeriesId matches. A miss leaves nothing highlighted.
        selectedCategory.vehicleList.forEach { it.selected=false }
        val mSelected = vehicleInfoData.value!=null && vehicleInfoData.value!!.size>0 && !instance.isFirst
        if (mSelected){
            for (i in selectedCategory.vehicleList.indices){
                // The series id goes through setEmptyAndNegativeToZero before toInt, so an empty
                // or negative value is compared as 0.
                if(vehicleInfoData.value!![0].zhbSeriesId==selectedCategory.vehicleList[i].zhbSeriesId.setEmptyAndNegativeToZero().toInt()){
                    selectedCategory.vehicleList[i].selected = true
                    break
                }
            }
        }else{
            if (vehicleInfoData.value.isNullOrEmpty()) {
                // Without saved vehicle info the last series is preselected. In the fallback
                // category that is its only entry.
                selectedCategory.vehicleList[selectedCategory.vehicleList.size - 1].selected = true
            }
        }
        if(instance.isFirst){
            for (i in selectedCategory.vehicleList.indices){
                // This assigns every flag, so the stored isCarIDSelected replaces any selection
                // made above.
                selectedCategory.vehicleList[i].selected = instance.isCarIDSelected == selectedCategory.vehicleList[i].id
            }
        }
        vehicleAdapter.refreshData(selectedCategory.vehicleList)
    }

    /**
     * This is the callback the dialog uses to hand back the chosen series.
     */
    interface ActionListener{
        fun onSubmit(vehicle: VehicleSeries)
    }
}
