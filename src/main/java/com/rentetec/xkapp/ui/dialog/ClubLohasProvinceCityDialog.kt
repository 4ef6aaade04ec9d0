/*
 * A sliding-up dialog for choosing a province and then a city. On open it loads provinces into the
 * first list, preselects the first one and loads that province's cities into the second list.
 * Tapping a province moves the mark to it and reloads the cities for its address code. Tapping a
 * city marks it and, once a province is also chosen, hands both to the listener and closes the
 * dialog. Each choice is kept both in a field here and in the item's own selected flag, which the
 * adapter draws.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.api.request.getClubLohasCity
import com.rentetec.xkapp.api.request.getClubLohasProvince
import com.rentetec.xkapp.databinding.DialogLevel2Binding
import com.rentetec.xkapp.databinding.ItemInfoSelectBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.ClubLohasProvinceCity
import com.rentetec.xkapp.model.ClubLohasProvinceCityPair
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY

class ClubLohasProvinceCityDialog(context: Context, private val actionListener: ActionListener? = null) :
    BaseSlidingUpDialog<DialogLevel2Binding>(context) {

    /**
     * The current choices; a submit needs both to be non-null.
     */
    private var selectedProvince: ClubLohasProvinceCity?=null
    private var selectedCity: ClubLohasProvinceCity?=null

    /**
     * The adapters are built on these same list objects, and the click handlers read the tapped
     * item from them by position.
     */
    private val provinceList by lazy { arrayListOf<ClubLohasProvinceCity>() }
    private val provinceAdapter by lazy {
        ProvinceCityAdapter(context, provinceList)
    }
    private val cityList by lazy { arrayListOf<ClubLohasProvinceCity>() }
    private val cityAdapter by lazy {
        ProvinceCityAdapter(context, cityList)
    }

    override fun initData() {
        // Single selection: every flag is cleared before the tapped item is set, and the whole
        // list is redrawn so the old highlight disappears.
        provinceAdapter.itemClick { position ->
            provinceList.forEach {
                it.selected=false
            }
            selectedProvince = provinceList[position]
            selectedProvince?.selected=true
            provinceAdapter.notifyDataSetChanged()
            selectedProvince?.let {
                // Cities are fetched by the province's addressCode, and the result is handed to
                // the city adapter.
                getClubLohasCity(
                    vb.recyclerView2nd,
                    it.addressCode
                ) {
                    cityAdapter.refreshData(it)
                }
            }
        }
        cityAdapter.itemClick { position ->
            cityList.forEach {
                it.selected=false
            }
            selectedCity = cityList[position]
            selectedCity?.selected=true
            cityAdapter.notifyDataSetChanged()
            // If no province has been set yet, the city stays marked but nothing is submitted and
            // the dialog stays open.
            if (selectedProvince != null && selectedCity != null) {
                actionListener?.onSubmit(ClubLohasProvinceCityPair(selectedProvince!!, selectedCity!!))
                dismiss()
            }
        }
        vb.tvTitle.text="选择省市"
        val defaultSpace = ConvertUtils.dp2px(5f)
        val bottomSpace = ConvertUtils.dp2px(10f)
        val topSpace = ConvertUtils.dp2px(15f)
        // The two lists use mirrored spacing: the 15dp and 5dp values swap between the first and
        // third arguments.
        vb.recyclerView1st.addItemDecoration(
            LinearItemDecorationVerticalDIY(topSpace, bottomSpace, defaultSpace, bottomSpace)
        )
        vb.recyclerView1st.layoutManager=LinearLayoutManager(context)
        vb.recyclerView1st.adapter=provinceAdapter
        vb.recyclerView2nd.addItemDecoration(
            LinearItemDecorationVerticalDIY(defaultSpace, bottomSpace, topSpace, bottomSpace)
        )
        vb.recyclerView2nd.layoutManager=LinearLayoutManager(context)
        vb.recyclerView2nd.adapter=cityAdapter
        // An empty result hides the content area. Otherwise index 0 is preselected so its cities
        // show without a tap; for example, with provinces [A, B], A is flagged and A's cities are
        // requested.
        getClubLohasProvince(vb.recyclerView1st){
            vb.llContent.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                selectedProvince=it[0]
                it[0].selected=true
                provinceAdapter.refreshData(it)
                getClubLohasCity(vb.recyclerView2nd,
                    it[0].addressCode
                ) {
                    cityAdapter.refreshData(it)
                }
            }
        }
    }

    override fun initListener() {
        vb.btnClose.onExecClick { dismiss() }
    }

    /**
     * Returns the dialog itself so calls can be chained.
     */
    fun setTitle(title:String): ClubLohasProvinceCityDialog {
        vb.tvTitle.text = title
        return this
    }

    interface ActionListener {
        fun onSubmit(provinceCityPair: ClubLohasProvinceCityPair)
    }

    class ProvinceCityAdapter(
        context: Context,
        dataList: ArrayList<ClubLohasProvinceCity>
    ) :
        BaseAdapter<ItemInfoSelectBinding, ClubLohasProvinceCity>(context, dataList) {
        override fun convert(
            vb: ItemInfoSelectBinding,
            t: ClubLohasProvinceCity,
            position: Int
        ) {
            // isSelected carries the item's flag into the row's selected-state styling.
            vb.root.text = setEmptyToBlank(t.name)
            vb.root.isSelected = t.selected
        }
    }

}
