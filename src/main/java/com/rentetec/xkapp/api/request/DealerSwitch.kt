/*
 * Wraps the dealer, service-site, province/city, province, game-count and non-mall car requests as
 * View extensions that hand the view and an apiService call to requestData. Each result block
 * turns a null list into an empty ArrayList before calling back, so callbacks never receive null.
 * increaseNumberGames has no callback and drops its result. The two top-level overloads at the end
 * just forward to their extensions.
 */
package com.rentetec.xkapp.api.request

import android.view.View
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.common.requestData
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.ServiceProvinceCityBean
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.ServiceProviderBody
import com.rentetec.xkapp.model.body.ServicesSitesBody
import com.rentetec.xkapp.model.response.NonMallCarResponse

// 附近经销商
fun View.getDealer(
    province:String="",
    city:String="",
    callback: (ArrayList<ServiceStore>) -> Unit
){
    requestData(this,{
        // ServiceProviderBody takes the province and city as given, empty strings by default, plus
        // the fixed values 2 and 0.
        apiService.getServiceStore(ServiceProviderBody(province,city,2,0))
    }){
        when{
            it != null -> callback(it)
            else -> callback(arrayListOf())
        }
    }
}

fun View.getServicesSitesList(
    body: ServicesSitesBody,
    callback: (ArrayList<ServiceStore>) -> Unit
){
    requestData(this,{
        apiService.getServicesSitesList(body)
    }){
        when{
            it != null -> callback(it)
            else -> callback(arrayListOf())
        }
    }
}

// 指定列表
fun View.getServicesProvinceCityList(
    callback: (ArrayList<ServiceProvinceCityBean>) -> Unit
){
    requestData(this,{
        apiService.getServiceProvinceCityList()
    }){
        when{
            // Unlike the other lists here, an empty non-null list also goes to the else branch and
            // is replaced by a new empty list rather than passed through.
            it != null&&it.isNotEmpty() -> {
                callback(it)
            }
            else -> {
                callback(arrayListOf())
            }
        }
    }
}

fun View.getProvince(
    callback: (ArrayList<Province>) -> Unit
){
    requestData(this,{
        apiService.getProvince()
    }){
        when{
            it != null -> callback(it)
            else -> callback(arrayListOf())
        }
    }
}

// 点将次数
fun View.increaseNumberGames(){
    // The request is sent only for its effect, and the caller never learns its outcome.
    requestData(this,{
        apiService.increaseNumberGames()
    }){
        // result is ignored
    }
}

// 非商城车款信息
fun View.getNonMallCar(
    callback: (ArrayList<NonMallCarResponse>) -> Unit
){
    requestData(this,{
        apiService.getNonMallCar()
    }){
        when{
            it != null -> callback(it)
            else -> callback(arrayListOf())
        }
    }
}

// Plain-call forms, getDealer(view, ...) for view.getDealer(...), as the dialogs call them.
@JvmName("getDealerOf") fun getDealer(view: View, province: String = "", city: String = "", callback: (ArrayList<ServiceStore>) -> Unit) = view.getDealer(province, city, callback)
@JvmName("getServicesSitesListOf") fun getServicesSitesList(view: View, body: ServicesSitesBody, callback: (ArrayList<ServiceStore>) -> Unit) = view.getServicesSitesList(body, callback)
