/*
 * Backs a profile-editing screen by running repository calls and local parsing through the
 * BaseViewModel launch helpers, which publish results into the LiveData fields observed by the UI.
 * Each public method feeds its own LiveData, so the methods share no other state and can be called
 * in any order. The avatar upload status starts at 0 and is set to 1 when an upload begins.
 * Province data is built into three lists that the picker reads by matching indexes.
 */
package com.rentetec.xkapp.ui.login.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.JsonBean
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ProvinceBean
import com.rentetec.xkapp.model.UploadImageData
import com.rentetec.xkapp.model.body.ProfileOptimizeBody
import com.rentetec.xkapp.model.response.LabelResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.login.repository.ProfileOptimizeRepository
import com.rentetec.xkapp.utils.GetJsonDataUtil
import com.google.gson.Gson
import org.json.JSONArray

class ProfileOptimizeViewModel :BaseViewModel() {
    private val repository by lazy { ProfileOptimizeRepository() }

    val labelData by lazy { MutableLiveData<LabelResponse>() }
    val uploadAvatarStateData by lazy { MutableLiveData<Int>().apply { value=0 } }
    val provinceData by lazy { MutableLiveData<ProvinceBean>() }
    val resultData by lazy { MutableLiveData<Unit>() }
    /**
     * 修改用户头像
     */
    fun uploadAvatar(uploadAvatar: UploadImageData, loadingConfig: LoadingConfig){
        // Set on the main thread before launching, so observers see the in-progress state before
        // the request runs.
        uploadAvatarStateData.value=1
        launch2({repository.uploadAvatar(uploadAvatar)}, uploadAvatarStateData,loadingConfig,apiIndex = 1)
    }

    fun getLabel(page:Int, loadingConfig: LoadingConfig){
        launch({repository.getLabelList(page)},labelData,loadingConfig)
    }

    /**
     * 获取省市区数据
     */
    fun getProvinceData(context: Context){
        launch2({
            var provinceBean=ProvinceBean()
            val JsonData = GetJsonDataUtil().getJson(context, "province.json")//获取assets目录下的json文件数据
            val jsonBean: ArrayList<JsonBean> = ArrayList()
            // If parsing throws midway, entries added before the failure are kept and the picker
            // shows a partial list. Invalid JSON leaves all three option lists empty.
            try {
                val data=JSONArray(JsonData)
                val gson = Gson()
                for (i in 0 until data.length()) {
                    val entity = gson.fromJson(data.optJSONObject(i).toString(),
                        JsonBean::class.java)
                    jsonBean.add(entity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            /**
             * 添加省份数据
             * 一个一级菜单下面所有二级菜单 相当于二维数组
             */
            provinceBean.options1Items.addAll(jsonBean)
            // For province i, options2Items[i] holds its city names and options3Items[i][c] holds
            // the areas of city c. A province with 2 cities of 3 areas each gives 2 names and two
            // lists of 3.
            for (i in jsonBean.indices) {
                val cityList = ArrayList<String>()
                val province = ArrayList<ArrayList<String>>()
                for (c in 0 until jsonBean[i].cityList.size) {
                    val cityName: String = jsonBean[i].cityList[c].name
                    cityList.add(cityName)
                    val cityAreaList = ArrayList<String>()
                    cityAreaList.addAll(jsonBean[i].cityList[c].area)
                    province.add(cityAreaList)
                }
                provinceBean.options2Items.add(cityList)
                provinceBean.options3Items.add(province)
            }
            provinceBean
        },provinceData, LoadingConfig(false))
    }

    /**
     * 保存修改的个人信息
     */
    fun optimizeProfile(body: ProfileOptimizeBody) {
        // resultData carries Unit, so observers learn only that the save finished.
        launch({repository.optimizeProfile(body)},resultData, LoadingConfig(true))
    }
}
