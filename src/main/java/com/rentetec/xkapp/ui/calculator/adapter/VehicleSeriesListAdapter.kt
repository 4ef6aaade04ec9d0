/*
 * Fills one grid cell per VehicleSeries. It loads sideCover center-cropped, passing
 * ic_default_vehicle as the default drawable, and shows seriesName through setEmptyToBlank.
 * BaseAdapter calls convert for each item, and position is unused here.
 */
package com.rentetec.xkapp.ui.calculator.adapter

import android.content.Context
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.GridItemVehicleSeriesBinding
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class VehicleSeriesListAdapter(
    context: Context,
    dataList: ArrayList<VehicleSeries>,
) : BaseAdapter<GridItemVehicleSeriesBinding, VehicleSeries>(context, dataList) {

    override fun convert(vb: GridItemVehicleSeriesBinding, item: VehicleSeries, position: Int) {
        GlideUtils.showImageCenterCrop(vb.ivVehicleImg, R.drawable.ic_default_vehicle, item.sideCover)
        vb.tvVehicleName.text = item.seriesName.setEmptyToBlank()
    }

}
