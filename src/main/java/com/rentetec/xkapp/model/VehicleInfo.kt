/*
 * Holds one vehicle's record: owner details, plate and VIN, sales and service dealer data,
 * coordinates, and model and series identifiers and cover images. Every field is a required
 * non-null constructor parameter with no defaults, and all are read-only.
 */
package com.rentetec.xkapp.model

/**
 * The lat and lng coordinates are strings, so callers must parse them before any numeric use.
 */
data class VehicleInfo(val birthDay: String, val cardNum: String,
                       val cid: Int, val ct: String, val customerName: String, val id: Int,
                       val lat: String, val lng: String, val mainPhone: String,
                       val modeCode: String, val modelName: String, val plate: String,
                       val salesDate: String,val salesDealerCode: String,val series: String,
                       val serviceAdId: String, val serviceAdName: String, val serviceAdPhone: String,
                       val model: String, val serviceDealerAddress: String, val serviceDealerCode: String, val serviceDealerName: String,
                       val ut: String,val vin: String,
                       val modelShowSideCover: String,
                       val modelShowCover: String,
                       val zhbSeriesName: String,
                       val zhbSeriesId: Int,
                       val factory: Int,
                       val carSeriesCategoryId: Int,
                       val zhbModelId: String
)
