/*
 * Holds one vehicle model's record as an immutable data class. Implementing Serializable lets
 * whole instances go through Java serialization.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

/**
 * Every parameter is required and has no default. modelCode is typed Any, so it accepts any
 * non-null value.
 */
data class VehicleModel(val carModelId:Int,val carSeriesId:Int,
                    val ct:Long,
                    val deposit:String,
                    val id:Int,
                    val imgDetail:String,//车辆展示图细节图片链接
                    val imgUrl:String,
                    val modelCode:Any,
                    val modelImg:String,
                    val modelName:String,
                    val price:String,
                    val remark:String,
                    val seriesId:Int,
                    val status:Int,
                    val videoUrl:String
                        ):
    Serializable
