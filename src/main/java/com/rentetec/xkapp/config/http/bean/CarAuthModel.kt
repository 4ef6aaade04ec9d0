/*
 * Carries a vehicle record's fields and derives one image URL from model.
 */
package com.rentetec.xkapp.config.http.bean

data class CarAuthModel(val buydate:Int,val dealerCode:String,val id:Int,val model:String,val modelName:String,val plate:String,
    val serviceAdId:String,var serviceAdName:String,var serviceAdPhone:String,val vin:String){
    /**
     * Builds the URL from a fixed path, so model X1 yields X1.png.
     */
    fun cover():String{
        return "https://static.vehicle-cdn.example/${model}.png"
    }
}
