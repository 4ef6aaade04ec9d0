/*
 * Holds one vehicle series record and is Serializable. Only id, factory, carModelId and
 * carSeriesId are required; every other field has a default, so partial data still builds an
 * instance.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * selected is the only var, so it can change after construction. Because data-class equals and
 * hashCode include it, toggling it changes equality and hash results.
 */
data class VehicleSeries(val id:Int,
                         val factory:Int,
                         val carModelId:Int, //车型ID
                         val carSeriesId:Int, //车型系列ID
                        val classicName :String="",//车系名称
                        val seriesName :String="",// 车型名称
                        val deposit:String="",
                        val hallUrl:String="",//vr大厅链接
                        val headCover:String = "", //前封面
                        val price:String="",
                        val remark:String="",//车型描述
                        val sideCover:String = "",
                        var selected:Boolean=false,//选中标志
                        val zhbSeriesId:String="-1",
                        val classicId:Int=0,//车系ID
): Serializable
